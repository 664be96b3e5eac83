/*
 * Loads and shows the payment page and the payment history, and requests a payment-system link
 * before opening the payment form. Each load can first read a cached JSON copy stored under
 * PAYMENT_CACHE or HISTORY_PAYMENT_CACHE and stops there while the copy is fresh. Otherwise it
 * calls the API with one of the callback fields, which store the model, rewrite the cache, update
 * the held fragment and stop the swipe-refresh indicator. The fragment references must be set,
 * through the tab methods or the setters, before loading, because the loaders and callbacks call
 * methods on them directly. The file also turns server date strings into month labels.
 */
package ru.pelmeria.tnsmobile.MainFragments.payment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.yandex.metrica.YandexMetrica;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.HistoryPaymentsModel;
import ru.pelmeria.tnsapi.Model.MainPageModel;
import ru.pelmeria.tnsapi.Model.PaymentHistoryData;
import ru.pelmeria.tnsapi.Model.PaymentModel;
import ru.pelmeria.tnsapi.Model.PaymentUrlModel;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

public class PaymentPresenter extends Presenter<PaymentFragment> implements PaymentIPresenter {
    /**
     * Cache key for the history JSON, written by the history callback and read by
     * loadPaymentsHistoryFromCache; it is deleted when the server reports that the app must be
     * updated.
     */
    private static final String HISTORY_PAYMENT_CACHE = "HISTORY-PAYMENT-PAGE";
    /**
     * Cache key for the payment page JSON, written in saveCache and deleted after a payment link
     * is received or when an app update is required.
     */
    public static final String PAYMENT_CACHE = "PAYMENT-PAGE";
    /**
     * Set to null by setHistoryPaymentsModel when it is given a null model.
     */
    public HistoryPaymentRowModel historyPaymentRowModel;
    /**
     * текущее состояние представления
     */
    private CurrentStateModel currentStateModel;
    /**
     * модель последней страницы оплаты
     */
    private PaymentModel paymentModel;
    /**
     * модель истории платежей
     */
    private HistoryPaymentsModel historyPaymentsModel;
    /**
     * модель url на платежную систему
     */
    private PaymentUrlModel paymentUrlModel;
    /**
     * список строк истории платежей
     */
    private List<HistoryPaymentRowModel> historyPaymentRows;
    /**
     * вкладка истории платежей
     */
    private HistoryPaymentsFragment historyPaymentsFragment;
    /**
     * вкладка платежа
     */
    private PaymentFragment paymentFragment;
    /**
     * экран оплаты
     */
    private PaymentFormFragment paymentFormFragment;
    /**
     * тэг сохранения состояния
     */
    public final String PAYMENT_CURRENT_STATE_MODEL_TAG = "payment_current_state_model_tag";
    /**
     * Callback получения баланса
     */
    TnsNetCallback<PaymentModel> apiCallbackBalanceData = (success, model) -> {
        // The update-app check runs before the success flag, so a flagged response never reaches
        // the display branch even if success is true.
        if (checkErrorUpdateApp(model)) {
            showNeedUpdateAppError();
        } else if (success) {
            // Must be assigned before saveCache, which reads this field rather than the callback
            // argument.
            paymentModel = model;
            saveCache();
            getPaymentFragment().setShowEmailField(model.getShowEmailField());
            getPaymentFragment().showData(paymentModel);
            // Only this branch stops the indicator here; showError stops it on failure, and
            // showNeedUpdateAppError leaves it unchanged.
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } else {
            showError(model);
        }
    };

    /**
     * Callback получения ссылки на платежную систему
     */
    TnsNetCallback<PaymentUrlModel> apiCallbackPaymentUrl = (success, model) -> {
        // An update-app response returns at once, without stopping the refresh indicator or
        // opening the form.
        if (checkErrorUpdateApp(model)) return;

        if (!success) {
            // Activity and layout are null-checked, so a failure that arrives while no layout is
            // available stops nothing and does not throw here.
            if (getActivity() != null
                    && getActivity().getSwipeRefreshLayout() != null) {
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            }
            // The server error text is shown only when TnsUtils.isDebug reports true for the
            // activity; otherwise the failure is silent apart from the indicator.
            if (model != null && TnsUtils.isDebug(getActivity()))
                Toast.makeText(getActivity().getApplicationContext(), model.getErrorMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // Kept on the presenter, where getPaymentUrlModel exposes it after the form opens.
        this.paymentUrlModel = model;

        Map<String, Object> eventAttrs = new HashMap<>();
        // The analytics attribute holds the region found for the current account; if getRegion
        // throws RegionNotFoundException, the raw getLs value is used instead, so the event is
        // reported in both cases.
        try {
            eventAttrs.put(getActivity().getString(R.string.yandex_app_payment), getActivity().getTnsApi().getRegion(getActivity().getLs()));
        } catch (RegionNotFoundException regionException) {
            eventAttrs.put(getActivity().getString(R.string.yandex_app_payment), getActivity().getLs());
        }
        YandexMetrica.reportEvent(getActivity().getString(R.string.yandex_app_statistics), eventAttrs);

        /**
         * удаляем данные страницы оплаты из базы
         */
        try {
            // With the payment cache gone, the next getBalanceData(true) finds no entry, shows the
            // preview, and loadPaymentFromCache returns true, so fresh data is requested.
            deleteCacheId(PAYMENT_CACHE);
        } catch (NotAuthException e) {
            e.printStackTrace();
        }
        // The opened fragment is cast and stored so later calls can reach it through
        // getPaymentFormFragment.
        setPaymentFormFragment((PaymentFormFragment) openFragment(PaymentFormFragment.class));
        getActivity().getSwipeRefreshLayout().setRefreshing(false);
    };

    /**
     * Callback получения истории платежей
     */
    TnsNetCallback<HistoryPaymentsModel> apiCallbackPaymentsHistory = (success, model) -> {
        // The update-app case resets the history tab to its preview and drops the cached history;
        // the catch covers a null fragment as well as cache errors.
        if (checkErrorUpdateApp(model)) {
            try {
                getHistoryPaymentsFragment().showPreview();
                deleteCacheId(HISTORY_PAYMENT_CACHE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        if (!success) {
            try {
                // A null timestamp means no history was ever cached. Only that case with error
                // code 1001 shows the server message as a toast; every other failure asks the
                // current fragment to show an update error with the last timestamp, which may be
                // null.
                Calendar lastUpdate = getCacheLastUpdate(HISTORY_PAYMENT_CACHE);
                // If lastUpdate is null and model is null, getError throws a NullPointerException
                // that the catch below prints, and the indicator is still stopped afterwards.
                if (lastUpdate == null && model.getError() == 1001) {
                    Toast.makeText(getActivity(), model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    getCurrentFragment().showErrorUpdate(lastUpdate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (getActivity() != null
                    && getActivity().getSwipeRefreshLayout() != null) {
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            }
            return;
        }

        // The setter also rebuilds the row list and switches the tab to its history or empty view.
        setHistoryPaymentsModel(model);

        // Gson writes the same JSON shape that loadPaymentsHistoryFromCache parses back into
        // HistoryPaymentsModel.
        String jsonString = new Gson().toJson(model);
        try {
            setCache(HISTORY_PAYMENT_CACHE, jsonString);
        } catch (NotAuthException e) {
            e.printStackTrace();
            // A failed cache write only shows a toast; the new history is already on screen.
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }
        getActivity().getSwipeRefreshLayout().setRefreshing(false);
    };

    /**
     * Конструктор
     *
     * @param activity основная активити
     */
    public PaymentPresenter(MainActivity activity) {
        // Delegates with no saved state and no fragment.
        this(activity, null, null);
    }

    /**
     * Конструктор
     *
     * @param activity          основная активити
     * @param paymentUrlModel   модель ссылки на агрегатор
     */
    public PaymentPresenter(MainActivity activity, PaymentUrlModel paymentUrlModel) {
        // The URL model is set after the chained constructor, so it is not replaced by the state
        // setup there.
        this(activity, null,null);

        setPaymentUrlModel(paymentUrlModel);
    }

    /**
     * Конструктор
     *
     * @param activity основная активити
     * @param savedInstanceState сохранённое состояние
     * @param fragment фрагмент представления
     */
    public PaymentPresenter(MainActivity activity, Bundle savedInstanceState, PaymentFragment fragment)   {
        super(activity, savedInstanceState, fragment);
        // Every presenter starts with a fresh state model under this tag; the tab methods replace
        // it again on each switch.
        currentStateModel = new CurrentStateModel(PAYMENT_CURRENT_STATE_MODEL_TAG);
    }

    @Override
    public PaymentBaseFragment getCurrentFragment() {
        // The activity's current fragment is cast, so a ClassCastException is thrown if it is not
        // a PaymentBaseFragment; the error paths that call this catch Exception.
        return (PaymentBaseFragment) getActivity().getCurrentFragment();
    }

    /**
     * Показать вкладку "История платежей"
     */
    @Override
    public void showHistoryPaymentsTab() {
        // Switching tabs discards any previously set state model.
        currentStateModel = new CurrentStateModel(PAYMENT_CURRENT_STATE_MODEL_TAG);
        // The reference stored here is what getPaymentsHistory and setHistoryPaymentsModel call
        // showPreview, showHistory and showEmpty on.
        setHistoryPaymentsFragment((HistoryPaymentsFragment) openFragment(HistoryPaymentsFragment.class, false));
    }

    /**
     * Показать вкладку "Оплата"
     */
    @Override
    public void showPaymentTab() {
        currentStateModel = new CurrentStateModel(PAYMENT_CURRENT_STATE_MODEL_TAG);
        setPaymentFragment((PaymentFragment) openFragment(PaymentFragment.class, false));
    }

    /**
     * Попытка загрузки информации о последней странице оплаты из кэша
     *
     * @return true - если данных нет или данные устарели и нужно их получить, иначе - false
     */
    @SuppressWarnings("unchecked")
    private boolean loadPaymentFromCache() {
        // Returns whether a network request is still needed. With a cached entry and
        // checkCacheForUpdate returning false, cached data is shown, false is returned, and
        // getBalanceData makes no request. With no entry, the preview is shown and true is
        // returned. Any exception, such as malformed JSON, also returns true, so a broken cache
        // falls back to the network.
        try {
            /**
             * блок кэш чтения информации из последнего входа по лицевому счету
             */
            if (hasCacheId(PAYMENT_CACHE)) {
                // A stored string that is not a JSON object throws JSONException here, which the
                // outer catch turns into a network fetch.
                JSONObject cache = new JSONObject(getCache(PAYMENT_CACHE));
                Gson gson = new Gson();
                paymentModel = gson.fromJson(cache.toString(), PaymentModel.class);

                Calendar lastUpd = getCacheLastUpdate(PAYMENT_CACHE);
                Calendar now = GregorianCalendar.getInstance();
                boolean updateData = checkCacheForUpdate(lastUpd, now);

                // Cached data is shown even when stale, so the screen has content while the
                // refresh runs.
                getPaymentFragment().showData(paymentModel);
                return updateData;
            } else {
                getPaymentFragment().showPreview();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Попытка загрузки информации об истории оплат по лицевым счетам из кэша
     *
     * @return true - если данных нет или данные устарели и нужно их получить, иначе - false
     */
    @SuppressWarnings("unchecked")
    private boolean loadPaymentsHistoryFromCache() {
        // Mirrors loadPaymentFromCache, but the display happens inside setHistoryPaymentsModel
        // rather than through a direct fragment call.
        try {
            /**
             * блок кэш чтения информации из последнего входа по лицевому счету
             */
            if (hasCacheId(HISTORY_PAYMENT_CACHE)) {
                JSONObject cache = new JSONObject(getCache(HISTORY_PAYMENT_CACHE));
                Gson gson = new Gson();
                HistoryPaymentsModel mPaymentsModel = gson.fromJson(cache.toString(), HistoryPaymentsModel.class);
                setHistoryPaymentsModel(mPaymentsModel);

                Calendar lastUpd = getCacheLastUpdate(HISTORY_PAYMENT_CACHE);
                Calendar now = GregorianCalendar.getInstance();
                boolean updateData = checkCacheForUpdate(lastUpd, now);

                return updateData;
            } else {
                // No cached history: the preview is shown and true is returned, so a request
                // follows.
                getHistoryPaymentsFragment().showPreview();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Получить данные по последней странице оплат
     */
    @Override
    public void getBalanceData() {
        getBalanceData(true);
    }

    /**
     * Получить данные по последней странице оплат
     */
    @Override
    public void getBalanceData(Boolean needCache) {
        // When not authenticated, nothing is loaded or shown and the indicator is not touched.
        if (!getActivity().getTnsApi().getAuth()) return;


        // needCache false skips the cache completely and always requests. needCache true stops
        // here only when fresh cached data was shown.
        if (needCache && !loadPaymentFromCache())
            return;

        try {
            // The indicator is switched on before the request, and each catch below switches it
            // off again.
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getActivity().getTnsApi().getPaymentPage(apiCallbackBalanceData);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (RegionNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (InternetUnavailableException iex) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), iex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Получить данные по истории платежей
     */
    @Override
    public void getPaymentsHistory() {
        getPaymentsHistory(true);
    }

    /**
     * Получить данные по истории платежей
     */
    @Override
    public void getPaymentsHistory(Boolean needCache) {
        // The preview is shown first, even for an unauthenticated user; a cache load or the
        // callback then replaces it.
        getHistoryPaymentsFragment().showPreview();

        if (!getActivity().getTnsApi().getAuth()) return;

        if (needCache && !loadPaymentsHistoryFromCache())
            return;

        try {
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getActivity().getTnsApi().getHistoryPayments(apiCallbackPaymentsHistory);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (RegionNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (InternetUnavailableException iex) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), iex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Получить ссылку на платежную систему
     *
     * @param lsString значение лицевого счета
     * @param amount   сумма оплаты
     */
    @Override
    public void getPaymentUrl(String lsString, String amount) {
        // All whitespace is removed from the account value, so "12 345 678" becomes "12345678";
        // amount is passed unchanged.
        lsString = lsString.replaceAll("\\s+", "");
        try {
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            // The delegation flag from the login data is passed with the account value and amount;
            // the result arrives in apiCallbackPaymentUrl.
            getActivity().getTnsApi().getPaymentUrl(lsString, amount, getLoginServerData().isLoginByDelegation(), apiCallbackPaymentUrl);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (RegionNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (InternetUnavailableException iex) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), iex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Покажем фрагмент ошибки устаревшей версии приложения
     */
    private void showNeedUpdateAppError() {
        // Resets the payment tab to its preview and drops the cached payment page, so stale data
        // is not shown on the next cached load.
        try {
            getPaymentFragment().showPreview();
            deleteCacheId(PAYMENT_CACHE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Updates two caches. In MAIN-PAGE, summ is set to getSummakOplate when getfNachislenoPoIPU
     * equals "1", and to getZadoljennost otherwise. The payment JSON is then written under
     * PAYMENT_CACHE. The writes sit in separate try blocks, so a missing or malformed MAIN-PAGE
     * entry (JSONException) skips only the first write. Only JSONException and NotAuthException
     * are caught, so other exceptions leave this method.
     */
    private void saveCache() {
        try {
            JSONObject cache = new JSONObject(getCache("MAIN-PAGE"));
            Gson gson = new Gson();
            MainPageModel mainModel = gson.fromJson(cache.toString(), MainPageModel.class);
            mainModel.setSumm(paymentModel.getData().getfNachislenoPoIPU().equals("1") ?
                    paymentModel.getData().getSummakOplate() : paymentModel.getData().getZadoljennost());
            setCache("MAIN-PAGE", gson.toJson(mainModel));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }

        String jsonString = new Gson().toJson(paymentModel);
        try {
            setCache(PAYMENT_CACHE, jsonString);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same decision as the history callback's failure path: a toast only for no cached
     * payment page plus error 1001, otherwise an update error with the last cache timestamp.
     */
    private void showError(PaymentModel model) {
        try {
            Calendar lastUpdate = getCacheLastUpdate(PAYMENT_CACHE);
            if (lastUpdate == null && model.getError() == 1001) {
                Toast.makeText(getActivity(), model.getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else {
                getCurrentFragment().showErrorUpdate(lastUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The indicator is stopped after either outcome, including when the block above threw.
        if (getActivity() != null && getActivity().getSwipeRefreshLayout() != null) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * Получить модель последней страницы оплаты
     *
     * @return модель данных последней страницы оплаты
     */
    @Override
    public PaymentModel getPaymentModel() {
        return paymentModel;
    }

    /**
     * Установить модель последней страницы оплаты
     *
     * @param paymentModelParam модель данных последней страницы оплаты
     */
    @Override
    public void setPaymentModel(PaymentModel paymentModelParam) {
        paymentModel = paymentModelParam;
    }

    /**
     * Получить текущее состояние представления
     *
     * @return текущее состояние представления
     */
    @Override
    public CurrentStateModel getCurrentStateModel() {
        return currentStateModel;
    }

    /**
     * Установить текущее состояние представления
     *
     * @param currentStateModel текущее состояние представления
     */
    @Override
    public void setCurrentStateModel(CurrentStateModel currentStateModel) {
        // A null argument is replaced by a fresh model with the payment tag, so this setter never
        // leaves the field null.
        if (currentStateModel == null) {
            this.currentStateModel = new CurrentStateModel(PAYMENT_CURRENT_STATE_MODEL_TAG);
        } else {
            this.currentStateModel = currentStateModel;
        }
    }

    /**
     * Получить модель истории платежей
     *
     * @return модель истории платежей
     */
    @Override
    public HistoryPaymentsModel getHistoryPaymentsModel() {
        return historyPaymentsModel;
    }

    /**
     * Установить модель истории платежей
     *
     * @param historyPaymentsModel модель истории платежей
     */
    @Override
    public void setHistoryPaymentsModel(HistoryPaymentsModel historyPaymentsModel) {
        // Setting the model also drives the view. A non-null model rebuilds historyPaymentRows and
        // shows the history; null clears historyPaymentRowModel and shows the empty view. Both
        // paths need historyPaymentsFragment to be set.
        this.historyPaymentsModel = historyPaymentsModel;
        if (this.historyPaymentsModel != null) {
            prepareHistoryPaymentRowModel();
            getHistoryPaymentsFragment().showHistory();
        } else {
            this.historyPaymentRowModel = null;
            getHistoryPaymentsFragment().showEmpty();
        }
    }

    /**
     * Получить модель url на платежную систему
     *
     * @return url на платежную систему
     */
    @Override
    public PaymentUrlModel getPaymentUrlModel() {
        return paymentUrlModel;
    }

    /**
     * Установить модель url на платежную систему
     *
     * @param paymentUrlModel url на платежную систему
     */
    @Override
    public void setPaymentUrlModel(PaymentUrlModel paymentUrlModel) {
        this.paymentUrlModel = paymentUrlModel;
    }

    /**
     * Приведение даты в строку
     *
     * @param date дата платежа
     * @return строка даты
     */
    @Override
    public String getDateForForecastSwitch(String date) {
        // Tries "yyyy-MM-dd HH:mm:ss" first and "dd.MM.yy" second. A match gives MonthRus(month,
        // 1), a space, the four-digit year, a non-breaking space and "г."; a month part of 05
        // gives Calendar.MONTH 4. If both formats fail, the input is logged and returned
        // unchanged.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateObj = sdf.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            // The Spanned from Html.fromHtml is turned into text by the string concatenation.
            date = getCurrentFragment().MonthRus(cal.get(Calendar.MONTH), 1) +
                    " " + cal.get(Calendar.YEAR) + Html.fromHtml("\u00a0") + "г.";
        } catch (ParseException e) {
            sdf = new SimpleDateFormat("dd.MM.yy");
            try {
                Date dateObj = sdf.parse(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(dateObj);
                date = getCurrentFragment().MonthRus(cal.get(Calendar.MONTH), 1) +
                        " " + cal.get(Calendar.YEAR) + Html.fromHtml("\u00a0") + "г.";
            } catch (ParseException ex) {
                Log.d("DateForForecastSwitch", "format dd.MM.yy: " + ex.getMessage());
            }
        }

        return String.valueOf(date);
    }

    /**
     * Приведени даты в строку за месяц
     *
     * @param date дата платежа
     * @return строка даты
     */
    @Override
    public String getDateForBillMonth(String date) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateObj = sdf.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            // Labels the month before the parsed one. Calendar.MONTH is zero-based, so a month
            // part of 03 gives 2, then 1, which is passed to MonthRus. January gives 0, then -1,
            // which wraps to 11. Only the month is returned, so the year is not moved back.
            int month = (cal.get(Calendar.MONTH)) - 1;
            if (month == -1) month = 11;
            date = getCurrentFragment().MonthRus(month, 1);
        } catch (ParseException e) {
            sdf = new SimpleDateFormat("dd.MM.yy");
            try {
                Date dateObj = sdf.parse(date);
                Calendar cal = Calendar.getInstance();
                cal.setTime(dateObj);
                int month = (cal.get(Calendar.MONTH)) - 1;
                if (month == -1) month = 11;
                date = getCurrentFragment().MonthRus(month, 1);
            } catch (ParseException ex) {
                // This logs under the same tag as getDateForForecastSwitch, and the unparsed input
                // is returned.
                Log.d("DateForForecastSwitch", "format dd.MM.yy: " + ex.getMessage());
            }
        }

        return String.valueOf(date);
    }

    /**
     * Получить ссылку на вкладку "Оплата"
     *
     * @return вкладка "Оплата"
     */
    @Override
    public PaymentFragment getPaymentFragment() {
        return paymentFragment;
    }

    /**
     * Установить ссылку на вкладку "Оплата"
     *
     * @param paymentFragment на вкладку "Оплата"
     */
    @Override
    public void setPaymentFragment(PaymentFragment paymentFragment) {
        // The reference set here is used by loadPaymentFromCache, showNeedUpdateAppError and
        // apiCallbackBalanceData without null checks.
        this.paymentFragment = paymentFragment;
    }

    /**
     * Получить ссылку на экран "Оплата"
     *
     * @return экран "Оплата"
     */
    @Override
    public PaymentFormFragment getPaymentFormFragment() {
        return paymentFormFragment;
    }

    /**
     * Установить ссылку на экран "Оплата"
     *
     * @param paymentFormFragment на экран "Оплата"
     */
    @Override
    public void setPaymentFormFragment(PaymentFormFragment paymentFormFragment) {
        this.paymentFormFragment = paymentFormFragment;
    }

    /**
     * Получить ссылку на вкладку "История платежей"
     *
     * @return вкладка с историей платежей
     */
    @Override
    public HistoryPaymentsFragment getHistoryPaymentsFragment() {
        return historyPaymentsFragment;
    }

    /**
     * Установить ссылку на вкладку "История платежей"
     *
     * @param historyPaymentsFragment экран с историей платежей
     */
    @Override
    public void setHistoryPaymentsFragment(HistoryPaymentsFragment historyPaymentsFragment) {
        this.historyPaymentsFragment = historyPaymentsFragment;
    }

    /**
     * Конвертация модели истории платежей в список строк: заголовок года, затем платежи этого года
     */
    @Override
    public void prepareHistoryPaymentRowModel() {
        // Each call starts a new list, so rows never accumulate across refreshes; an empty history
        // leaves it empty. Each map entry adds one TYPE_YEAR header holding the key and then one
        // row per payment, so two years with 3 and 1 payments give 6 rows. Row order follows the
        // map's iteration order.
        historyPaymentRows = new LinkedList<>();
        if (historyPaymentsModel.getHistory().size() == 0) return;
        for (Map.Entry<String, List<PaymentHistoryData>> item : historyPaymentsModel.getHistory().entrySet()) {
            HistoryPaymentRowModel itemYear = new HistoryPaymentRowModel();
            itemYear.setType(HistoryPaymentRowModel.TYPE_YEAR);
            itemYear.setYear(item.getKey());
            historyPaymentRows.add(itemYear);

            for (PaymentHistoryData paymentHistory : item.getValue()) {
                HistoryPaymentRowModel historyPaymentRowModel = new HistoryPaymentRowModel();
                // Payment rows are marked with the literal 0, while headers use the TYPE_YEAR
                // constant.
                historyPaymentRowModel.setType(0);
                historyPaymentRowModel.setPaymentHistoryData(paymentHistory);
                historyPaymentRows.add(historyPaymentRowModel);
            }
        }
    }

    @Override
    public List<HistoryPaymentRowModel> getHistoryPaymentRows() {
        // Null until prepareHistoryPaymentRowModel first runs; afterwards it is the list from the
        // latest rebuild.
        return historyPaymentRows;
    }

    @Override
    public boolean beforeOnBackPressed() {
        // Returns true unconditionally, without checking any presenter state.
        return true;
    }
}
