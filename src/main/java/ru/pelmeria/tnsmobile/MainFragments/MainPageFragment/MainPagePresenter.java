/*
 * Presenter for the main page fragment: it fills the screen from Gson-serialized JSON caches and
 * refreshes those caches from the network API. The main page flow starts at getMainPageData, which
 * may stop at a fresh cache or send a request answered by apiCallback. apiCallback caches the
 * result, updates the balance, loads delegated account cards and re-posts login data on the
 * EventBus. Banners, vertical notifications and billing notifications follow the same cache-key
 * pattern, each with its own key. Each cached list is shown on the fragment set through
 * setMainPageFragment.
 */
package ru.pelmeria.tnsmobile.MainFragments.MainPageFragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.yandex.metrica.YandexMetrica;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.BannersApiModel;
import ru.pelmeria.tnsapi.Model.LoadBillingNotificationsData;
import ru.pelmeria.tnsapi.Model.MainPageModel;
import ru.pelmeria.tnsapi.Model.NotificationsApiModel;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.FragmentOpener;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsApplication;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

public class MainPagePresenter extends Presenter<MainPageFragment> {
    /**
     * Cache key for the serialized MainPageModel; apiCallback writes it, loadMainPageFromCache
     * reads it, and the app-update error path deletes it.
     */
    public static final String MAIN_PAGE_CACHE = "MAIN-PAGE";
    MainPageRouter router;
    /**
     * Last billing notifications received successfully from the server, kept alongside the cached
     * copy.
     */
    LoadBillingNotificationsData billingNotifications;
    static String BILLING_NOTIFICATIONS_CACHE = "BILLING_NOTIFICATIONS_CACHE";
    static String HORIZONTAL_BANNERS_CACHE = "HORIZONTAL_BANNERS_CACHE";
    static String NOTIFICATIONS_CACHE = "NOTIFICATIONS_CACHE";

    private MainPageFragment mainPageFragment;
    private MainPageModel mainPageModel;
    /**
     * Set by loadMainPageFromCache to whether the cached page was judged stale; reset to false at
     * the start of every getMainPageData call.
     */
    private boolean loadData;


    public MainPagePresenter(MainActivity mainActivity) {
        this(mainActivity, null);
    }

    public MainPagePresenter(MainActivity mainActivity, Bundle savedInstanceState) {
        this(mainActivity, savedInstanceState, null);
    }

    public MainPagePresenter(MainActivity mainActivity, Bundle savedInstanceState, MainPageFragment mainPageFragment) {
        super(mainActivity, savedInstanceState, mainPageFragment);
        // Creating the presenter drops the stored "last_password" global parameter from the local
        // database.
        mainActivity.getTnsApi().getDbHelper().removeGlobalParam("last_password");
    }

    /**
     * Returns true when the caller should go on to request the server. With a cache, it shows the
     * cached model with its last-update time and returns whatever checkCacheForUpdate decides.
     * Without a cache, it shows the preview and returns true. A parse or cache error also returns
     * true, so a bad cache falls through to a network load.
     */
    private boolean loadMainPageFromCache() {
        try {
            if (hasCacheId(MAIN_PAGE_CACHE)){
                JSONObject cache = new JSONObject(getCache(MAIN_PAGE_CACHE));
                mainPageModel = new Gson().fromJson(cache.toString(), MainPageModel.class);
                Calendar lastUpdate = getCacheLastUpdate(MAIN_PAGE_CACHE);
                boolean isNeedRefresh = checkCacheForUpdate(lastUpdate, GregorianCalendar.getInstance());
                showData(lastUpdate);
                setLoadData(isNeedRefresh);
                return isNeedRefresh;
            } else {
                setLoadData(false);
                getMainPageFragment().showPreview();
                return true;
            }
        } catch (Exception ex){
            ex.printStackTrace();
            return true;
        }
    }

    @Override
    public TnsFragment getCurrentFragment() {
        return getActivity().getCurrentFragment();
    }

    public MainPageModel getMainPageModel(){
        return mainPageModel;
    }

    public void setMainPageModel(MainPageModel model){
        this.mainPageModel = model;
    }

    /**
     * Uses the cache unless the application flags the main page as needing an update; apiCallback
     * clears that flag after a successful load, so later calls read the cache again.
     */
    public void getMainPageData(){
        TnsApplication application = (TnsApplication) getActivity().getApplication();
        getMainPageData(!application.isMainPageNeedUpdate());
    }

    public void getMainPageData(Boolean useCache){
        loadData = false; //flag for modul "cache"
        // Nothing is loaded, not even the cache, while the API reports no authenticated user.
        if (!getActivity().getTnsApi().getAuth()) return;

        //если загрузка была не успешна, только тогда загружаем еще и с сервера.
        if (useCache && !loadMainPageFromCache()) return;


        try {
            // The spinner started here is stopped in apiCallback or its nested callback, or in the
            // catch blocks below when the request cannot be sent.
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            // The login-data EventBus is paused for the request; apiCallback restarts it after
            // posting fresh login data.
            getActivity().stopLoginServerDataEventBus();
            getActivity().getTnsApi().getMainPage(apiCallback);
        } catch (NotAuthException nae){
            nae.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (RegionNotFoundException rnfe){
            rnfe.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (InternetUnavailableException ex){
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isLoadData() {
        return loadData;
    }

    public void setLoadData(boolean loadData) {
        this.loadData = loadData;
    }

    public MainPageFragment getMainPageFragment() {
        return mainPageFragment;
    }

    public void setMainPageFragment(MainPageFragment mainPageFragment){
        this.mainPageFragment = mainPageFragment;
    }

    void showData(Calendar cal) {
        getMainPageFragment().showData(mainPageModel, cal);
    }

    /**
     * Handles the main page response. An app-update error wipes the views and the cache. A failure
     * reports the error and stops the spinner. A success caches the model, shows it and triggers
     * follow-up loads.
     */
    TnsNetCallback<MainPageModel> apiCallback = (isSuccess, data) -> {
        if (checkErrorUpdateApp(data)) {
            try {
                getMainPageFragment().removeAllViews();
                deleteCacheId(MAIN_PAGE_CACHE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
        if (!isSuccess) {
            try {
                Calendar lastUpdate = getCacheLastUpdate(MAIN_PAGE_CACHE);
                // With no cached page and error code 1001, the server's message is shown as a
                // toast; otherwise the fragment shows an update error stamped with the cache time,
                // which is null if never cached.
                if (lastUpdate == null && data.getError() == 1001)
                    Toast.makeText(getActivity(), data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                else getCurrentFragment().showErrorUpdate(lastUpdate);
            } catch (Exception ex){
                ex.printStackTrace();
            }

            if (getActivity() != null && getActivity().getSwipeRefreshLayout() != null) getActivity().getSwipeRefreshLayout().setRefreshing(false);
            return;
        }

        mainPageModel = data;
        // загружено с сервера: дальше снова из кэша
        ((TnsApplication) getActivity().getApplication()).setMainPageNeedUpdate(false);


        String json = new Gson().toJson(data);

        try {
            setCache(MAIN_PAGE_CACHE, json);
        } catch (NotAuthException nae){
            nae.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }

        MainActivity mainActivity = getActivity();
        // The model's sum is parsed as a double and copied into the login data's balance, so the
        // balance posted on the EventBus below matches the page.
        mainActivity.getTnsApi().getLoginServerData().setBalance(Double.valueOf(mainPageModel.getSumm()));

        // A null timestamp tells the fragment this data is fresh from the server rather than from
        // cache.
        showData(null);

        try {
            // On this success path the refresh spinner is stopped only inside this callback, after
            // the delegated account cards are saved.
            getActivity().getTnsApi().getDelegatedLsListByLs((isSuccess1, data1) -> {
                getActivity().getPresenter().saveLsCardsToCache(data1.getData());
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            });
        } catch (NotAuthException e) {
            e.printStackTrace();
        } catch (InternetUnavailableException e) {
            e.printStackTrace();
        }

        // Posting the updated login data comes before restarting the bus, which was stopped in
        // getMainPageData before the request.
        EventBus.getDefault().post(getLoginServerData());
        getActivity().startLoginServerDataEventBus();
    };


    void closePasswordBlock() {
        try {
            // Requests the server with false for the current account; the callback stores the
            // call's success as the hide-warning flag, and a request that cannot be sent stores
            // false.
            getActivity().getTnsApi().setHideBlockNotConfidencePassword(getActivity().getLs() ,false, (isSuccess, data) -> {
                MainActivity mainActivity = getActivity();
                mainActivity.getTnsApi().getLoginServerData().setPasswordConfidence_hideWarningBlock(isSuccess);
            });
        } catch (NotAuthException | RegionNotFoundException | InternetUnavailableException e) {
            e.printStackTrace();
            MainActivity mainActivity = getActivity();
            mainActivity.getTnsApi().getLoginServerData().setPasswordConfidence_hideWarningBlock(false);
        }
    }
    /**
     * Shows the cached banners; a missing cache or an authorization error passes null to the
     * fragment.
     */
    void loadHorizontalBannersFromCache() {
        try {
            if (hasCacheId(HORIZONTAL_BANNERS_CACHE)){
                String cacheJSON = getCache(HORIZONTAL_BANNERS_CACHE);
                BannersApiModel data = new Gson().fromJson(cacheJSON, BannersApiModel.class);
                mainPageFragment.updateHorizontalBanners(data.getBanners());
            } else
                mainPageFragment.updateHorizontalBanners(null);

        } catch (NotAuthException e) {
            mainPageFragment.updateHorizontalBanners(null);
            Log.e("MainPagePresenter", "loadHorizontalBannersFromCache: loadBanners(...): ", e);
        }
    }

    /**
     * Shows cached banners right away, then fetches new ones. A successful response is cached and
     * shown by re-reading the cache, so both paths render the same way. A failure clears the
     * banners with null.
     */
    void getHorizontalBannerLoad(){
        loadHorizontalBannersFromCache();

        try {
            getActivity().getTnsApi().loadBanners((isSuccess, data) -> {
                if (isSuccess) {
                    try {
                        String json = new Gson().toJson(data);
                        setCache(HORIZONTAL_BANNERS_CACHE, json);
                        loadHorizontalBannersFromCache();
                    } catch (NotAuthException nae) {
                        Log.e("MainPagePresenter", "loadHorizontalBannersFromCache: loadBanners(...): ", nae);
                    }

                } else mainPageFragment.updateHorizontalBanners(null);
            });
        } catch (NotAuthException | RegionNotFoundException | InternetUnavailableException e) {
            Log.e("MainPagePresenter", "loadHorizontalBannersFromCache: ", e);
            mainPageFragment.updateHorizontalBanners(null);
        }
    }

    private void saveNotificationsToCache(NotificationsApiModel data) {
        try {
            String json = new Gson().toJson(data);
            setCache(NOTIFICATIONS_CACHE, json);
        } catch (NotAuthException nae) {
            nae.printStackTrace();
        }
    }

    /**
     * Passes null to the fragment when the cache is absent, deserializes to null, or cannot be
     * read for lack of authorization.
     */
    private void loadNotificationsFromCache() {
        try {
            if (hasCacheId(NOTIFICATIONS_CACHE)){
                String cacheJSON = getCache(NOTIFICATIONS_CACHE);
                NotificationsApiModel data = new Gson().fromJson(cacheJSON, NotificationsApiModel.class);

                if (data == null) mainPageFragment.setVerticalNotificationsList(null);
                else mainPageFragment.setVerticalNotificationsList(
                        data.getNotifications()
                );
            } else
                mainPageFragment.setVerticalNotificationsList(null);

        } catch (NotAuthException e) {
            e.printStackTrace();
            mainPageFragment.setVerticalNotificationsList(null);
        }
    }

    /**
     * Same cache-first pattern as the banners, but the callback saves whatever data it receives
     * without checking isSuccess and then redisplays from the cache.
     */
    void loadVerticalNotifications() {
        loadNotificationsFromCache();
        try {
            getActivity().getTnsApi().loadNotifications(getActivity().getLs(),
                    (isSuccess, data) -> {
                        saveNotificationsToCache(data);
                        loadNotificationsFromCache();
            });
        } catch (NotAuthException | RegionNotFoundException | InternetUnavailableException e) {
            e.printStackTrace();
        }
    }

    void onSelectVerticalNotificationsItem(NotificationsApiModel.Button button) {
        // Notification buttons open a screen chosen by their type, with an empty data string.
        FragmentOpener.openFragmentByType(getActivity(), button.getType(), "");
    }

    /**
     * Reports a YandexMetrica event with region and banner-type attributes. When the region lookup
     * fails, the region attribute holds the exception text instead. The finally block makes sure
     * the banner type is added and the event is sent in both cases.
     */
    void sendYMetrikaEvent(String event, String bannerType) {
        Map<String, Object> attributes = new HashMap<>();
        try {
            attributes.put(
                    getActivity().getString(R.string.ymetrika_region),
                    getActivity().getTnsApi().getRegion(getActivity().getLs())
            );
        } catch (RegionNotFoundException e) {
            e.printStackTrace();
            attributes.put(getActivity().getString(R.string.ymetrika_region),e.toString());
        } finally {
            attributes.put(getActivity().getString(R.string.ymetrika_banner_type), bannerType);
            YandexMetrica.reportEvent(event, attributes);
        }
    }

    /**
     * The tap is reported first. Banners without ad content run their action, if they have one;
     * banners with ad content go to the ad screen through the router.
     */
    void onSelectHorizontalBanner(BannersApiModel.BannerData bannerData) {
        sendYMetrikaEvent(getActivity().getString(R.string.ymetrika_banner), bannerData.getYmetrika());
        if (bannerData.getAdvContent() == null) {
            if (bannerData.getAction() != null)
                doBannerAction(bannerData.getAction(), bannerData.getData());
        } else router.toAdScreen(bannerData);
    }

    void doBannerAction(String action, String data) {
        // "open-url" opens InfoUrlOpenFragment with the banner data as its argument; any other
        // action is treated as a fragment type for FragmentOpener.
        if ("open-url".equals(action))
            getActivity().openFragment(
                    InfoUrlOpenFragment.class,
                    this,
                    true,
                    false,
                    true,
                    args -> InfoUrlOpenFragment.newInstance(data));
        else FragmentOpener.openFragmentByType(getActivity(), action, data);

    }

    void getBillingNotificationsFromServer(){
        try {
            // On success the notifications are kept in the field, cached, handed to the fragment,
            // and the toolbar count is refreshed; a failed response changes nothing.
            getActivity().getTnsApi().getBillingNotifications(getActivity().getLs(), (isSuccess, data) -> {
                Log.e("Notification_MP","result: "+isSuccess + " data from server: "+data.getNotificationList().size());
                if (isSuccess){
                    billingNotifications = data;
                    saveBillingNotificationsToCache(data);
                    mainPageFragment.setBillingNotification(data);
                    mainPageFragment.updateNotificationCountInToolbar();
                }
            });
        } catch (RegionNotFoundException | InternetUnavailableException e) {
            e.printStackTrace();
        }
    }

    private void saveBillingNotificationsToCache(LoadBillingNotificationsData data) {
        try {
            String json = new Gson().toJson(data);
            setCache(BILLING_NOTIFICATIONS_CACHE, json);
        } catch (NotAuthException nae){
            nae.printStackTrace();
        }
    }

    /**
     * When a cached copy exists, only the cache is used and no server request is made; the server
     * is asked only when there is no cache entry.
     */
    void getBillingNotificationsFromCache(){
        try {
            if (hasCacheId(BILLING_NOTIFICATIONS_CACHE)) {
                LoadBillingNotificationsData data = new Gson().fromJson(
                        getCache(BILLING_NOTIFICATIONS_CACHE),
                        LoadBillingNotificationsData.class
                );
                mainPageFragment.setBillingNotification(data);
                mainPageFragment.updateNotificationCountInToolbar();
                Log.e("Notification_MP","data from cache: "+data.getNotificationList().size());
            }
            else getBillingNotificationsFromServer();

        } catch (NotAuthException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean beforeOnBackPressed() {
        return true;
    }
}
