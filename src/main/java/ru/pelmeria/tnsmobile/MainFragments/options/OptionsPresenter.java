/*
 * Serves as the presenter behind the options screens: it opens the password, ban-without-auth,
 * delegation and push-reminder fragments, keeps a reference to each, and sends their requests
 * through the activity's TnsApi. Each request follows a pattern: lock the fragment's input and
 * show progress, often render cached values first, then update the cache and the fragment in the
 * network callback. The OPTIONS_* keys name cache entries shared between those callbacks and the
 * cache readers, and delegation calls also change the login server data (slave flag, master LS).
 * Most request methods use the stored fragment without a null check, so the matching open method
 * must have stored it first.
 */
package ru.pelmeria.tnsmobile.MainFragments.options;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.GregorianCalendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.BanWithoutAuthModel;
import ru.pelmeria.tnsapi.Model.CanDelegateManageSwitcherData;
import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsapi.Model.OptionsEmailData;
import ru.pelmeria.tnsapi.Model.PushOptionsModel;
import ru.pelmeria.tnsapi.Model.SimpleServerData;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.TnsDialog;

public class OptionsPresenter extends Presenter<OptionsFragment> implements OptionsIPresenter {

    /**
     * Error codes compared with OptionsEmailData.getError() in sendChangePassword: code 1 puts the
     * server message under the old-password field, code 3 puts it under the new-password field,
     * and any other code shows an alert with the server header and message.
     */
    private static final int INCORRECT_OLD_PASSWORD = 1;
    private static final int PASSWORD_CHANGE_ERROR = 2;
    private static final int PASWORD_IS_SHORT = 3;

    /**
     * Cache keys for the base presenter's setCache/getCache/hasCacheId/getCacheLastUpdate.
     * OPTIONS_PUSH and OPTIONS_BANWITHOUTAUTH_SWITCH hold Gson JSON of the whole model. The
     * delegation keys hold only the strings "true" or "false".
     */
    public static final String OPTIONS_PUSH = "OPTIONS-PUSH";
    public static final String OPTIONS_EMAIL_CACHE = "OPTIONS-EMAIL";
    public static final String OPTIONS_BANWITHOUTAUTH_SWITCH = "BAN-WITHOUT-AUTH_SWITCH";
    public static final String OPTIONS_CAN_DELEGATE_SWITCH = "CAN-DELEGATE_SWITCH";
    public static final String OPTIONS_IS_SLAVE_CACHE = "OPTIONS-IS_SLAVE_LS";
    public static final String STATE_TNS_DIALOG_TAG = "OPTIONS-TNS-DIALOG-TAG";

    /**
     * Set by the open*Option methods from what openFragment returned and read back by the network
     * callbacks. Each stays null until its screen has been opened through this presenter.
     */
    private OptionsPasswordFragment optionsPasswordFragment;
    private OptionsBanWithouAuthFragment optionsBanWithouAuthFragment;
    private OptionsCanDelegateFragment optionsCanDelegateFragment;
    private OptionsPushMessageReminderFragment optionsPushMessageReminderFragment;
    /**
     * Created on first use by getDialog and then reused, so the stop-delegation dialog keeps one
     * instance unless setDialog replaces it.
     */
    private TnsDialog dialog = null;
    /**
     * Filled from the cache by loadPushOptionsFromCache, set to null when there is no cache entry
     * or it fails to parse, and replaced by the server answer after a successful loadPushOptions.
     */
    private PushOptionsModel pushOptions;
    /**
     * The ban-without-auth status last sent by setBanWithoutAuthStatus. On failure its callback
     * passes the negated value to returnBackSwitch.
     */
    private boolean lastStatus;

    public PushOptionsModel getPushOptions() {
        return pushOptions;
    }

    public void setPushOptions(PushOptionsModel pushOptions) {
        this.pushOptions = pushOptions;
    }

    public OptionsPresenter(MainActivity activity) {
        super(activity, null, null);
    }

    public OptionsPresenter(MainActivity activity, Bundle bundle, OptionsFragment currentFragment) {
        super(activity, bundle, currentFragment);
    }

    // направить пользователя на фрагмент обновления email
    public void openEmailOption() {
        // A fresh OptionsEmailPresenter does the navigation, so this presenter keeps no reference
        // to the email fragment.
        new OptionsEmailPresenter(getActivity()).openOptionsEmailFragmentFromOptions();
    }
    public void openEmailOptionFromDelegation() {
        new OptionsEmailPresenter(getActivity()).openOptionsEmailFragmentFromDelegation();
    }

    
    // направить пользователя на фрагмент смены пароля
    public void openPasswordOption() {

        // openFragment's result is cast and stored so that sendChangePassword and its callback can
        // reach the password screen later.
        setOptionsPasswordFragment((OptionsPasswordFragment)openFragment(OptionsPasswordFragment.class));
    }

    public void openBanWithoutAuthOption() {
        setOptionsBanWithoutAuthFragment((OptionsBanWithouAuthFragment) openFragment(OptionsBanWithouAuthFragment.class));
    }

    public void setOptionsBanWithoutAuthFragment(OptionsBanWithouAuthFragment optionsBanWithouAuthFragment) {
        this.optionsBanWithouAuthFragment = optionsBanWithouAuthFragment;
    }

    public OptionsBanWithouAuthFragment getOptionsBanWithoutAuthFragment() {
        return optionsBanWithouAuthFragment;
    }

    // направить пользователя на фрагмент настроек делегирования
    public void openDelegationOption() {
        setOptionsCanDelegateFragment((OptionsCanDelegateFragment) openFragment(OptionsCanDelegateFragment.class));
    }

    public void setOptionsCanDelegateFragment(OptionsCanDelegateFragment optionsCanDelegateFragment) {
        this.optionsCanDelegateFragment = optionsCanDelegateFragment;
    }

    public OptionsCanDelegateFragment getOptionsCanDelegateFragment() {
        return optionsCanDelegateFragment;
    }

    public OptionsPasswordFragment getOptionsPasswordFragment() {
        return optionsPasswordFragment;
    }

    public void setOptionsPasswordFragment(OptionsPasswordFragment optionsPasswordFragment) {
        this.optionsPasswordFragment = optionsPasswordFragment;
    }

    public void openNotificationSendReadingOption(){
        setOptionsPushMessageReminderFragment((OptionsPushMessageReminderFragment) openFragment(OptionsPushMessageReminderFragment.class));
    }

    public OptionsPushMessageReminderFragment getOptionsPushMessageReminderFragment() {
        return optionsPushMessageReminderFragment;
    }

    public void setOptionsPushMessageReminderFragment(OptionsPushMessageReminderFragment optionsPushMessageReminderFragment) {
        this.optionsPushMessageReminderFragment = optionsPushMessageReminderFragment;
    }


    /**
     * Always allows back navigation; the options presenter has nothing to finish first.
     */
    @Override
    public boolean beforeOnBackPressed() {
        return true;
    }

    // получить текущий фрагмент на MainActivity
    @Override
    public OptionsBaseFragment getCurrentFragment(){
        // Throws ClassCastException if the activity is showing a fragment that is not an
        // OptionsBaseFragment. The error paths of the load callbacks use this to show when the
        // cached data was last updated.
        return (OptionsBaseFragment) getActivity().getCurrentFragment();
    }

    // отправить данные на изменение пароля
    public void sendChangePassword(String oldPass, String newPass, String repeatNewPass){

        //получить фрагмент, у которого необходимо заблокировать ввод
        final OptionsPasswordFragment optionsPasswordFragment = getOptionsPasswordFragment();

        // провреить, не утек ли фрагмент
        if (optionsPasswordFragment == null){
            return;
        }

        // Input stays locked while the request runs. The mismatch return, the callback (when the
        // fragment still exists) and the offline catch each unlock it again.
        optionsPasswordFragment.setLockInput(true);

        // проверка нового и проверочного паролей на соответствие
        if (!repeatNewPass.equals(newPass)){
            optionsPasswordFragment.showPasswordsIsNotEquals();
            optionsPasswordFragment.setLockInput(false);

            return;
        }

        try {
            // вызов API на смену пароля по коллбеку
            getActivity().getTnsApi().sendChangePassword( getLoginServerData().getLs(), oldPass, newPass, repeatNewPass, new TnsNetCallback<OptionsEmailData>() {

                @Override
                public void afterReceive(final boolean result, final OptionsEmailData data) {

                    // получить фрагмент, у которого необходимо заблокировать ввод
                    OptionsPasswordFragment optionsPasswordFragment = getOptionsPasswordFragment();

                    // передеачи обработки ответа в зависимости от состояния фраагмента
                    if (optionsPasswordFragment != null){
                        // снять блокировку до показа ошибки: разблокированное поле, получив фокус, сбрасывает ошибку
                        optionsPasswordFragment.setLockInput(false);
                        // если смена пароля успешна
                        if (result) {
                            // если задан email - показать сообщение об успехе с предложением проверить почту
                            if (getActivity().getUser_email() != null && !getActivity().getUser_email().equals("")) {
                                optionsPasswordFragment.showDialog(optionsPasswordFragment.getString(R.string.OptionsNewPasswordSuccessTitle)
                                    , optionsPasswordFragment.getString(R.string.OptionsNewPasswordSuccessMessage, getActivity().getUser_email())
                                    , false);
                            // иначе - показать только сообщение об успехе
                            } else {
                                optionsPasswordFragment.showError(R.string.OptionsNewPasswordSuccessTitle);
                            }

                            // Fields are cleared only after success. On failure the typed values
                            // stay so the user can correct the flagged field.
                            optionsPasswordFragment.cleanInputFieldView();

                        } else {
                            // A failed result with no data is treated as the service being
                            // unavailable, with the generic title and body strings.
                            if (data != null) {
                                switch (data.getError()) {
                                    case INCORRECT_OLD_PASSWORD:  // старый введён не правильно
                                        optionsPasswordFragment.setOldPasswordError(data.getErrorMessage());
                                        break;

                                    case PASWORD_IS_SHORT:    // новый короткий
                                        optionsPasswordFragment.setNewPasswordError(data.getErrorMessage());
                                        break;

                                    default:
                                        optionsPasswordFragment.showAlert(data.getErrorHeader(), data.getErrorMessage());
                                        break;
                                }

                            } else {
                                optionsPasswordFragment.showAlert(getActivity().getText(R.string.ServiceIsUnavailable).toString(), getActivity().getText(R.string.ServiceIsUnavailableBody).toString());
                            }
                        }

                    } else {
                        // The screen is gone, so the answer is only written to the debug log.
                        Log.d(OptionsPresenter.this.getClass().getName() + ".sendChangePassword()", "_optionsPasswordFragment is null\nanswer: "+ data);
                    }
                }
            });
        } catch (InternetUnavailableException ex) {
            // The request was never sent, so input is unlocked here and the exception message is
            // shown as a toast.
            optionsPasswordFragment.setLockInput(false);
            Toast.makeText(getActivity().getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // возвращает является ли текуший ЛС - подчинённным другого
    private boolean isSlaveLs(){
        // True only when both flags are set. Example: isSlave true but isAllowDelegation false
        // gives false, which hides the slave warning in updateCanDelegateByCache.
        return getLoginServerData().isAllowDelegation() && getLoginServerData().isSlave();
    }

    // загрузка с сервера состояния разрешения на делегирование
    public void updateCanDelegateOption(){
        try {
            // пользователь не разрешен как делегированный
            // или не авторизован
            if (!getActivity().isAllowedDelegation())
                return;

            // отобразить на фрагменте что идёт обновление и запретить изменение переключателя
            getOptionsCanDelegateFragment().beginUpdate();
            getOptionsCanDelegateFragment().setLockInput(true);

            // загрузить данные из кэша. в случае отсутствия данных в кэше - картинка по умолчанию (false)
            updateCanDelegateByCache();

            // запрос доступного количества делегирования и мастер ЛС по api
            getActivity().getTnsApi().getCanCountDelegate( getActivity().getTnsApi().getLs(), new TnsNetCallback<CanDelegateManageSwitcherData>() {
                @Override
                public void afterReceive(boolean result, CanDelegateManageSwitcherData data) {
                    try {
                        if (result) {
                            // выцепить мастер ЛС
                            getLoginServerData().setMasterLs(data.getMasterLs());

                            // не залочен, значит разрешен - он и так разрешен
                            if (!data.getResult())
                                return;

                            // если можно делегировать - положить в кэш true, иначе - false
                            if (data.isCanDelegate())
                                setCache(OPTIONS_CAN_DELEGATE_SWITCH, "true");
                            else
                                setCache(OPTIONS_CAN_DELEGATE_SWITCH, "false");

                            if (data.isSlave())
                                setCache(OPTIONS_IS_SLAVE_CACHE, "true");
                            else
                                setCache(OPTIONS_IS_SLAVE_CACHE, "false");

                            // The delegation screen may have been closed while the request ran. In
                            // that case the cache is still updated but nothing is drawn.
                            if (getOptionsCanDelegateFragment() == null)
                                return;

                            // Redraw from the values just cached, then unlock the switch.
                            updateCanDelegateByCache();

                            // снять блокировку ввода
                            getOptionsCanDelegateFragment().setLockInput(false);

                        } else {
                            // залочен — в кэш ничего...

                            Log.d(OptionsPresenter.this.getClass().getName(), (data==null?"answer = null":data.toString()));

                            // показать/заактивить переключатель с делегированием для тех кто разрешён от региона для этого
                            if (getOptionsCanDelegateFragment() == null)
                                return;

                            // A failed answer writes nothing to the cache, so the switch keeps
                            // showing the previously cached state.
                            updateCanDelegateByCache();
                        }

                        // Reached only when the fragment exists, on either the success or the
                        // failure branch.
                        getOptionsCanDelegateFragment().endUpdate();
                    } catch (NotAuthException ex){
                        // NotAuthException from the cache calls inside the callback is only
                        // printed.
                        ex.printStackTrace();
                    }
                }
            });

        } catch (NotAuthException ex) {
            ex.printStackTrace();

            // The request was not sent because the user is not authorized. The lock and progress
            // set above are undone.
            getOptionsCanDelegateFragment().setLockInput(false);
            getOptionsCanDelegateFragment().endUpdate();

        } catch (InternetUnavailableException ex) {
            // Offline: undo the lock and progress, and show the exception message.
            getOptionsCanDelegateFragment().setLockInput(false);
            getOptionsCanDelegateFragment().endUpdate();
            Toast.makeText(getActivity().getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // обновить данные о делегировании данными из кэша
    public void updateCanDelegateByCache() throws NotAuthException {
        // hasCacheId is checked first so getCache is not called for a missing key. The switch
        // turns on only for the exact text "true", and the slave warning can show only when it is
        // on. Example: cache "true" with a slave login that allows delegation shows the switch on
        // with the warning. Cache "false" or no entry shows it off with no warning.
        if (hasCacheId(OPTIONS_CAN_DELEGATE_SWITCH) && (getCache(OPTIONS_CAN_DELEGATE_SWITCH)).equals("true")) {
            // isSlaveLs reads the login server data, not OPTIONS_IS_SLAVE_CACHE.
            getOptionsCanDelegateFragment().setSlaveWarnVisibility(isSlaveLs());
            getOptionsCanDelegateFragment().setCanDelegate(true);
        } else {
            getOptionsCanDelegateFragment().setSlaveWarnVisibility(false);
            getOptionsCanDelegateFragment().setCanDelegate(false);
        }
    }

    // изменение параметра разрешения на делегирование через API на сервере
    public void toggleCanDelegation(boolean newValue){
        // пользователь не разрешен для делегирования или не авторизован
        if (!getActivity().isAllowedDelegation())
            return;

        // заблокировать ввод и начать обновление
        getOptionsCanDelegateFragment().setLockInput(true);
        getOptionsCanDelegateFragment().beginUpdate();

        RequestBody json;
        try {
            // Sends the requested switch value for the current LS. The callback caches the
            // server's resulting state.
            getActivity().getTnsApi().toggleCanDelegation( getActivity().getTnsApi().getLs(), newValue, new TnsNetCallback<CanDelegateManageSwitcherData>() {
                @Override
                public void afterReceive(boolean result, CanDelegateManageSwitcherData data) {
                    try {

                        // Returning here still runs the finally block below, which unlocks the
                        // switch.
                        if (getActivity() == null) return;

                        if (result) {
                            // если можно делегировать - положить в кэш true, иначе - false
                            if (data.isCanDelegate()) {
                                setCache(OPTIONS_CAN_DELEGATE_SWITCH, "true");

                                // если не разрешён для делегирования - то он и не подчинённый
                            } else {
                                setCache(OPTIONS_CAN_DELEGATE_SWITCH, "false");

                                // обновить параметры слейва для текущего пользователя
                                getLoginServerData().setSlave(false);
                                getLoginServerData().setMasterLs(null);
                                getActivity().getTnsApi().setLoginByDelegation(false);
                            }

                            // будет вычитан ниже, после всех операций
                            if (data.isSlave())
                                setCache(OPTIONS_IS_SLAVE_CACHE, "true");
                            else
                                setCache(OPTIONS_IS_SLAVE_CACHE, "false");

                        } else {

                            Log.d(OptionsPresenter.this.getClass().getName(), (data == null ? "answer = null" : data.toString()));
                        }

                        // обновить состояние поля включения делегирования из кэша
                        updateCanDelegateByCache();
                    }
                    catch (NotAuthException ex){
                        ex.printStackTrace();

                    } finally {
                        // Unlocks and ends progress for every outcome of the callback, including
                        // the early return and a NotAuthException.
                        getOptionsCanDelegateFragment().setLockInput(false);
                        getOptionsCanDelegateFragment().endUpdate();
                    }
                }
            });

        } catch (NotAuthException ex) {
            ex.printStackTrace();
        } catch (InternetUnavailableException ex) {
            Toast.makeText(getActivity().getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            getOptionsCanDelegateFragment().setLockInput(false);
            getOptionsCanDelegateFragment().endUpdate();
        }
        json = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "{"
                        + "\"value\":\""
                        + (newValue ? "true" : "false")
                        + "\""
                        + "}"
        );
    }


    // направить пользователя на фрагмент электронной квитанции
    public void openDigitalReceiptOption() {

        // Navigation is delegated entirely to the activity.
        getActivity().openDigitalReceiptFragment(true);
    }


    /**
     * Lazily creates the dialog on the activity and returns the same instance on later calls.
     */
    public TnsDialog getDialog() {

        if (dialog == null) {
            dialog = new TnsDialog(getActivity());
        }

        return dialog;
    }
    public void setDialog(TnsDialog dialog) {
        this.dialog = dialog;
    }

    public boolean isLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(boolean lastStatus) {
        this.lastStatus = lastStatus;
    }

    /**
     * Builds a question dialog that shows the stored master LS. The positive button asks the
     * server to remove the link between the current LS (slave) and that master.
     */
    public void showStopDelegationDialog(){
        getDialog().setPositiveButtonText(getActivity().getResources().getText(R.string.fragment_options_can_delegate_positive_button).toString())
                .setNegativeButtonText(getActivity().getResources().getText(R.string.fragment_options_can_delegate_negative_button).toString())
                .setDialogType(TnsDialog.DialogTypes.dtQuestionWithLS)
                .setHeader(getActivity().getResources().getText(R.string.fragment_options_can_delegate_dialog_header).toString())
                .setLsAlias(getActivity().getResources().getText(R.string.fragment_options_can_delegate_ls_alias).toString())
                .setLs(getLoginServerData().getMasterLs())
                .setPositiveOnClickListener((dialog, which) -> {
                    try {
                        // The card pairs the current login's LS as slave with the stored master
                        // LS, which the success branch below clears.
                        DelegateLsCard delegateLs = new DelegateLsCard();
                        delegateLs.setSlave_ls(getLoginServerData().getLs());
                        delegateLs.setMaster_ls(getLoginServerData().getMasterLs());
                        getActivity().getTnsApi().removeDelegatedlLS(delegateLs, (result, answer) -> {
                            // Success needs both a true result and a DelegateLsCard answer.
                            // Anything else, including a null answer, goes to the error toast.
                            if (result && answer instanceof DelegateLsCard) {
                                getLoginServerData().setSlave(false);
                                getLoginServerData().setMasterLs(null);
                                getActivity().getTnsApi().setLoginByDelegation(false);

                                // установить на кэше "я, мол - не слейв" и обновить состояние поля делегирования
                                try {
                                    // Mirrors the local reset in the cache and redraws the
                                    // delegation switch. This requires the delegation fragment to
                                    // be stored.
                                    setCache(OPTIONS_IS_SLAVE_CACHE, "false");
                                    updateCanDelegateByCache();
                                } catch (NotAuthException ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // The toast includes the server's error header and message, or
                                // "answer = null" when there is no answer. The same detail goes to
                                // the debug log.
                                Toast.makeText(getActivity(), "При удалении произошла ошибка.\n" + (answer!=null ? answer.getErrorHeader() +"\n"+ answer.getErrorMessage() : "answer = null"), Toast.LENGTH_SHORT).show();
                                Log.d("showStopDelegati...", (answer!=null ? answer.toString() : "answer = null"));
                            }
                        });
                    } catch (NotAuthException e) {
                        e.printStackTrace();
                    } catch (InternetUnavailableException ex) {
                        Toast.makeText(getActivity().getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
    }

    /**
     * Handles the answer to getBanWithoutAuthStatus. When checkErrorUpdateApp flags the answer,
     * the switch is locked and the cached status deleted, so the stale value is not drawn from the
     * cache again. Exceptions here are only printed.
     */
    TnsNetCallback<BanWithoutAuthModel> apiCallbackBanWithoutAuth = (result, answer) -> {

        if (checkErrorUpdateApp(answer)) {
            try {
                getOptionsBanWithoutAuthFragment().setLockInput(true);
                deleteCacheId(OPTIONS_BANWITHOUTAUTH_SWITCH);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        // All remaining paths unlock the switch before handling the result.
        getOptionsBanWithoutAuthFragment().setLockInput(false);

        if (!result) {

            try {
                // With no cache timestamp and error code 1001, the server message is shown as a
                // toast. Otherwise showErrorUpdate gets the timestamp, which may be null when the
                // code differs. A null answer with no cache throws here and is only printed.
                Calendar cacheCalendar = getCacheLastUpdate(OPTIONS_BANWITHOUTAUTH_SWITCH);
                if (cacheCalendar == null && answer.getError() == 1001) {
                    Toast.makeText(getActivity(), answer.getErrorMessage(), Toast.LENGTH_SHORT).show();
                } else
                    getCurrentFragment().showErrorUpdate(cacheCalendar);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Отключенние индикатора обновления
            if (getActivity() != null && getActivity().getSwipeRefreshLayout() != null) {
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            }
            return;
        }

        // The whole answer is cached as JSON so loadBanWithoutAuthFromCache can restore the same
        // model later.
        String cachedData = new Gson().toJson(answer);

        try {
            setCache(OPTIONS_BANWITHOUTAUTH_SWITCH, cachedData);

        } catch (NotAuthException ex) {
            ex.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }
        getOptionsBanWithoutAuthFragment().showData(answer);

        // Отключенние индикатора обновления
        getActivity().getSwipeRefreshLayout().setRefreshing(false);
    };

    /**
     * isAuth must not be null, because it is unboxed. When isAuth is true, the cached status is
     * drawn first and the request is skipped if the cache is still fresh. Example: fresh cache
     * means no request; stale or missing cache means a request. When isAuth is false, the cache is
     * neither drawn nor consulted and the request is always sent.
     */
    public void getBanWithoutAuthStatus(Boolean isAuth){
        try {
            // Если пользователь анонимный то ничего не делаем
            if (!getActivity().getTnsApi().getAuth()) return;

            if (isAuth && !loadBanWithoutAuthFromCache()) return;

            // включение индикатора обновления
            getActivity().getSwipeRefreshLayout().setRefreshing(true);

            // Results arrive in apiCallbackBanWithoutAuth, which turns the indicator off again.
            getActivity().getTnsApi().getBanWithoutAuthStatus(apiCallbackBanWithoutAuth);

        } catch (NotAuthException e) {
            // Each dispatch failure shows its own toast and stops the refresh indicator the try
            // started.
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
     * Returns whether a network refresh is needed: true when there is no cache, when the cached
     * JSON fails to parse, or when checkCacheForUpdate finds the last update too old compared with
     * now. Cached data is drawn even when it is stale.
     */
    private boolean loadBanWithoutAuthFromCache() {
        try {
            // Чтение данных из кэша если он есть
            if (hasCacheId(OPTIONS_BANWITHOUTAUTH_SWITCH)) {

                // Parsing with JSONObject first means malformed text throws JSONException. The
                // catch below then returns true, so the data is fetched instead.
                JSONObject jData = new JSONObject(getCache(OPTIONS_BANWITHOUTAUTH_SWITCH));

                BanWithoutAuthModel cachedData = new Gson().fromJson(jData.toString(), BanWithoutAuthModel.class);

                // проверка таймаута загрузки
                boolean updateNow = checkCacheForUpdate(getCacheLastUpdate(OPTIONS_BANWITHOUTAUTH_SWITCH), GregorianCalendar.getInstance());

                getOptionsBanWithoutAuthFragment().showData(cachedData);

                return updateNow;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Handles the answer to setBanWithoutAuthStatus. On an update-app error or a failed result,
     * returnBackSwitch gets the negation of the status just sent. Example: the user turns it on
     * (true), the request fails, and returnBackSwitch(false) is called.
     */
    TnsNetCallback<BanWithoutAuthModel> apiCallbackSetBanWithoutAuth = (result, answer) -> {
        
        if (checkErrorUpdateApp(answer)) {
            getOptionsBanWithoutAuthFragment().returnBackSwitch(!isLastStatus());
            return;
        }

        if (!result) {

            // The server message is shown only when there is an answer. The switch is still
            // reverted below either way.
            if (answer != null)
                Toast.makeText(getActivity(), answer.getErrorMessage(), Toast.LENGTH_SHORT).show();

            // Отключенние индикатора обновления
            if (getActivity() != null && getActivity().getSwipeRefreshLayout() != null) {
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            }

            getOptionsBanWithoutAuthFragment().returnBackSwitch(!isLastStatus());
            return;
        }

        // A successful answer replaces the cached status in the same JSON form that the loader
        // reads.
        String cachedData = new Gson().toJson(answer);

        try {
            setCache(OPTIONS_BANWITHOUTAUTH_SWITCH, cachedData);

        } catch (NotAuthException ex) {
            ex.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }
        getOptionsBanWithoutAuthFragment().showData(answer);

        // Отключенние индикатора обновления
        getActivity().getSwipeRefreshLayout().setRefreshing(false);
    };

    /**
     * status must not be null, because setLastStatus unboxes it.
     */
    public void setBanWithoutAuthStatus(Boolean status) {
        try {
            // Включенние индикатора обновления
            getActivity().getSwipeRefreshLayout().setRefreshing(true);

            // Если пользователь анонимный то ничего не делаем
            if (!getActivity().getTnsApi().getAuth()) return;

            // Stored before sending so apiCallbackSetBanWithoutAuth knows which value to revert
            // from.
            setLastStatus(status);

            getActivity().getTnsApi().setBanWithoutAuthStatus(status, apiCallbackSetBanWithoutAuth);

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
     * Stores the model as Gson JSON under OPTIONS_PUSH, the form loadPushOptionsFromCache parses
     * back. If the user is not authorized, the only result is a toast.
     */
    private void putPushOptionsToCache(PushOptionsModel model) {
        try {
            String cachedData = new Gson().toJson(model);
            setCache(OPTIONS_PUSH, cachedData);

        } catch (NotAuthException ex) {
            ex.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }
    }

    private void showLoadPushError(PushOptionsModel answer) {
        try {
            // Without a cache timestamp, the server message is shown as a toast. Otherwise the
            // current fragment shows the update error with the last cache time. A null answer with
            // no cache throws and is only printed.
            Calendar cacheCalendar = getCacheLastUpdate(OPTIONS_PUSH);
            if (cacheCalendar == null)
                Toast.makeText(getActivity(), answer.getErrorMessage(), Toast.LENGTH_SHORT).show();
            else
                getCurrentFragment().showErrorUpdate(cacheCalendar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * The order matters: lock input, load pushOptions from the cache, and refresh so cached values
     * show while the request runs. A successful answer is then cached, replaces pushOptions and is
     * drawn by a second refresh.
     */
    public void loadPushOptions(){
        getActivity().getSwipeRefreshLayout().setRefreshing(true);
        getOptionsPushMessageReminderFragment().lockInput(true);
        loadPushOptionsFromCache();
        getOptionsPushMessageReminderFragment().refreshData();
        try {
            getActivity().getTnsApi().getPushOptions( getActivity().getLs(), (result, answer) -> {
                if (result) {
                    putPushOptionsToCache(answer);
                    setPushOptions(answer);
                    getOptionsPushMessageReminderFragment().refreshData();

                } else {
                    showLoadPushError(answer);
                }
                // Runs after both success and failure, so input is never left locked once the
                // answer arrives.
                getOptionsPushMessageReminderFragment().lockInput(false);
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            });
            
        } catch (NotAuthException | InternetUnavailableException | RegionNotFoundException ex) {
            // The request was not sent. A failed snackbar is shown, and the lock and indicator
            // from the start are undone.
            ex.printStackTrace();
            getOptionsPushMessageReminderFragment().showSnackbar(false);
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            getOptionsPushMessageReminderFragment().lockInput(false);
        }
    }

    private void loadPushOptionsFromCache(){

        try {
            if (hasCacheId(OPTIONS_PUSH)) {

                JSONObject jData = new JSONObject(getCache(OPTIONS_PUSH));

                // The JSONObject round-trip rejects malformed text before Gson runs. Any exception
                // leaves pushOptions null rather than partly filled.
                pushOptions = new Gson().fromJson(jData.toString(), PushOptionsModel.class);

            } else pushOptions = null;

        } catch (Exception ex) {
            ex.printStackTrace();
            pushOptions = null;
        }
    }

    /**
     * The values to save come from the fragment's getOptions, not from the field. The local
     * pushOptions shadows the field, which keeps its last loaded value.
     */
    void savePushOptions(){
        try {
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getOptionsPushMessageReminderFragment().lockInput(true);
            PushOptionsModel pushOptions = getOptionsPushMessageReminderFragment().getOptions();
            // Sends the switch, day of month, hour and minute for the activity's LS.
            getActivity().getTnsApi().setPushOptions(
                    getActivity().getLs(), pushOptions.isSwitchOn(), pushOptions.getDayOfMonth(), pushOptions.getHourOfDay(), pushOptions.getMinuteOfHour(),
                    (result, answer) -> {
                        getOptionsPushMessageReminderFragment().lockInput(false);
                        getActivity().getSwipeRefreshLayout().setRefreshing(false);
                        // On success, the values sent are cached, not the server answer. On
                        // failure, refreshData runs as in loadPushOptions, with the field left
                        // unchanged.
                        if (result) putPushOptionsToCache(pushOptions);
                        else getOptionsPushMessageReminderFragment().refreshData();
                        getOptionsPushMessageReminderFragment().showSnackbar(result);
                    });

        } catch (NotAuthException | RegionNotFoundException | InternetUnavailableException ex) {
            // Dispatch failed: report failure, undo the lock and indicator, and refresh the
            // fragment the same way a failed save does.
            ex.printStackTrace();
            getOptionsPushMessageReminderFragment().showSnackbar(false);
            getOptionsPushMessageReminderFragment().lockInput(false);
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            getOptionsPushMessageReminderFragment().refreshData();
        }
    }
}
