/*
 * Drives the meter-readings screens: it loads the send form and the readings history, submits
 * entered readings, emails them, and asks for a payment link afterwards. Each load first tries a
 * JSON page cached under SEND_READINGS_CACHE or HISTORY_READING_CACHE and shows it. It calls the
 * TnsApi only when that cache is missing or unreadable, or when the cache check asks for a
 * refresh. Results arrive in the TnsNetCallback fields, which store the model, rewrite the cache,
 * redraw the fragment and stop the swipe-refresh indicator. The send button listener validates the
 * FieldView inputs before sendReadings runs, and sendReadings must run before sendReadingsToEmail
 * because it builds the grouped map the email request sends.
 */
package ru.pelmeria.tnsmobile.MainFragments.readings;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.CounterHistoryData;
import ru.pelmeria.tnsapi.Model.HistoryReadingsModel;
import ru.pelmeria.tnsapi.Model.MainPageModel;
import ru.pelmeria.tnsapi.Model.PaymentModel;
import ru.pelmeria.tnsapi.Model.PaymentUrlModel;
import ru.pelmeria.tnsapi.Model.SendReadingsData;
import ru.pelmeria.tnsapi.Model.SendReadingsModel;
import ru.pelmeria.tnsapi.Model.SendReadingsReceivedModel;
import ru.pelmeria.tnsapi.Model.SimpleServerData;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.MainFragments.payment.PaymentFormFragment;
import ru.pelmeria.tnsmobile.MainFragments.payment.PaymentPresenter;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.SpoilerView;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

/**
 * Keeps the fragments it opens in fields so the asynchronous callbacks can reach them later;
 * getCurrentFragment instead asks the activity each time it is called.
 */
public class ReadingsPresenter extends Presenter<SendReadingsFragment> implements ReadingsIPresenter
{
    /**
     * Tag for every CurrentStateModel this presenter creates; navigation methods and the
     * successful send callback replace the model with a fresh one under this tag, which drops
     * whatever the previous model held.
     */
    public final String READINGS_CURRENT_STATE_MODEL_TAG = "readings_current_state_model_tag";

    /**
     * Cache ids for the serialized SendReadingsModel and HistoryReadingsModel; the load methods
     * read them, the success callbacks overwrite them, and a checkErrorUpdateApp hit deletes them.
     */
    public final static String SEND_READINGS_CACHE = "SEND-READINGS-PAGE";
    public final static String HISTORY_READING_CACHE = "HISTORY-READING-PAGE";

    /**
     * Last list handed to sendReadings, stored as passed.
     */
    private List<SendReadingsData> sendReadingsData;
    private String emailForReadings;
    /**
     * Input fields the send fragment registers through setFieldTarifViews and the send button
     * listener reads; replaced by an empty list on every form load and again on every successful
     * form fetch, so the fragment must register fields anew after showData.
     */
    private List<FieldView> fieldTarifViews;
    /**
     * Reset to an empty LinkedHashMap on every form and history load; insertion order is kept for
     * whoever fills it.
     */
    private Map<String, SpoilerView> lastReadingsSpoilerViews;
    /**
     * sendReadings groups the submitted readings by row id here; sendReadingsToEmail sends this
     * map, so it stays empty until a send has been attempted.
     */
    private Map<String, List<SendReadingsData>> readingsStructureData;
    private CurrentStateModel currentStateModel;
    private SendReadingsModel sendReadingsModel;
    private HistoryReadingsModel historyReadingsModel;
    /**
     * Fragment fields change only through their setters, mostly with what openFragment returns;
     * the constructor does not assign this field, so getSendReadingsFragment returns null until
     * setSendReadingsFragment is called.
     */
    private SendReadingsFragment sendReadingsFragment;
    private HistoryReadingsFragment historyReadingsFragment;
    private AfterSendReadingsFragment afterSendReadingsFragment;
    private SendReadingsReceivedModel sendReadingsReceivedModel;
    /**
     * Flat row list built by prepareHistoryList; null until history has been loaded once or
     * setReadingsRows is called.
     */
    List<HistoryReadingsRowModel> readingsRows;
    /**
     * Set true when the after-send screen is left; while true, showSendReadingsForm skips the
     * cache, and the form callback clears it on both failure and success.
     */
    private boolean fAfterSendStatement;

    public ReadingsPresenter(MainActivity activity) {
        // Delegates with no extras and no fragment.
        this(activity, null, null);
    }

    public ReadingsPresenter(MainActivity activity, Bundle extra, SendReadingsFragment sendReadingsFragment) {
        super(activity, extra, sendReadingsFragment);
        fieldTarifViews = new ArrayList<>();
        lastReadingsSpoilerViews = new LinkedHashMap<>();
        readingsStructureData = new LinkedHashMap<>();
        currentStateModel = new CurrentStateModel(READINGS_CURRENT_STATE_MODEL_TAG);
        fAfterSendStatement = false;
    }

    @Override
    public ReadingsBaseFragment getCurrentFragment()
    {
        // Throws ClassCastException if the activity's current fragment is not a
        // ReadingsBaseFragment.
        return (ReadingsBaseFragment) getActivity().getCurrentFragment();
    }

    @Override
    public boolean beforeOnBackPressed()
    {
        // The reset runs before the type check, so every back press drops the saved state, not
        // only the after-send one.
        currentStateModel = new CurrentStateModel(READINGS_CURRENT_STATE_MODEL_TAG);
        if(getCurrentFragment() instanceof AfterSendReadingsFragment)
        {
            getActivity().initDefaultToolbar();

            // Pops the four named back-stack entries with POP_BACK_STACK_INCLUSIVE, removing each
            // named entry and anything added above it, then reopens a fresh send form and keeps
            // the new instance.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            fm.popBackStack("AfterSendReadingsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("SendReadingsToEmail", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("SendReadingsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("HistoryReadingsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

            setSendReadingsFragment((SendReadingsFragment) openFragment(SendReadingsFragment.class));
            // The flag makes the reopened form fetch from the network instead of redrawing from
            // the cache.
            fAfterSendStatement = true;

            // Returns false only after handling the after-send screen; every other fragment gets
            // true.
            return false;
        }

        return true;
    }

    @Override
    public void showSendReadingsTab()
    {
        currentStateModel = new CurrentStateModel(READINGS_CURRENT_STATE_MODEL_TAG);
        // Tabs open their fragment through openFragment with the extra false argument and keep the
        // returned instance so later callbacks can reach it.
        setSendReadingsFragment((SendReadingsFragment) openFragment(SendReadingsFragment.class, false));
    }

    @Override
    public void showHistoryReadingsTab()
    {
        currentStateModel = new CurrentStateModel(READINGS_CURRENT_STATE_MODEL_TAG);
        setHistoryReadingsFragment((HistoryReadingsFragment) openFragment(HistoryReadingsFragment.class, false));
    }

    @Override
    public CurrentStateModel getCurrentStateModel()
    {
        return currentStateModel;
    }

    @Override
    public void setCurrentStateModel(CurrentStateModel currentStateModel)
    {
        this.currentStateModel = currentStateModel;
    }

    @Override
    public void clearCurrentStateModel()
    {
        currentStateModel = new CurrentStateModel(READINGS_CURRENT_STATE_MODEL_TAG);
    }

    @Override
    public SendReadingsModel getSendReadingsModel() {
            return sendReadingsModel;
    }

    @Override
    public void setSendReadingsModel(SendReadingsModel sendReadingsModel) {
        this.sendReadingsModel = sendReadingsModel;
    }

    @Override
    public HistoryReadingsModel getHistoryReadingsModel() {
            return historyReadingsModel;
    }

    @Override
    public void setHistoryReadingsModel(HistoryReadingsModel historyReadingsModel) {
            this.historyReadingsModel = historyReadingsModel;
    }

    /**
     * Reads the cached form, shows it and returns whether a network request should follow. Any
     * exception, such as unparsable JSON, is printed and yields true, so the caller still fetches.
     * With no cache entry the preview is shown and true is returned.
     */
    private boolean loadSendReadingsFromCache()
    {
        try
        {
            if(hasCacheId(SEND_READINGS_CACHE))
            {
                // The cached string is parsed by JSONObject first, so malformed text throws
                // JSONException here before Gson runs; Gson then reads the object's toString.
                JSONObject jsonUaCache = new JSONObject(getCache(SEND_READINGS_CACHE));
                Gson gson = new Gson();
                sendReadingsModel = gson.fromJson(jsonUaCache.toString(), SendReadingsModel.class);

                boolean checkCacheForUpdate = checkCacheForUpdate(getCacheLastUpdate(SEND_READINGS_CACHE), GregorianCalendar.getInstance());

                // A cached model with exactly one counter always forces a refresh, even when
                // checkCacheForUpdate said no update is due; with 0 or 2 counters its answer
                // stands. A null counters list throws, lands in the catch and returns true without
                // showData having run.
                if (!checkCacheForUpdate && sendReadingsModel.getCounters().size() == 1)
                {
                    checkCacheForUpdate = true;
                }

                // Cached data is drawn before the refresh decision is returned, so the form is on
                // screen while any request runs.
                getSendReadingsFragment().showData(sendReadingsModel);

                return checkCacheForUpdate;
            }
            else
            {
                getSendReadingsFragment().showPreview();
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean loadHistoryReadingFromCache() {
        try
        {
            if(hasCacheId(HISTORY_READING_CACHE))
            {
                JSONObject jsonUaCache = new JSONObject(getCache(HISTORY_READING_CACHE));
                Gson gson = new Gson();
                setHistoryReadingsModel(gson.fromJson(jsonUaCache.toString(), HistoryReadingsModel.class));

                boolean checkCacheForUpdate = checkCacheForUpdate(getCacheLastUpdate(HISTORY_READING_CACHE), GregorianCalendar.getInstance());

                prepareHistoryList(getHistoryReadingsModel());
                getHistoryReadingsFragment().showHistory();

                return checkCacheForUpdate;
            }
            else
            {
                getHistoryReadingsFragment().showPreview();
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Flattens the nested history map, year to month to counter key, into one list: a type 0 row
     * per year, followed by a type 1 row for each counter entry that has readings, dated with its
     * month key. Order follows the maps Gson produced. Example: a year with two months of one
     * counter each, one with null readings, yields the year row plus one counter row.
     */
    private void prepareHistoryList(HistoryReadingsModel historyReadingsModel) {
        Log.d("ReadingsPresenter", "prepareHistoryList: historyReadingsModel = " + historyReadingsModel);
        // A new list on each call, so earlier rows are replaced, not appended to.
        readingsRows = new LinkedList<>();

        for (Map.Entry<String, Map<String, Map<String, CounterHistoryData>>> pairYear: historyReadingsModel.getHistory().entrySet()) {
            HistoryReadingsRowModel yearRow = new HistoryReadingsRowModel();
            yearRow.setType(0);
            yearRow.setYear(pairYear.getKey());
            // The year row is added even when none of its counters pass the filter below.
            readingsRows.add(yearRow);

            for (Map.Entry<String, Map<String, CounterHistoryData>> pairMonth: pairYear.getValue().entrySet()) {
                for (Map.Entry<String, CounterHistoryData> coutersMap: pairMonth.getValue().entrySet()){
                    // Counters without readings produce no row.
                    if (coutersMap.getValue().getReadings() == null){
                        continue;
                    }
                    HistoryReadingsRowModel counterModelrow = new HistoryReadingsRowModel();
                    counterModelrow.setStatus(coutersMap.getValue().getStatus());
                    counterModelrow.setType(1);
                    counterModelrow.setCounterData(coutersMap.getValue());
                    counterModelrow.setDate(pairMonth.getKey());

                    readingsRows.add(counterModelrow);
                }
            }
        }
    }

    @Override
    public void showSendReadingsForm() {
        // Defaults to cache-first loading.
        showSendReadingsForm(true);
    }

    @Override
    public void showSendReadingsForm(Boolean useCache) {
        // Does nothing without authorization; the field collections are then left as they were.
        if(!getActivity().getTnsApi().getAuth()) return;

        // Views collected for the previous data are dropped before new data is shown.
        fieldTarifViews = new ArrayList<>();
        lastReadingsSpoilerViews = new LinkedHashMap<>();

        // The cache is consulted only when asked for and not right after leaving the after-send
        // screen; when it reports no refresh is needed the method stops with the cached form on
        // screen.
        if(useCache && !fAfterSendStatement)
        {
            if(!loadSendReadingsFromCache())
                return;
        }

        try
        {
            // The refresh indicator is switched on before the request; the callback or the catch
            // blocks switch it off.
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getActivity().getTnsApi().getSendReadings(apiCallbackSendReadingsForm);
        }
        catch (NotAuthException e)
        {
            e.printStackTrace();
            // Each exception the request can throw becomes its own toast and stops the indicator.
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
        catch (RegionNotFoundException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
        catch (InternetUnavailableException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHistoryReading() {
        showHistoryReading(true);
    }

    @Override
    public void showHistoryReading(Boolean useCache) {
        // The preview is shown before the auth check, so an unauthorized user still gets the
        // placeholder.
        getHistoryReadingsFragment().showPreview();

        if(!getActivity().getTnsApi().getAuth()) return;

        lastReadingsSpoilerViews = new LinkedHashMap<>();

        // Same cache flow as showSendReadingsForm, but with no after-send flag check.
        if(useCache)
        {
            if(!loadHistoryReadingFromCache())
                return;
        }

        try
        {
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getActivity().getTnsApi().getHistoryReadings(apiCallbackHistoryReading);
        }
        catch (NotAuthException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
        catch (RegionNotFoundException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
        catch (InternetUnavailableException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sendReadings(List<SendReadingsData> listReadings) {
        try
        {
            getSendReadingsFragment().sendReadingsBlock(true);

            setSendReadingsData(listReadings);
            // Grouping keeps first-seen row order: readings for rows A, B, A give A with the first
            // and third, then B with the second.
            readingsStructureData = new LinkedHashMap<>();

            for (SendReadingsData sendReadingsData: getSendReadingsData()) {
                List<SendReadingsData> dataList;

                // Get-or-create of the row's list; put is repeated for an existing key, which
                // leaves the same list in place.
                if (readingsStructureData.containsKey(sendReadingsData.getRowID())) {
                    dataList = readingsStructureData.get(sendReadingsData.getRowID());
                } else {
                    dataList = new ArrayList<>();
                }

                dataList.add(sendReadingsData);
                readingsStructureData.put(sendReadingsData.getRowID(), dataList);
            }

            getActivity().getTnsApi().sendReadings(listReadings, apiCallbackSendReadings);
        }
        catch (NotAuthException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getSendReadingsFragment().sendReadingsBlock(false);
        }
        catch (RegionNotFoundException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
            getSendReadingsFragment().sendReadingsBlock(false);
        }
        catch (InternetUnavailableException e) {
            // Only this branch also stops the swipe-refresh indicator.
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            getSendReadingsFragment().sendReadingsBlock(false);
        }
    }

    @Override
    public void getPaymentUrl(String ls, String sum) {
        // Whitespace is stripped from ls first, so "12 34 56" is sent as "123456"; this runs
        // before the try, so a null ls throws out of the method.
        ls = ls.replaceAll("\\s+","");

        // The location string and the delegation flag from the login data go along with the
        // account and sum; the result arrives in apiCallbackPaymentUrl.
        try
        {
            // location = aftersendreadings
            getActivity().getTnsApi().getPaymentUrlWithPlace(ls, sum, "aftersendreadings", getLoginServerData().isLoginByDelegation(), apiCallbackPaymentUrl);
        }
        catch (NotAuthException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
        catch (RegionNotFoundException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
        catch (InternetUnavailableException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sendReadingsToEmail(String emailForReadings) {
        try
        {
            setEmailForReadings(emailForReadings);
            getActivity().getTnsApi().sendReadingsToEmail(getReadingsStructureData(), getActivity().getUser_address(), emailForReadings, apiCallbackSendToEmail);
        }
        catch (NotAuthException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }
        catch (RegionNotFoundException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
        }
        catch (InternetUnavailableException e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void backToAfterSendReadings() {
        // Fresh state, then the activity's own back press.
        currentStateModel = new CurrentStateModel(READINGS_CURRENT_STATE_MODEL_TAG);
        getActivity().onBackPressed();
    }

    @Override
    public void backToSendReadings() {
        currentStateModel = new CurrentStateModel(READINGS_CURRENT_STATE_MODEL_TAG);
        getActivity().initDefaultToolbar();

        FragmentManager fm = getActivity().getSupportFragmentManager();
        fm.popBackStack("AfterSendReadingsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.popBackStack("SendReadingsToEmail", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.popBackStack("SendReadingsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.popBackStack("HistoryReadingsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);

        fAfterSendStatement = true;

        setSendReadingsFragment((SendReadingsFragment) openFragment(SendReadingsFragment.class));
    }

    /**
     * Handles the form response. A checkErrorUpdateApp hit comes first: the preview replaces the
     * form and the cache is deleted. On failure a pending after-send flag is cleared and the
     * cached form redrawn, then the error is reported. On success the model is cached as JSON and
     * shown.
     */
    TnsNetCallback<SendReadingsModel> apiCallbackSendReadingsForm = (success, model) ->
    {
        if (checkErrorUpdateApp(model)) {
            try
            {
                getSendReadingsFragment().showPreview();
                deleteCacheId(SEND_READINGS_CACHE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (!success) {
            try
            {
                if(fAfterSendStatement)
                {
                    fAfterSendStatement = false;
                    loadSendReadingsFromCache();
                }

                Calendar calendar = getCacheLastUpdate(SEND_READINGS_CACHE);

                // A toast is used only when no cache timestamp exists and the error code is 1001;
                // any other combination, including a null calendar with another code, goes to
                // showErrorUpdate. A null model throws here and is printed by the catch.
                if(calendar == null && model.getError() == 1001)
                {
                    Toast.makeText(getActivity(), model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    getCurrentFragment().showErrorUpdate(calendar);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Null checks guard the indicator in case the activity or its layout is gone when the
            // response arrives.
            if(getActivity() != null && getActivity().getSwipeRefreshLayout() != null)
            {
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            }
            return;
        }

        if(fAfterSendStatement)
        {
            fAfterSendStatement = false;
        }

        // A cache write that throws NotAuthException only toasts; the new model is still shown.
        sendReadingsModel = model;
        Gson gson = new Gson();
        String uaJson = gson.toJson(sendReadingsModel);

        try
        {
            setCache(SEND_READINGS_CACHE, uaJson);
        }
        catch (NotAuthException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }

        // The field list is emptied before showData, so the send button reads only the fields the
        // fragment registers for this model.
        fieldTarifViews = new ArrayList<>();
        getSendReadingsFragment().showData(sendReadingsModel);
        getActivity().getSwipeRefreshLayout().setRefreshing(false);
    };

    /**
     * Handles the submit response; the send UI is unblocked first on every path, and failures
     * toast only when TnsUtils.isDebug is true.
     */
    TnsNetCallback<SendReadingsReceivedModel> apiCallbackSendReadings = (success, model) ->
    {
        getSendReadingsFragment().sendReadingsBlock(false);
        if (checkErrorUpdateApp(model)) {
            return;
        }

        if (!success) {
            if(model != null && TnsUtils.isDebug(getActivity())) Toast.makeText(getActivity().getApplicationContext(), model.getErrorMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        else
        {
            currentStateModel = new CurrentStateModel(READINGS_CURRENT_STATE_MODEL_TAG);

            setSendReadingsReceivedModel(model);

            // When the response carries PsevdoRaschet not marked as local data, the cached main
            // page sum and, if that entry exists, the cached payment page data are patched in
            // place.
            if(model.getPsevdoRaschet() != null && !model.getPsevdoRaschet().getLocalData())
            {
                try
                {
                    // MAIN-PAGE is read without a hasCacheId check, unlike PAYMENT-PAGE below; a
                    // JSONException here is printed and the payment cache is still attempted.
                    JSONObject cacheUserAddress = new JSONObject(getCache("MAIN-PAGE"));
                    Gson gson = new Gson();
                    MainPageModel mainPageModel = gson.fromJson(cacheUserAddress.toString(), MainPageModel.class);
                    mainPageModel.setSumm(model.getPsevdoRaschet().getSummakOplate());
                    setCache("MAIN-PAGE", gson.toJson(mainPageModel));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (NotAuthException e)
                {
                    e.printStackTrace();
                    Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
                }

                try
                {
                    if (hasCacheId("PAYMENT-PAGE"))
                    {
                        JSONObject cachePayment = new JSONObject(getCache("PAYMENT-PAGE"));
                        Gson gson = new Gson();
                        PaymentModel paymentModel = gson.fromJson(cachePayment.toString(), PaymentModel.class);
                        paymentModel.setData(model.getPsevdoRaschet());
                        setCache("PAYMENT-PAGE", gson.toJson(paymentModel));
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (NotAuthException e)
                {
                    e.printStackTrace();
                    Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
                }
            }

            //*************** YANDEX APP METRICA --- sendReadings --- API ******************//
            Map<String, Object> eventAttributes = new HashMap<>();

            try
            {
                // The event attribute is the account's region, falling back to the raw ls when no
                // region is found.
                eventAttributes.put(getActivity().getString(R.string.yandex_app_sendreadings), getActivity().getTnsApi().getRegion(getActivity().getLs()));
            }
            catch (RegionNotFoundException e) {
                eventAttributes.put(getActivity().getString(R.string.yandex_app_sendreadings), getActivity().getLs());
            }

            YandexMetrica.reportEvent(getActivity().getString(R.string.yandex_app_statistics), eventAttributes);

            // Opens the after-send screen through a factory that passes the response's email-field
            // flag, keeps the instance for the email callback, then calls checkViewRating.
            setAfterSendReadingsFragment((AfterSendReadingsFragment) getActivity().openFragment(AfterSendReadingsFragment.class, this, true, false, true, v -> AfterSendReadingsFragment.newInstance(model.isShowEmailField())));
            getActivity().checkViewRating();
        }
    };

    /**
     * Email response: success opens the after-send fragment's dialog, so
     * setAfterSendReadingsFragment must have run in the submit callback first; failures toast only
     * in debug mode.
     */
    TnsNetCallback<SimpleServerData> apiCallbackSendToEmail = (success, data) ->
    {
        if (checkErrorUpdateApp(data)) {
            return;
        }

        if (!success) {
            if(data != null && TnsUtils.isDebug(getActivity())) Toast.makeText(getCurrentFragment().getContext().getApplicationContext(), data.getErrorMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        else
        {
            // Show modal
            getAfterSendReadingsFragment().showDialog();
        }
    };

    /**
     * History response, mirroring the form callback without the after-send flag: an update error
     * clears the cache, a failure reports with the cache timestamp, and success caches, rebuilds
     * rows and shows them.
     */
    TnsNetCallback<HistoryReadingsModel> apiCallbackHistoryReading = (success, model) ->
    {
        if (checkErrorUpdateApp(model)) {
            try
            {
                getHistoryReadingsFragment().showPreview();
                deleteCacheId(HISTORY_READING_CACHE);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if (!success) {
            try
            {
                Calendar calendar = getCacheLastUpdate(HISTORY_READING_CACHE);

                if(calendar == null && model.getError() == 1001)
                {
                    Toast.makeText(getActivity(), model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    getCurrentFragment().showErrorUpdate(calendar);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if(getActivity() != null && getActivity().getSwipeRefreshLayout() != null)
            {
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            }
            return;
        }

        setHistoryReadingsModel(model);

        Gson gson = new Gson();
        String uaJson = gson.toJson(historyReadingsModel);

        try
        {
            setCache(HISTORY_READING_CACHE, uaJson);
        }
        catch (NotAuthException e)
        {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }

        // Rows must be rebuilt from the stored model before showHistory runs.
        prepareHistoryList(getHistoryReadingsModel());
        getHistoryReadingsFragment().showHistory();
        getActivity().getSwipeRefreshLayout().setRefreshing(false);
    };

    /**
     * Payment link response: success resets the toolbar, logs a metric event and opens the payment
     * form with a new PaymentPresenter holding the model.
     */
    TnsNetCallback<PaymentUrlModel> apiCallbackPaymentUrl = (success, model) ->
    {
        if (checkErrorUpdateApp(model))
            return;

        if (!success) {
            if(model != null && TnsUtils.isDebug(getActivity())) Toast.makeText(getActivity().getApplicationContext(), model.getErrorMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        else
        {
            getActivity().initDefaultToolbar();

            //*************** YANDEX APP METRICA --- paymentAfterSendReadings --- API ******************//
            Map<String, Object> eventAttributes = new HashMap<>();

            try
            {
                eventAttributes.put(getActivity().getString(R.string.yandex_app_payment_after_sendreadings), getActivity().getTnsApi().getRegion(getActivity().getLs()));
            }
            catch (RegionNotFoundException e) {
                eventAttributes.put(getActivity().getString(R.string.yandex_app_payment_after_sendreadings), getActivity().getLs());
            }

            YandexMetrica.reportEvent(getActivity().getString(R.string.yandex_app_statistics), eventAttributes);

            openFragment(PaymentFormFragment.class, new PaymentPresenter(getActivity(), model));
        }
    };

    /**
     * Send button: collects every field that parses, computes each reading's difference from its
     * previous value, and picks a path. A reading below its previous value opens the minimum
     * dialog. Otherwise a difference of 1000 or more opens the overspending dialog. The readings
     * are sent at once only when neither applies.
     */
    View.OnClickListener listenerSendReadingButton = v -> {
        MainActivity activity = getActivity();

        getCurrentFragment().hideSoftKeyboard(v);

        List<SendReadingsData> listReadings = new ArrayList<>();
        Map<String, List<SendReadingValueAndLabelData>> mapMin = new LinkedHashMap<>();

        for (FieldView fieldView : getFieldTarifViews()) {

            try {
                // All whitespace and non-digits are stripped, so "12 345,6" becomes 123456. Empty
                // text, or more digits than an Integer holds, throws, and the catch skips that
                // field entirely, so it is neither validated nor sent.
                Integer fieldInputValue = Integer.valueOf(
                        fieldView.getText().toString().replaceAll("\\s+|\\D+", ""));
                String rowId = (String) fieldView.getTag(
                        getCurrentFragment().getResources().getIdentifier("TAG_ROWID", "id", activity.getPackageName()));
                String countNum = (String) fieldView.getTag(
                        getCurrentFragment().getResources().getIdentifier("TAG_NOMER_SCHETCHIKA", "id",
                                activity.getPackageName()));
                // The previous value comes from the TAG_ZAKRPOK tag; a missing or non-numeric tag
                // also throws and skips the field.
                Integer lastFildInputValue = Integer.valueOf((String) fieldView.getTag(
                        getCurrentFragment().getResources().getIdentifier("TAG_ZAKRPOK", "id", activity.getPackageName())));

                // Both branches build the same entry and differ only in whether the row's list
                // exists yet. Example: previous 4500 and entered 5600 give value 1100 with fMin
                // false; entered 4400 gives -100 with fMin true.
                if (mapMin.containsKey(rowId)) {
                    List<SendReadingValueAndLabelData> list = mapMin.get(rowId);
                    SendReadingValueAndLabelData sendReadingValueAndLabelData;
                    sendReadingValueAndLabelData = new SendReadingValueAndLabelData(
                            fieldView.getLabelText().toString(),
                            fieldInputValue - lastFildInputValue,
                            lastFildInputValue > fieldInputValue,
                            lastFildInputValue,
                            countNum);
                    list.add(sendReadingValueAndLabelData);
                    mapMin.put(rowId, list);
                } else {
                    List<SendReadingValueAndLabelData> list = new ArrayList<>();
                    SendReadingValueAndLabelData sendReadingValueAndLabelData;
                    sendReadingValueAndLabelData = new SendReadingValueAndLabelData(
                            fieldView.getLabelText().toString(),
                            fieldInputValue - lastFildInputValue,
                            lastFildInputValue > fieldInputValue,
                            lastFildInputValue,
                            countNum);
                    list.add(sendReadingValueAndLabelData);
                    mapMin.put(rowId, list);
                }

                // The reading is sent as the parsed digits, not the raw field text.
                listReadings.add(new SendReadingsData(rowId,
                        (String) fieldView.getTag(getCurrentFragment().getResources().getIdentifier("TAG_NOMERTARIFA", "id",
                                activity.getPackageName())),
                        String.valueOf(fieldInputValue),
                        fieldView.getLabelText().toString(),
                        (String) fieldView.getTag(
                                getCurrentFragment().getResources().getIdentifier("TAG_NOMER_SCHETCHIKA", "id",
                                        activity.getPackageName()))));

            } catch (Exception e) {
                Log.d("Integer.valueOf", "onClick: " + e.getMessage());
            }
        }

        boolean isMin = false;
        for (Map.Entry<String, List<SendReadingValueAndLabelData>> pair : mapMin.entrySet()) {
            for (SendReadingValueAndLabelData srvld : pair.getValue()) {
                // break leaves only the inner loop; the outer loop keeps running, but the flag,
                // once set, stays true.
                if (srvld.getfMin()) {
                    isMin = true;
                    break;
                }
            }
        }

        if (!isMin) {
            boolean isOverspending = false;

            for (Map.Entry<String, List<SendReadingValueAndLabelData>> pair : mapMin.entrySet()) {
                for (SendReadingValueAndLabelData srvld : pair.getValue()) {
                    // The threshold is inclusive: a difference of exactly 1000 counts, 999 does
                    // not.
                    if (srvld.getValue() >= 1000) {
                        isOverspending = true;
                        break;
                    }
                }
            }

            if (!isOverspending) {
                sendReadings(listReadings);
            } else {
                // The overspending dialog receives both the grouped values and the prepared
                // readings list.
                getSendReadingsFragment().showDialogOverspending(mapMin, listReadings);
            }
        } else {
            // The minimum check takes priority over overspending; this dialog receives only the
            // grouped values.
            getSendReadingsFragment().showDialogMin(mapMin);
        }
    };

    @Override
    public List<FieldView> getFieldTarifViews() {
        return fieldTarifViews;
    }

    @Override
    public void setFieldTarifViews(List<FieldView> fieldTarifViews) {
        this.fieldTarifViews = fieldTarifViews;
    }

    @Override
    public Map<String, SpoilerView> getLastReadingsSpoilerViews() {
        return lastReadingsSpoilerViews;
    }

    @Override
    public void setLastReadingsSpoilerViews(Map<String, SpoilerView> lastReadingsSpoilerViews) {
        this.lastReadingsSpoilerViews = lastReadingsSpoilerViews;
    }

    @Override
    public SendReadingsReceivedModel getSendReadingsReceivedModel() {
        return sendReadingsReceivedModel;
    }

    @Override
    public void setSendReadingsReceivedModel(SendReadingsReceivedModel sendReadingsReceivedModel) {
        this.sendReadingsReceivedModel = sendReadingsReceivedModel;
    }

    @Override
    public List<SendReadingsData> getSendReadingsData() {
        return sendReadingsData;
    }

    @Override
    public void setSendReadingsData(List<SendReadingsData> sendReadingsData) {
        this.sendReadingsData = sendReadingsData;
    }

    @Override
    public Map<String, List<SendReadingsData>> getReadingsStructureData() {
        return readingsStructureData;
    }

    @Override
    public void setReadingsStructureData(Map<String, List<SendReadingsData>> readingsStructureData) {
        this.readingsStructureData = readingsStructureData;
    }

    @Override
    public String getEmailForReadings() {
        return emailForReadings;
    }

    @Override
    public void setEmailForReadings(String emailForReadings) {
        this.emailForReadings = emailForReadings;
    }

    @Override
    public AfterSendReadingsFragment getAfterSendReadingsFragment() {
        return afterSendReadingsFragment;
    }

    @Override
    public void setAfterSendReadingsFragment(AfterSendReadingsFragment afterSendReadingsFragment) {
        this.afterSendReadingsFragment = afterSendReadingsFragment;
    }

    @Override
    public HistoryReadingsFragment getHistoryReadingsFragment() {
        return historyReadingsFragment;
    }

    @Override
    public void setHistoryReadingsFragment(HistoryReadingsFragment historyReadingsFragment) {
        this.historyReadingsFragment = historyReadingsFragment;
    }

    @Override
    public SendReadingsFragment getSendReadingsFragment() {
        return sendReadingsFragment;
    }

    @Override
    public void setSendReadingsFragment(SendReadingsFragment sendReadingsFragment) {
        this.sendReadingsFragment = sendReadingsFragment;
    }

    @Override
    public List<HistoryReadingsRowModel> getReadingsRows() {
        // Null until prepareHistoryList or setReadingsRows has run.
        return readingsRows;
    }

    @Override
    public void setReadingsRows(List<HistoryReadingsRowModel> readingsRows) {
        this.readingsRows = readingsRows;
    }
}
