/*
 * Shared presenter for themed ticket scenarios: step fragments write user input into its fields,
 * namely contacts, files, the selected counter and the theme node. Contacts and files are mirrored
 * to the activity's cross-fragment storage so later steps can restore them. Subclasses name the
 * steps, build the subject and message from the theme templates, and react to the send result.
 * sendThemedTicket fetches the theme, calls makeMessage, then builds a TicketAddBody from the
 * collected state. Every outcome, thrown exceptions included, goes through afterSend, which
 * unlocks the contacts screen, reports analytics on success and calls onAfterSendTicket.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets;

import android.os.Bundle;
import android.os.Parcelable;

import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.pelmeria.tnsapi.Model.CounterData;
import ru.pelmeria.tnsapi.Model.SendReadingsModel;
import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel;
import ru.pelmeria.tnsapi.Model.TicketAddBody;
import ru.pelmeria.tnsapi.Model.TicketAddNewModel;
import ru.pelmeria.tnsapi.Model.TicketAttachment;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsFragment;
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsPresenter;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.TnsDialog;
import ru.pelmeria.tnsmobile.addons.attachedFiles.AttachedFilesAdapter;

/**
 * Тематическое обращение: шаги сценария собирают данные, последний шаг (контакты) отправляет обращение.
 * Текст обращения собирается по шаблону темы с сервера (getTicketTheme2 по ИД темы).
 */
public abstract class ThemedTicketsPresenter extends Presenter<ThemedTicketsBaseFragment> {
    /**
     * Keys in the cross-fragment storage bundle; of all the state here, only name, email, phone
     * and files are mirrored there.
     */
    private static final String SIS_NAME = "ThemedTicketsPresenter_SIS_NAME";
    private static final String SIS_EMAIL = "ThemedTicketsPresenter_SIS_EMAIL";
    private static final String SIS_PHONE = "ThemedTicketsPresenter_SIS_PHONE";
    private static final String SIS_FILES = "ThemedTicketsPresenter_SIS_FILES";

    // презентер живёт дольше активности (getInstance), поэтому активность можно заменить
    private MainActivity activity;
    private ThemeTicketNodeModel node;
    private SendReadingsModel sendReadingsModel;
    private CounterData currentCounterData;
    private List<CounterData> currentCounterZonesList;
    /**
     * Starts empty and is only emptied, never set to null, by clearData; setFilesList stores the
     * reference it is given.
     */
    private ArrayList<AttachedFilesAdapter.FileData> filesList = new ArrayList<>();
    private String name;
    private String email;
    private String phone;
    private String themeSubject;
    private String message;
    private String yandexMetrikaName;
    /**
     * Set by the contacts step; afterSend unlocks its input and skips this while it is null.
     */
    protected ContactsFragment contactsFragment;

    public ThemedTicketsPresenter(MainActivity mainActivity, Bundle savedState) {
        super(mainActivity, savedState);
        activity = mainActivity;
    }

    @Override
    public MainActivity getActivity() {
        return activity;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Names of the scenario steps; the contacts screen uses their count as its step number.
     */
    public abstract List<String> stepsString();

    public abstract void openContactFragment();

    public abstract void onAfterCounterSelect();

    public abstract void sendThemedTicketOnClick();

    public abstract void onAfterSendTicket(boolean isSuccess, TicketAddNewModel result);

    /**
     * Тема обращения и его текст из шаблонов темы
     */
    protected abstract void makeMessage(String titlePattern, String messagePattern);

    public void openMainFragment() {
        getActivity().openTicketsFragment();
    }

    /**
     * Sends without previous readings or dates, so those fields in the body stay null.
     */
    public void sendThemedTicket(TicketThemeId themeId) {
        sendThemedTicket(themeId, null, null, null);
    }

    /**
     * Отправка обращения: шаблон темы с сервера, затем addTicket с файлами шагов
     *
     * @param predPok  прежние показания счётчика
     * @param datePok  дата их передачи
     * @param userDate дата, указанная пользователем
     */
    public void sendThemedTicket(TicketThemeId themeId, String predPok, String datePok, String userDate) {
        // The activity is read once, so the callback keeps using this instance even if setActivity
        // replaces it while the request is running.
        MainActivity mainActivity = getActivity();
        try {
            mainActivity.getTnsApi().getTicketTheme2(themeId.eval(), (success, theme) -> {
                if (!success) {
                    // When the theme request fails, the theme's error message is wrapped into a
                    // failed answer; with no theme object, null is passed on.
                    afterSend(false, theme == null ? null : errorAnswer(theme.getErrorMessage()));
                    return;
                }
                // makeMessage has to fill themeSubject and message here, because the body built
                // below reads both fields right afterwards.
                makeMessage(theme.getHtsName(), theme.getProvided_message());
                ArrayList<TicketAttachment> files = new ArrayList<>();
                for (AttachedFilesAdapter.FileData file : filesList)
                    files.add(new TicketAttachment(file.getPath(), new File(file.getPath()).getName(), file.getDescription()));
                try {
                    String ls = mainActivity.getLs();
                    // The account number is passed twice, and the region is looked up by it. The
                    // topic comes from the selected node and falls back to the theme's id when the
                    // node has none. node must be set before sending, because getTopicId is called
                    // on it.
                    TicketAddBody body = new TicketAddBody("YOUR_API_HASH", ls, email, phone, mainActivity.getUser_address(), ls,
                            node.getTopicId() == null ? theme.getHtsId() : node.getTopicId(), node.getPath(),
                            mainActivity.getTnsApi().getRegion(ls), null, message, name, themeSubject, 1, files);
                    // The counter number and row id are added only when a counter was selected.
                    if (currentCounterData != null) {
                        body.zavodNomer = getCounterNumber();
                        body.rowId = getRowId();
                    }
                    body.predPok = predPok;
                    body.datePok = datePok;
                    body.userDate = userDate;
                    mainActivity.getTnsApi().addTicket(body, files, this::afterSend);
                } catch (Exception e) {
                    afterSend(false, errorAnswer(e.getMessage()));
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown synchronously by the theme request call itself.
            afterSend(false, errorAnswer(e.getMessage()));
        }
    }

    /**
     * Builds a failed answer so that error paths reach onAfterSendTicket with the same result type
     * as server replies.
     */
    private static TicketAddNewModel errorAnswer(String message) {
        TicketAddNewModel answer = new TicketAddNewModel();
        answer.setResult(false);
        answer.setErrorMessage(message);
        return answer;
    }

    private void afterSend(boolean isSuccess, TicketAddNewModel result) {
        if (contactsFragment != null)
            contactsFragment.unlockInput();
        // The analytics event is sent only on success and only when an event name was set; it
        // carries the account number.
        if (isSuccess && yandexMetrikaName != null)
            YandexMetrica.reportEvent(yandexMetrikaName, Collections.singletonMap("ЛС", getActivity().getLs()));
        onAfterSendTicket(isSuccess, result);
    }

    /**
     * Обращение принято: по кнопке - список обращений
     */
    public void showSuccessDialog(String text) {
        new TnsDialog(getActivity())
                .setDialogType(TnsDialog.DialogTypes.dtInfo)
                .setHeaderImage(R.drawable.send_email_dialog_alert)
                .setHeader(getActivity().getString(R.string.Ticket_NewTicketFragment_SendMessage_SuccessTitle))
                .setSpannedMessage(text)
                .setShowPositiveButton(true)
                .setPositiveButtonText(getActivity().getString(R.string.Ticket_NewTicketFragment_SendMessage_SuccessButton))
                .setPositiveOnClickListener((dialog, which) -> {
                    // The back stack is cleared first, so the scenario's step screens are not left
                    // beneath the tickets list that opens next.
                    getActivity().clearBackStack();
                    getActivity().openFragment(TicketsFragment.class, new TicketsPresenter(getActivity()), true);
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Called by the steps on Continue and by each file add or delete, so the storage holds
     * contacts and files as of the last change.
     */
    public void onSaveToCrossFragmentStorage() {
        Bundle storage = getActivity().getCrossFragmentStorage();
        storage.putString(SIS_NAME, name);
        storage.putString(SIS_EMAIL, email);
        storage.putString(SIS_PHONE, phone);
        storage.putParcelableArray(SIS_FILES, filesList.toArray(new Parcelable[0]));
    }

    public void onRestoreToCrossFragmentStorage() {
        Bundle storage = getActivity().getCrossFragmentStorage();
        // Each read falls back to the current field value, so a missing key leaves that field
        // unchanged.
        name = storage.getString(SIS_NAME, name);
        email = storage.getString(SIS_EMAIL, email);
        phone = storage.getString(SIS_PHONE, phone);
        Parcelable[] files = storage.getParcelableArray(SIS_FILES);
        // Files are replaced only when an array was stored; otherwise the current list is kept.
        if (files != null) {
            filesList.clear();
            for (Parcelable file : files)
                filesList.add((AttachedFilesAdapter.FileData) file);
        }
    }

    /**
     * Resets per-ticket data but keeps the contacts, node, readings model and analytics name. The
     * storage copy is not touched, so a later restore brings the saved files back.
     */
    public void clearData() {
        currentCounterData = null;
        currentCounterZonesList = null;
        filesList.clear();
        themeSubject = null;
        message = null;
    }

    public void addToFilesList(AttachedFilesAdapter.FileRowData fileData) {
        filesList.add(fileData.toFileData());
        onSaveToCrossFragmentStorage();
    }

    public void deleteFromFilesList(int index) {
        // index is a list position; an out-of-range index throws from ArrayList.remove before
        // storage is updated.
        filesList.remove(index);
        onSaveToCrossFragmentStorage();
    }

    /**
     * Дата показаний сервера (yyyy-MM-dd...) в виде dd.MM.yyyy
     */
    public static String reformatDate(String date) {
        // Null gives an empty string, and text that does not begin with a year-month-day date is
        // returned unchanged. parse reads only the leading date and ignores any time part after
        // it.
        if (date == null) return "";
        try {
            return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    //region Счётчики

    public void setSendReadingsModel(SendReadingsModel sendReadingsModel) {
        this.sendReadingsModel = sendReadingsModel;
    }

    public SendReadingsModel getSendReadingsModel() {
        return sendReadingsModel;
    }

    /**
     * Счётчики ЛС, у каждого - список его зон
     */
    public List<List<CounterData>> getMReadingList() {
        // Each counter's zones form one inner list. The map values are copied into a new list, and
        // a missing model gives an empty list.
        return sendReadingsModel == null ? new ArrayList<>() : new ArrayList<>(sendReadingsModel.getCounters().values());
    }

    public CounterData getCurrentCounterData() {
        return currentCounterData;
    }

    public void setCurrentCounterData(CounterData counterData) {
        currentCounterData = counterData;
        // The zone list is rebuilt on every selection from the group whose first zone has the same
        // factory number as the chosen counter. Example: choosing any zone of counter N collects
        // all zones of N's group; with no readings model the list stays empty.
        currentCounterZonesList = new ArrayList<>();
        for (List<CounterData> zones : getMReadingList())
            if (zones.get(0).getZavodNomer().equals(counterData.getZavodNomer()))
                currentCounterZonesList.addAll(zones);
    }

    /**
     * Зоны выбранного счётчика (своя копия)
     */
    public List<CounterData> getCurrentCounterZonesList() {
        return currentCounterZonesList;
    }

    /**
     * Null until a counter is chosen; sendThemedTicket reads it only when a counter is set.
     */
    public String getCounterNumber() {
        return currentCounterData == null ? null : currentCounterData.getZavodNomer();
    }

    public String getRowId() {
        return currentCounterData == null ? null : currentCounterData.getRowID();
    }
    //endregion

    public ThemeTicketNodeModel getNode() {
        return node;
    }

    public void setNode(ThemeTicketNodeModel node) {
        this.node = node;
    }

    /**
     * Returns the live list, so changes made through it reach storage only when
     * onSaveToCrossFragmentStorage next runs.
     */
    public ArrayList<AttachedFilesAdapter.FileData> getFilesList() {
        return filesList;
    }

    public void setFilesList(ArrayList<AttachedFilesAdapter.FileData> filesList) {
        this.filesList = filesList;
    }

    public ContactsFragment getContactsFragment() {
        return contactsFragment;
    }

    public void setContactsFragment(ContactsFragment contactsFragment) {
        this.contactsFragment = contactsFragment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getThemeSubject() {
        return themeSubject;
    }

    public void setThemeSubject(String themeSubject) {
        this.themeSubject = themeSubject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getYandexMetrikaName() {
        return yandexMetrikaName;
    }

    public void setYandexMetrikaName(String yandexMetrikaName) {
        this.yandexMetrikaName = yandexMetrikaName;
    }
}
