/*
 * Presenter behind the digital receipt screens: it asks TnsApi for the email-receipt status, and
 * sends, confirms, changes, disconnects or deletes the receipt email. The status arrives as an
 * EmailModel, which is kept in memory and cached as Gson JSON under DIGITAL_RECEIPT_CACHE.
 * fLoadCache decides whether a status request first tries that cache. Api callbacks drive the UI:
 * they lock or unlock input on the fragment that asked, show dialogs, and open or pop fragments
 * through MainActivity. Flows that change the email mark the main page for update and reset
 * fLoadCache, so the next status request goes straight to the network.
 */
package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.yandex.metrica.YandexMetrica;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ru.pelmeria.tnsapi.DBHelper;
import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.EmailModel;
import ru.pelmeria.tnsapi.Model.SimpleServerData;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsApplication;
import ru.pelmeria.tnsmobile.addons.TnsFragment;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

public class DigitalReceiptPresenter extends Presenter<DigitalReceiptFragment> implements DigitalReceiptIPresenter {
    /**
     * Address from the last sendEmail call, kept so the async callback can show it in the
     * confirmation dialog. Each call overwrites it, and a successful delete clears it.
     */
    private String emailForConnect;

    /**
     * Cache id used with hasCacheId/getCache/deleteCacheId here and with DBHelper.setCache in
     * saveToCache.
     */
    public static final String DIGITAL_RECEIPT_CACHE = "DIGITAL-RECEIPT-PAGE";

    private EmailModel emailModel;
    private DigitalReceiptFragment digitalReceiptFragment;
    private DigitalReceiptDisconnectEmailFragment digitalReceiptDisconnectEmailFragment;
    private DigitalReceiptInfoFragment digitalReceiptInfoFragment;
    private DigitalReceiptConnectionFragment digitalReceiptConnectionFragment;
    private DigitalReceiptChangeEmail digitalReceiptChangeEmail;
    /**
     * While false, getDigitalReceiptStatus skips the cache and always requests the network; the
     * first request sets it true, and the connect, delete and email-change flows set it back to
     * false.
     */
    private Boolean fLoadCache = false;
    /**
     * Nullable wrapper; getfBackMenu reads null as false.
     */
    private Boolean fBackMenu;
    /**
     * Fragment that started the last status request. apiCallbackDigitalReceiptStatus uses its
     * runtime type to choose which held fragment gets locked, unlocked or filled.
     */
    private TnsFragment digitalStatusFragment;
    /**
     * Read by openNuzhnijFragment to choose between the main page and the digital receipt page.
     */
    private boolean backToMainPage;

    public DigitalReceiptPresenter(MainActivity activity, Bundle args, DigitalReceiptFragment fragment) {
        super(activity, args, fragment);
    }

    public DigitalReceiptPresenter(MainActivity activity) {
        this(activity, null, null);
    }

    @Override
    public DigitalReceiptBaseFragment getCurrentFragment() {
        // Casts the activity's current fragment, so it throws ClassCastException while a fragment
        // of another type is on top.
        return (DigitalReceiptBaseFragment) getActivity().getCurrentFragment();
    }

    /**
     * Returns whether a network refresh is still needed. With no cache entry, or on any parse
     * error (caught below), the result stays true. Otherwise the cached model is shown and
     * checkCacheForUpdate's verdict on the last update time is returned.
     */
    private boolean loadDigitalReceiptFromCache() {
        boolean result = true;
        try {
            if (hasCacheId(DIGITAL_RECEIPT_CACHE)) {
                // Malformed cache text makes JSONObject throw, so the catch leaves result true and
                // a network refresh follows.
                JSONObject dataCache = new JSONObject(getCache(DIGITAL_RECEIPT_CACHE));
                emailModel = (new Gson()).fromJson(dataCache.toString(), EmailModel.class);
                boolean needUpdate = checkCacheForUpdate(getCacheLastUpdate(DIGITAL_RECEIPT_CACHE), GregorianCalendar.getInstance());
                // Cached data is shown even when stale, so the screen has content while a refresh
                // runs.
                getDigitalReceiptFragment().showData(emailModel);
                result = needUpdate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Does nothing for an unauthenticated user. On the first call, or after fLoadCache was reset,
     * it goes straight to the network. On later calls it shows the cache and returns early unless
     * the cache is stale. Example: fLoadCache true and a fresh cache gives
     * loadDigitalReceiptFromCache() == false, so no request is made.
     */
    public void getDigitalReceiptStatus(TnsFragment fragment) {
        if (!getActivity().getTnsApi().getAuth()) {
            return;
        }

        if (fLoadCache && !loadDigitalReceiptFromCache()) {
            return;
        }

        // Set before the request, so later calls use the cache even when this request fails.
        setfLoadCache(true);
        try {
            // Must be stored before the request starts, because the callback uses it to pick its
            // target fragment.
            this.digitalStatusFragment = fragment;
            // Only the catch branches below stop this spinner synchronously; otherwise
            // apiCallbackDigitalReceiptStatus stops it.
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getActivity().getTnsApi().getDigitalReceiptStatus(apiCallbackDigitalReceiptStatus);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (RegionNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (InternetUnavailableException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the api to send a confirmation to the address. On success it marks the main page for
     * update, resets fLoadCache and shows the sent dialog for emailForConnect. The exception
     * branches unlock the current fragment's input.
     */
    public void sendEmail(String email, boolean isCheckRest) {
        try {
            emailForConnect = email;

            getActivity().getTnsApi().sendEmailForConnectDigitalReceipt(email, isCheckRest, (success, obj) -> {
                if (!success) {
                    // The server's error text is shown only in debug builds.
                    if (obj != null && TnsUtils.isDebug(getActivity())) {
                        Toast.makeText(getActivity().getApplicationContext(), obj.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    return;
                }
                ((TnsApplication) getActivity().getApplication()).setMainPageNeedUpdate(true);
                setfLoadCache(false);
                getCurrentFragment().showDialogSendEmail(emailForConnect);
            });
        } catch (NotAuthException e) {
            e.printStackTrace();

            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();

            getCurrentFragment().setLockInput(false);
        } catch (InternetUnavailableException e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

            getCurrentFragment().setLockInput(false);
        }
    }

    /**
     * The result is handled by apiCallbackDelete.
     */
    public void deleteEmail() {

        try {
            getActivity().getTnsApi().deleteEmailDigitalReceipt(apiCallbackDelete);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        } catch (InternetUnavailableException e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Если email не подтвержден
     */
    public void repeatEmail() {
        // Input is locked before the request; apiCallbackRepeat unlocks it on failure.
        try {
            if (getCurrentFragment() != null) {
                getCurrentFragment().setLockInput(true);
            }

            getActivity().getTnsApi().repeatEmailConfirmationDigitalReceipt(apiCallbackRepeat);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        } catch (InternetUnavailableException e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the code for the activity's current ls. On success it reads the address from
     * emailModel, so the status must already be loaded, then opens the main page. Any failure,
     * either at request time or in the callback, shows the error dialog and calls lockInput(true)
     * on the disconnect fragment.
     */
    void disconnectEmail(String code) {

        getDigitalReceiptDisconnectEmailFragment().lockInput(false);

        try {
            getActivity().getTnsApi().electronicReceiptDisconnectRequest(getActivity().getLs(), code, (success, simpleServerData) -> {
                // The server's error header and message are logged at error level for both
                // outcomes.
                Log.e("disconnectEmail", simpleServerData == null ? "answer = null" : "head: " + simpleServerData.getErrorHeader() + "\n Error: "+simpleServerData.getErrorMessage());
                if (success) {
                    getCurrentFragment().showDialogDisconnectSendEmail(this.emailModel.getSendKvtEmail());
                    getActivity().openMainPageFragment();
                } else {
                    getCurrentFragment().showErrorDialog();
                    getDigitalReceiptDisconnectEmailFragment().lockInput(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getCurrentFragment().showErrorDialog();
            getDigitalReceiptDisconnectEmailFragment().lockInput(true);
        }
    }

    /**
     * Order matters: checkErrorUpdateApp is checked first. When it returns true, input on the
     * requesting fragment is locked, the cache entry is deleted, and the callback returns without
     * stopping the spinner. Otherwise input is unlocked, and then the failure or success path
     * runs.
     */
    TnsNetCallback<EmailModel> apiCallbackDigitalReceiptStatus = (success, obj) -> {
        if (checkErrorUpdateApp(obj)) {
            try {
                if (digitalStatusFragment instanceof DigitalReceiptFragment) {
                    getDigitalReceiptFragment().setLockInput(true);
                } else if (digitalStatusFragment instanceof DigitalReceiptInfoFragment) {
                    getDigitalReceiptInfoFragment().setLockInput(true);
                }

                deleteCacheId(DIGITAL_RECEIPT_CACHE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            if (digitalStatusFragment instanceof DigitalReceiptFragment) {
                getDigitalReceiptFragment().setLockInput(false);
            } else if (digitalStatusFragment instanceof DigitalReceiptInfoFragment) {
                getDigitalReceiptInfoFragment().setLockInput(false);
            }
        }

        if (!success) {
            try {
                Calendar date = getCacheLastUpdate(DIGITAL_RECEIPT_CACHE);
                // A toast with the server message appears only when there has never been a cached
                // update and the error code is 1001. Otherwise showErrorUpdate gets the last
                // update time, which may be null. If obj is null while date is null, the call
                // throws, the catch only logs it, and the spinner is still stopped below.
                if (date == null && obj.getError() == 1001) {
                    Toast.makeText(getActivity(), obj.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    getCurrentFragment().showErrorUpdate(date);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (getActivity() != null) {
                if (getActivity().getSwipeRefreshLayout() != null) {
                    getActivity().getSwipeRefreshLayout().setRefreshing(false);
                }
            }
            return;
        }

        // The in-memory model is replaced before it is cached and shown, so later calls such as
        // disconnectEmail and apiCallbackRepeat read the newest status.
        this.emailModel = obj;

        // Saved under the activity's ls, which loadDigitalReceiptFromCache reads back on later
        // visits.
        saveToCache(getActivity().getDbHelper(), getActivity().getLs(), obj);

        if (digitalStatusFragment instanceof DigitalReceiptFragment) {
            getDigitalReceiptFragment().showData(this.emailModel);
        } else if (digitalStatusFragment instanceof DigitalReceiptInfoFragment) {
            getDigitalReceiptInfoFragment().showData(this.emailModel);
        }

        getActivity().getSwipeRefreshLayout().setRefreshing(false);
    };

    /**
     * Error code 10 opens the change-email screen. On success the fragment is refreshed, and the
     * dialog shows the address from emailModel's confirm information, so emailModel must be set.
     */
    TnsNetCallback<SimpleServerData> apiCallbackRepeat = (success, obj) -> {
        if (checkErrorUpdateApp(obj)) {
            return;
        }

        if (!success) {
            if (obj != null && obj.getError() == 10) {
                openDigitalReceiptChangeEmailFragment();
            }

            if (obj != null && TnsUtils.isDebug(getActivity())) {
                Toast.makeText(getActivity().getApplicationContext(), obj.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            getCurrentFragment().setLockInput(false);
            return;
        }

        getCurrentFragment().refreshFragment();


        getCurrentFragment().showDialogSendEmail(emailModel.getConfirmInformation().getEMAIL());
    };

    /**
     * On success it clears the email state and pops each named digital receipt entry. It then
     * marks the main page for update, resets fLoadCache, restores the default toolbar and opens a
     * fresh DigitalReceiptFragment, which becomes the held reference.
     */
    TnsNetCallback<SimpleServerData> apiCallbackDelete = (success, obj) -> {
        if (checkErrorUpdateApp(obj)) {
            return;
        }

        if (!success) {
            if (obj != null && TnsUtils.isDebug(getActivity())) {
                Toast.makeText(getActivity().getApplicationContext(), obj.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
            return;
        }

        emailModel = null;
        emailForConnect = null;
        // flag 1: pop inclusive
        getActivity().getSupportFragmentManager().popBackStack("DigitalReceiptChangeEmail", 1);
        getActivity().getSupportFragmentManager().popBackStack("DigitalReceiptConnectionFragment", 1);
        getActivity().getSupportFragmentManager().popBackStack("DigitalReceiptFragment", 1);
        getActivity().getSupportFragmentManager().popBackStack("DigitalReceiptInfoFragment", 1);

        ((TnsApplication) getActivity().getApplication()).setMainPageNeedUpdate(true);
        setfLoadCache(false);
        ((MainActivity) getCurrentFragment().getActivity()).initDefaultToolbar();
        setDigitalReceiptFragment((DigitalReceiptFragment) openFragment(DigitalReceiptFragment.class, this, true));
    };

    void openDigitalReceiptDisconnectEmailFragment() {
        setDigitalReceiptDisconnectEmailFragment((DigitalReceiptDisconnectEmailFragment) getActivity().openFragment(DigitalReceiptDisconnectEmailFragment.class, this, true));
    }

    public void openDigitalReceiptInfoFragment() {
        setDigitalReceiptInfoFragment((DigitalReceiptInfoFragment) openFragment(DigitalReceiptInfoFragment.class));
    }

    public void openDigitalReceiptConnectionFragment(boolean isOn) {
        // isOn reaches the new fragment only through this factory lambda, which calls
        // DigitalReceiptConnectionFragment.newInstance(isOn).
        setDigitalReceiptConnectionFragment((DigitalReceiptConnectionFragment) getActivity().openFragment(DigitalReceiptConnectionFragment.class, this, true, false,
                true, (view -> DigitalReceiptConnectionFragment.newInstance(isOn))));
    }

    /**
     * Connects receipts for the login's ls. Both outcomes reset fLoadCache and set backToMainPage,
     * so openNuzhnijFragment later returns to the main page. Only success sets CheckEmailKvtParam,
     * marks the main page for update and shows the email-sent dialog.
     */
    public void connectDigitalReceiptFromEntranceOnClick(String email) {
        try {
            getActivity().getTnsApi().connectReceipt(getLoginServerData().getLs(), email, true, (success, obj) -> {
                if (!success) {
                    if (obj != null && TnsUtils.isDebug(getActivity())) {
                        Toast.makeText(getActivity().getApplicationContext(), obj.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }
                    setfLoadCache(false);
                    setBackToMainPage(true);

                    return;
                }
                getLoginServerData().setCheckEmailKvtParam(true);
                ((TnsApplication) getActivity().getApplication()).setMainPageNeedUpdate(true);
                setfLoadCache(false);
                setBackToMainPage(true);
                getCurrentFragment().showEmailSentFromEntrance(email);
            });

        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getCurrentFragment().setLockInput(false);
        } catch (InternetUnavailableException e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            getCurrentFragment().setLockInput(false);
        }
    }

    public void openDigitalReceiptChangeEmailFragment() {
        setDigitalReceiptChangeEmail((DigitalReceiptChangeEmail) openFragment(DigitalReceiptChangeEmail.class));
    }

    public EmailModel getEmailModel() {
        return emailModel;
    }

    public void setEmailModel(EmailModel emailModel) {
        this.emailModel = emailModel;
    }

    public Boolean getfLoadCache() {
        return fLoadCache;
    }

    public void setfLoadCache(Boolean fLoadCache) {
        this.fLoadCache = fLoadCache;
    }

    public Boolean getfBackMenu() {
        if (fBackMenu == null) {
            return false;
        } else {
            return fBackMenu;
        }
    }

    public void setfBackMenu(Boolean fBackMenu) {
        this.fBackMenu = fBackMenu;
    }

    public DigitalReceiptChangeEmail getDigitalReceiptChangeEmail() {
        return digitalReceiptChangeEmail;
    }

    public void setDigitalReceiptChangeEmail(DigitalReceiptChangeEmail digitalReceiptChangeEmail) {
        this.digitalReceiptChangeEmail = digitalReceiptChangeEmail;
    }

    public DigitalReceiptConnectionFragment getDigitalReceiptConnectionFragment() {
        return digitalReceiptConnectionFragment;
    }

    public void setDigitalReceiptConnectionFragment(DigitalReceiptConnectionFragment digitalReceiptConnectionFragment) {
        this.digitalReceiptConnectionFragment = digitalReceiptConnectionFragment;
    }

    public DigitalReceiptFragment getDigitalReceiptFragment() {
        return digitalReceiptFragment;
    }

    public void setDigitalReceiptFragment(DigitalReceiptFragment digitalReceiptFragment) {
        this.digitalReceiptFragment = digitalReceiptFragment;
    }

    public DigitalReceiptInfoFragment getDigitalReceiptInfoFragment() {
        return digitalReceiptInfoFragment;
    }

    public void setDigitalReceiptInfoFragment(DigitalReceiptInfoFragment digitalReceiptInfoFragment) {
        this.digitalReceiptInfoFragment = digitalReceiptInfoFragment;
    }

    public DigitalReceiptDisconnectEmailFragment getDigitalReceiptDisconnectEmailFragment() {
        return digitalReceiptDisconnectEmailFragment;
    }

    public void setDigitalReceiptDisconnectEmailFragment(DigitalReceiptDisconnectEmailFragment digitalReceiptDisconnectEmailFragment) {
        this.digitalReceiptDisconnectEmailFragment = digitalReceiptDisconnectEmailFragment;
    }

    public void closeAdFragment() {
        getActivity().openFirstFragment();
    }

    public TnsFragment openAdFragment() {

        // The ad variant depends on whether the login data holds an empty email.
        if (getActivity().getTnsApi().getLoginServerData().getEmail().length() == 0) {
            return openFragment(DigitalReceiptAdNoEmailFragment.class, this, false, false); // без email
        } else {
            return openFragment(DigitalReceiptAdFragment.class, this, false, false); // email есть
        }
    }

    /**
     * Locks input, reports an analytics event whose value is the region for the current ls, and
     * then shows the connect dialog. If the region lookup throws, the raw ls is reported under the
     * same key instead.
     */
    public void subscribeToDigitalReceipt() {
        getCurrentFragment().setLockInput(true);

        Map<String, Object> eventMap = new HashMap<>();

        try {
            eventMap.put(getActivity().getString(R.string.yandex_app_digital_receipt_swhitch_on), getActivity().getTnsApi().getRegion(getActivity().getLs()));
        } catch (RegionNotFoundException e) {
            eventMap.put(getActivity().getString(R.string.yandex_app_digital_receipt_swhitch_on), getActivity().getLs());
        }

        YandexMetrica.reportEvent(getActivity().getString(R.string.yandex_app_statistics), eventMap);

        getCurrentFragment().showConnectAlertDialog();
    }

    /**
     * Locks input first, then goes on only when the current fragment is a
     * DigitalReceiptAdNoEmailFragment. It sends an email change using the login's ls and password.
     */
    public void sendEmailDigitalReceipt(String email) {
        getCurrentFragment().setLockInput(true);

        if (!(getCurrentFragment() instanceof DigitalReceiptAdNoEmailFragment)) {
            return;
        }

        try {
            getActivity().getTnsApi().sendEmailChange(
                    getLoginServerData().getLs(),
                    getLoginServerData().getPassword(),
                    email,
                    true,
                    true,
                    (success, obj) -> {
                        // Success resets fLoadCache, so the next status request fetches the new
                        // address.
                        if (success) {
                            setfLoadCache(false);

                            getCurrentFragment().showDialogSendEmail(email);
                        } else {
                            Log.d(getClass().getName() + ".sendEmailDigitalRec...", obj == null ? "answer = null" : obj.toString());
                            // The server's answer only goes to the debug log; the user sees a
                            // fixed network-error message, and input is unlocked.
                            Toast.makeText(getActivity(), "Ошибка сети", Toast.LENGTH_LONG).show();
                            getCurrentFragment().setLockInput(false);
                        }
                    }
            );
        } catch (NotAuthException ex) {
            ex.printStackTrace();

            getCurrentFragment().setLockInput(false);
        } catch (InternetUnavailableException ex) {
            Toast.makeText(getActivity().getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();

            getCurrentFragment().setLockInput(false);
        }
    }

    public boolean isBackToMainPage() {
        return backToMainPage;
    }

    public void setBackToMainPage(boolean backToMainPage) {
        this.backToMainPage = backToMainPage;
    }

    @Override
    public boolean beforeOnBackPressed() {
        return true;
    }

    /**
     * Restores the default toolbar, then opens the main page if backToMainPage was set. Otherwise
     * it reopens the digital receipt page with getfBackMenu(), where null counts as false.
     */
    public void openNuzhnijFragment() {
        getActivity().initDefaultToolbar();
        if (isBackToMainPage()) {
            getActivity().openMainPageFragment();
        } else {
            getActivity().openDigitalReceiptFragment(getfBackMenu(), true);
        }
    }

    /**
     * Static, so it needs only a DBHelper and an ls. It writes the Gson form that
     * loadDigitalReceiptFromCache parses back into an EmailModel.
     */
    public static void saveToCache(DBHelper dbHelper, String ls, EmailModel emailModel) {
        dbHelper.setCache(ls, DIGITAL_RECEIPT_CACHE, (new Gson()).toJson(emailModel));
    }
}
