/*
 * Contract of the shared readings presenter behind the send, after-send and history fragments. It
 * covers tab switching and back handling, loading the send form and the history with an optional
 * cache flag, and sending readings, a payment url request and readings by email. It also has
 * accessors for the state these fragments share: models, field and spoiler views, readings data
 * grouped under string keys, the email, the rows and the fragment references.
 */
package ru.pelmeria.tnsmobile.MainFragments.readings;

import java.util.List;
import java.util.Map;

import ru.pelmeria.tnsapi.Model.HistoryReadingsModel;
import ru.pelmeria.tnsapi.Model.SendReadingsData;
import ru.pelmeria.tnsapi.Model.SendReadingsModel;
import ru.pelmeria.tnsapi.Model.SendReadingsReceivedModel;
import ru.pelmeria.tnsmobile.IPresenter;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.SpoilerView;

interface ReadingsIPresenter extends IPresenter {

    ReadingsBaseFragment getCurrentFragment();
    boolean beforeOnBackPressed();

    void showSendReadingsTab();
    void showHistoryReadingsTab();

    CurrentStateModel getCurrentStateModel();
    void setCurrentStateModel(CurrentStateModel currentStateModel);
    void clearCurrentStateModel();

    SendReadingsModel getSendReadingsModel();
    void setSendReadingsModel(SendReadingsModel sendReadingsModel);

    HistoryReadingsModel getHistoryReadingsModel();
    void setHistoryReadingsModel(HistoryReadingsModel historyReadingsModel);
    boolean loadHistoryReadingFromCache();

    void showSendReadingsForm();
    /**
     * The flag is a boxed Boolean, so Java callers may pass null as well as true or false.
     */
    void showSendReadingsForm(Boolean useCache);

    void showHistoryReading();
    /**
     * Same boxed flag as the send form; HistoryReadingsFragment passes false from its refresh.
     */
    void showHistoryReading(Boolean useCache);

    void sendReadings(List<SendReadingsData> listReadings);
    void getPaymentUrl(String ls, String sum);
    void sendReadingsToEmail(String emailForReadings);

    void backToAfterSendReadings();
    void backToSendReadings();

    List<FieldView> getFieldTarifViews();
    void setFieldTarifViews(List<FieldView> fieldTarifViews);

    Map<String, SpoilerView> getLastReadingsSpoilerViews();
    void setLastReadingsSpoilerViews(Map<String, SpoilerView> lastReadingsSpoilerViews);

    SendReadingsReceivedModel getSendReadingsReceivedModel();
    void setSendReadingsReceivedModel(SendReadingsReceivedModel sendReadingsReceivedModel);

    List<SendReadingsData> getSendReadingsData();
    void setSendReadingsData(List<SendReadingsData> sendReadingsData);

    Map<String, List<SendReadingsData>> getReadingsStructureData();
    void setReadingsStructureData(Map<String, List<SendReadingsData>> readingsStructureData);

    String getEmailForReadings();
    void setEmailForReadings(String emailForReadings);

    AfterSendReadingsFragment getAfterSendReadingsFragment();
    void setAfterSendReadingsFragment(AfterSendReadingsFragment afterSendReadingsFragment);

    /**
     * HistoryReadingsFragment compares itself with this reference before registering, so it should
     * return the fragment most recently set.
     */
    HistoryReadingsFragment getHistoryReadingsFragment();
    void setHistoryReadingsFragment(HistoryReadingsFragment historyReadingsFragment);

    SendReadingsFragment getSendReadingsFragment();
    void setSendReadingsFragment(SendReadingsFragment sendReadingsFragment);

    /**
     * Rows read by HistoryReadingsFragment.showHistory, where null is shown as the empty state.
     */
    List<HistoryReadingsRowModel> getReadingsRows();
    void setReadingsRows(List<HistoryReadingsRowModel> readingsRows);
}
