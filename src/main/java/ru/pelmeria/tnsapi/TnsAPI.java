/*
 * Wraps the account server's REST API, a local SQLite database and the current login state behind
 * one Parcelable object. The constructor and setContext open the database through DBHelper,
 * restore a stored LoginServerData from a global parameter, and build the Retrofit Api through
 * createApi. Most request methods follow the same steps: checkForAuth, then isOnline, then
 * getRegion on the first two characters of an account number, then a subscription with an
 * ApiObserver. The observer delivers the parsed SimpleServerData subclass to a TnsNetCallback, on
 * the main thread wherever observeOn is added. Each ApiObserver registers its Disposable in a
 * shared list, so disposeAllNetQueries can cancel requests that are still running.
 */
package ru.pelmeria.tnsapi;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.yandex.metrica.YandexMetrica;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.pelmeria.tnsapi.Exceptions.AlreadyAuthException;
import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsapi.Model.AddRatingVoteAnswerData;
import ru.pelmeria.tnsapi.Model.ArchiveBillModel;
import ru.pelmeria.tnsapi.Model.BanWithoutAuthModel;
import ru.pelmeria.tnsapi.Model.BannersApiModel;
import ru.pelmeria.tnsapi.Model.BillModel;
import ru.pelmeria.tnsapi.Model.CanDelegateManageSwitcherData;
import ru.pelmeria.tnsapi.Model.CheckForChangePasswordData;
import ru.pelmeria.tnsapi.Model.CheckLsForRegisterData;
import ru.pelmeria.tnsapi.Model.CheckLsModel;
import ru.pelmeria.tnsapi.Model.ConsentRequestData;
import ru.pelmeria.tnsapi.Model.DelegateCheckAdd;
import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsapi.Model.DelegateLsList;
import ru.pelmeria.tnsapi.Model.DelegationStatusModel;
import ru.pelmeria.tnsapi.Model.EmailAndKvitStatusModel;
import ru.pelmeria.tnsapi.Model.EmailModel;
import ru.pelmeria.tnsapi.Model.EmailRecoverConfirmationIdData;
import ru.pelmeria.tnsapi.Model.FlashMessagesModel;
import ru.pelmeria.tnsapi.Model.GetThemeIdServerAPI;
import ru.pelmeria.tnsapi.Model.HintsData;
import ru.pelmeria.tnsapi.Model.HistoryPaymentsModel;
import ru.pelmeria.tnsapi.Model.HistoryReadingsModel;
import ru.pelmeria.tnsapi.Model.InfoModel;
import ru.pelmeria.tnsapi.Model.LoadBillingNotificationsData;
import ru.pelmeria.tnsapi.Model.MainPageModel;
import ru.pelmeria.tnsapi.Model.MustVoteForRatingModel;
import ru.pelmeria.tnsapi.Model.NotificationsApiModel;
import ru.pelmeria.tnsapi.Model.OptionsEmailData;
import ru.pelmeria.tnsapi.Model.PaymentModel;
import ru.pelmeria.tnsapi.Model.PaymentUrlModel;
import ru.pelmeria.tnsapi.Model.PushOptionsModel;
import ru.pelmeria.tnsapi.Model.RegisterData;
import ru.pelmeria.tnsapi.Model.SendReadingsData;
import ru.pelmeria.tnsapi.Model.SendReadingsModel;
import ru.pelmeria.tnsapi.Model.SendReadingsReceivedModel;
import ru.pelmeria.tnsapi.Model.SimpleServerData;
import ru.pelmeria.tnsapi.Model.ThemedSectionOfTicketsModel;
import ru.pelmeria.tnsapi.Model.TicketAddBody;
import ru.pelmeria.tnsapi.Model.TicketAddNewModel;
import ru.pelmeria.tnsapi.Model.TicketAttachment;
import ru.pelmeria.tnsapi.Model.TicketDetailModel;
import ru.pelmeria.tnsapi.Model.TicketGetFile;
import ru.pelmeria.tnsapi.Model.TicketTheme2Model;
import ru.pelmeria.tnsapi.Model.TicketThemeListModel;
import ru.pelmeria.tnsapi.Model.TicketThemeModel;
import ru.pelmeria.tnsapi.Model.TicketThemeModel2;
import ru.pelmeria.tnsapi.Model.TicketUpdateBody;
import ru.pelmeria.tnsapi.Model.TicketsListModel;
import ru.pelmeria.tnsapi.Rest.LoginServerData;
import ru.pelmeria.tnsapi.Rest.RecoveryServerData;

/**
 * Parceling carries only the login data, the auth and delegation flags, the version name, the base
 * URL and mainLinkAction. An unparceled copy has no context, database or netApi until setContext
 * is called on it.
 */
public final class TnsAPI implements Parcelable
{
    /**
     * Версия приложения
     */
    private String versionName;


    /**
     * Measured in seconds: createApi passes it to readTimeout with TimeUnit.SECONDS, so 30 means a
     * 30-second read timeout.
     */
    public static final long DEFAULT_TIMEOUT = 30; // таймаут по умолчанию
    /**
     * Static, so it is shared by every instance. The constructor and the Parcel constructor both
     * overwrite it, and the static createApi reads whatever value was written last.
     */
    private static String BASE_URL; // урл сервера по умолчанию

    /**
     * Only getRequestBodyForReceiptConnection uses this type. Every other body in the class is
     * created with the multipart/form-data media type.
     */
    static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    /**
     * Key of the global DB parameter that holds the Gson JSON of LoginServerData. While this
     * parameter exists, checkAndLoadLoginData treats the user as authorized.
     */
    public static final String LOGIN_SERVER_DATA_PARAM = "loginServerData";

    public static final int NET_ERROR_LS_CLOSED = 103;
    /**
     * ApiObserver puts this code into the synthetic answer it builds for timeouts, for 502 and 504
     * responses, and for unclassified failures. That lets callers tell server trouble apart from
     * code 1001, which it uses for connectivity failures.
     */
    public static final int NET_ERROR_SERVICE_IS_INACCESSIBLE = 100;

    public static final String TNS_API_TAG = "tns_api_object";

    /**
     * Message placed in the synthetic error answer with code 1000 when registerLs or
     * createRestorePasswordEmailLinkByPayment can't resolve a region. It reaches the callback
     * instead of being thrown.
     */
    private final String REGION_ERROR = "Регион не найден. Проверьте номер ЛС";




    /**
     * Время таймаута TCP Запросов
     */
    long timeout=DEFAULT_TIMEOUT;

    /**
     * Поля всякие
     */
    private DBHelper dbHelper;
    /**
     * Writable database taken from dbHelper. getRegion queries it, and it is null while no context
     * is set.
     */
    private SQLiteDatabase db;
    /**
     * Retrofit proxy that every request goes through. setTimeout replaces it, and setContext(null)
     * clears it, so request methods need a context to have been set first.
     */
    private Api netApi;
    private OkHttpClient okHttpClient;
    private Context context;
    /**
     * Boxed Boolean that getAuth returns and conditions unbox. It is set from the presence of the
     * stored login parameter, or directly through setAuth.
     */
    private Boolean isAuth = false;
    /**
     * getLsId returns this only while authorized. clearAuthorization resets it to -1, and
     * hasParam, getParam and setParam use it to scope their keys.
     */
    private int lsId;
    /**
     * Null until a login is loaded or set. getLs, getPassword, getPasswordHash, isMaster, isSlave
     * and the other accessors dereference it without a check.
     */
    private LoginServerData loginServerData;
    /**
     * Carried through parceling behind its own presence byte, so null survives a round trip as
     * null.
     */
    private String mainLinkAction = null;



    /**
     * Android calls createFromParcel when the object is unparceled; it hands off to the protected
     * Parcel constructor, which reads the fields back in write order.
     */
    public static final Parcelable.Creator<TnsAPI> CREATOR = new Parcelable.Creator<TnsAPI>()
    {
        public TnsAPI createFromParcel(Parcel source)
        {
            return new TnsAPI(source);
        }

        public TnsAPI[] newArray(int size)
        {
            return new TnsAPI[size];
        }
    };

    /**
     * Объект
     * @param context нужен для дополнитлеьного пакета в инет запросы, кеширование и прочее
     */
    public TnsAPI(Context context, String baseUrl)
    {
        // Read first, because the version name goes into the request path that createApi builds
        // later in setContext.
        versionName = getAppVersion(context);
        // Both a null reference and the literal text "null" select the built-in default server
        // URL.
        if(baseUrl==null || "null".equals(baseUrl))
            baseUrl = "https://rest.utility-api.example/";
        // Assigning the static field changes the server for every instance that later calls
        // createApi, not just this one.
        this.BASE_URL = baseUrl;
        // Runs last because initNetApi inside it builds the URL from BASE_URL and versionName, and
        // both must already be set.
        setContext(context);
    }

    /**
     * Костыль для parcelable
     */
    protected TnsAPI(Parcel in)
    {
        // Reads in exactly the order writeToParcel writes: a presence byte and LoginServerData,
        // the auth byte, the delegation byte, the version name, the base URL, then a presence byte
        // and mainLinkAction. If anything throws, the stack trace is printed and the remaining
        // fields keep their defaults.
        try
        {
            if (in.readByte() == 1)
                loginServerData = new LoginServerData(in);
            setAuth(in.readByte() == 1);
            // setLoginByDelegation only reaches loginServerData if it was read just above; without
            // it the delegation byte is dropped.
            setLoginByDelegation(in.readByte() == 1);
            setVersionName(in.readString());
            // Restores the shared static URL, so unparceling also redirects later createApi calls
            // of other instances.
            this.BASE_URL = in.readString();
            if (in.readByte() == 1)
                setMainLinkAction(in.readString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Узаковение костыля
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A 1 or 0 presence byte comes before the optional LoginServerData, so the reader knows
        // whether to construct one.
        if (getLoginServerData() != null)
        {
            parcel.writeByte((byte) 1);
            getLoginServerData().writeToParcel(parcel, i);
        }
        else parcel.writeByte((byte) 0);
        // getAuth is unboxed here, so a null auth flag set through setAuth(null) would throw
        // during parceling.
        parcel.writeByte((byte) (getAuth() ? 1 : 0));
        // isLoginByDelegation returns false when there is no login data, so a 0 byte is written in
        // that case.
        parcel.writeByte((byte) (isLoginByDelegation() ? 1 : 0));
        parcel.writeString(getVersionName());
        parcel.writeString(BASE_URL);
        // Same presence-byte scheme as the login data; the reader calls setMainLinkAction only
        // when it finds a 1.
        if (getMainLinkAction() != null)
        {
            parcel.writeByte((byte) 1);
            parcel.writeString(getMainLinkAction());
        }
        else parcel.writeByte((byte) 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }


    /**
     * Инициализация обьекта ретрофита TCP запроса
     */
    public void initNetApi()
    {

        // Rebuilds netApi through setTimeout with DEFAULT_TIMEOUT. setContext calls it after the
        // database is open.
        setTimeout(DEFAULT_TIMEOUT);
    }


    public long getTimeout()
    {
        return timeout;
    }


//region **НАСТРОЙКИ***

    public TnsAPI setTimeout(long timeout)
    {

        // Builds a fresh Retrofit proxy and replaces netApi. Requests already subscribed keep the
        // old client. Requires a non-null context, because createApi reads package info and the
        // debug flag. Returns this for chaining.
        this.netApi = createApi(context, timeout);
        return this;
    }

    public static Api createApi(Context context, long timeout)
    {

        // The version and platform become path segments. For example, a base ending in "/" plus
        // version 3.1 gives <base>version/3.1/Android/. The trailing slash also meets Retrofit's
        // rule that a base URL must end with "/".
        final String url = BASE_URL + "version/" + getAppVersion(context) + "/Android/";


        // Full request and response bodies are logged only in debuggable builds, and nothing is
        // logged in release builds. cache(null) turns off the OkHttp response cache, so every call
        // goes to the server.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new TnsInterceptor().setLevel(isDebug(context) ? TnsInterceptor.Level.BODY : TnsInterceptor.Level.NONE)).readTimeout(timeout, TimeUnit.SECONDS).cache(null).build();
        // Gson parses each response into the model class declared in Api. The RxJava2 adapter is
        // created with Schedulers.io(), so HTTP calls run on the io pool, and callers add
        // observeOn(mainThread) to get results on the UI thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        return retrofit.create(Api.class);
    }


    public static boolean isDebug(Context context)
    {
        try
        {
            // Tests the FLAG_DEBUGGABLE bit of the application flags. If reading them fails, true
            // is returned, so body logging is switched on.
            return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        catch (Exception e)
        {
            Log.e("TnsAPI", "isDebug: ошибка при получении типа сборки приложения ", e);
            return true;
        }
    }

    private static String getAppVersion(Context context)
    {
        String versionName;
        try
        {
            // If the package isn't found, the placeholder "unknown_app_version" is used and ends
            // up as the version segment of the request URL.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            versionName = "unknown_app_version";
        }

        return versionName;
    }


    /**
     * Null when no context was set or after setContext(null); request methods call it without a
     * check.
     */
    public Api getNetApi()
    {

        return netApi;
    }

    private void setVersionName(String versionName)
    {
        this.versionName = versionName;
    }

    public String getVersionName()
    {
        return versionName;
    }

    /**
     * Changes only the in-memory flag. The stored login parameter and loginServerData are left as
     * they are.
     */
    public void setAuth(Boolean auth)
    {
        isAuth = auth;
    }

    /**
     * Writes into the current LoginServerData, so it throws NullPointerException when none is
     * loaded.
     */
    public void setPassword(String password)
    {
        getLoginServerData().setPassword(password);
    }

    private void checkAndLoadLoginData()
    {
        // Authorization follows the existence of the parameter, not its content. If the stored
        // string is empty, isAuth becomes true while loginServerData keeps its previous value,
        // which is null on a fresh object.
        isAuth = dbHelper.hasGlobalParam(LOGIN_SERVER_DATA_PARAM);
        if (getAuth())
        {
            String loginServerDataString = dbHelper.getGlobalParam(LOGIN_SERVER_DATA_PARAM);
            if (!loginServerDataString.equals(""))
                setLoginServerData(new Gson().fromJson(loginServerDataString, LoginServerData.class));
        }
    }

    /**
     * Установка контекста: открытие БД, загрузка данных авторизации и инициализация сетевого API
     *
     * @param context контекст приложения (null сбрасывает БД и сетевое API)
     */
    public void setContext(Context context)
    {
        // Order matters here: dbHelper must exist before checkAndLoadLoginData reads the stored
        // login, and initNetApi needs the context for the version and debug flag.
        this.context = context;
        if (context != null)
        {
            dbHelper = new DBHelper(context);
            // Opens, or creates and upgrades, the database through DBHelper. getRegion and the
            // cache and param wrappers rely on it.
            db = dbHelper.getWritableDatabase();
            checkAndLoadLoginData();

            initNetApi();


        }
        else
        {
            // A null context drops the database and netApi but keeps the login state in memory.
            // Request methods then fail until a context is set again, because isOnline needs the
            // context.
            dbHelper = null;
            db = null;
            netApi = null;
        }
    }
//endregion

    /**
     * Очистка авторизации
     */
    public void clearAuthorization()
    {
        // Must run before setLoginServerData(null): setLoginByDelegation only affects existing
        // data and does nothing once it is null. The stored global parameter and the cache tables
        // are not touched.
        setLoginByDelegation(false);
        setLoginServerData(null);
        setAuth(false);
        // -1 is the same value getLsId returns whenever the user isn't authorized.
        setLsId(-1);
    }

    public void setLsId(int lsId)
    {
        this.lsId = lsId;
    }


    public Context getContext()
    {
        return context;
    }

    public DBHelper getDbHelper()
    {
        return dbHelper;
    }

    public Boolean getAuth()
    {
        return isAuth;
    }







    /**
     * Отправка данных авторизации
     */

    public final void login(final String ls, String password, TnsNetCallback<LoginServerData> callback)
            throws AlreadyAuthException, RegionNotFoundException, InternetUnavailableException
    {
        //Если уже авторизация произошла ранее
        if (getAuth())
            throw new AlreadyAuthException();

        // The AlreadyAuthException check comes first, so a second login needs clearAuthorization
        // beforehand. Connectivity is checked before the region lookup, so an offline device gets
        // InternetUnavailableException even for an unknown account prefix.
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            URLEncoder.encode(password, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
        }

        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        // The body is a JSON object with the keys ls and password, for example
        // {"ls":"<account>","password":"<text>"}.
        json.addProperty("ls", ls);
        json.addProperty("password", password);
        // The JSON text becomes the raw body. The multipart/form-data media type only sets the
        // Content-Type header; no multipart boundaries are written. The same applies wherever this
        // type is used below.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), json.toString());

        // A successful answer doesn't change isAuth or loginServerData here; storing the returned
        // LoginServerData is left to the callback.
        getNetApi().login(getRegion(ls), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, LoginServerData.class, "login"));
    }




    /**
     * Получение Отправленных показаний
     */
    public final void getSendReadings(TnsNetCallback<SendReadingsModel> callback)
            throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        // checkForAuth runs before the connectivity check, so a logged-out user gets
        // NotAuthException even when offline.
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The region name from the local regions table and the logged-in account number are the
        // two request parameters. The answer is parsed as SendReadingsModel.
        getNetApi().getSendReadings(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SendReadingsModel.class, "getSendReadings"));
    }


    /**
     * Отправка введённых показаний
     */
    public final void sendReadings(List<SendReadingsData> data, TnsNetCallback<SendReadingsReceivedModel> callback)
            throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The readings list is serialized as a JSON array, so an empty list sends "[]".
        String readings = new Gson().toJson(data);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), readings);

        getNetApi().sendReadings(getRegion(getLs()), getLs(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SendReadingsReceivedModel.class, "sendReadings"));
    }


    /**
     * Отправить введённые показания на электронную почту
     * @param readings
     * @param email
     * @param digitalReceiptEmail
     * @param callback
     * @throws NotAuthException
     * @throws RegionNotFoundException
     * @throws InternetUnavailableException
     */
    public final void sendReadingsToEmail(Map<String, List<SendReadingsData>> readings, String email, String digitalReceiptEmail,
                                           TnsNetCallback<SimpleServerData> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // A map with String keys becomes a JSON object whose values are arrays of readings, for
        // example {"<key>":[{...},{...}]}.
        String data = new Gson().toJson(readings);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);
        // Both email addresses go to the server as separate Api parameters beside the JSON body.
        getNetApi().sendReadingsToEmail(getRegion(getLs()), getLs(), email, digitalReceiptEmail, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SimpleServerData.class, "sendReadingsToEmail"));
    }



    /**
     * Получение истории показаний
     * @throws NotAuthException если не выполнена авторизация
     */
    public final void getHistoryReadings(TnsNetCallback<HistoryReadingsModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Same region and account lookup as getSendReadings; only the endpoint and the model class
        // differ.
        getNetApi().getHistoryReadings(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, HistoryReadingsModel.class, "getHistoryReadings"));
    }



    
    



    /**
     * Получение emaila подключения цифровой квитанции
     *
     * @throws NotAuthException если не выполнена авторизация
     */
    public final void getDigitalReceiptStatus(TnsNetCallback<EmailModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The callback is wrapped, so the receipt flag in loginServerData is updated before the
        // caller sees the answer.
        getNetApi().getDigitalReceiptStatus(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver((result, t) -> {
                    LoginServerData loginServerData = getLoginServerData();
                    EmailModel emailModel = (EmailModel) t;
                    // The flag becomes true only for a non-null, non-empty sendKvtEmail: null or
                    // "" gives false, and any other text gives true. It is set for failed results
                    // as well.
                    loginServerData.setCheckEmailKvtParam(emailModel.getSendKvtEmail()!=null && !emailModel.getSendKvtEmail().isEmpty());
                    callback.afterReceive(result, emailModel);
                }, EmailModel.class, "getDigitalReceiptStatus"));
    }


    /**
     * Отправляет email для подключения цифровой квотитанции
     * @param email
     * @param callback
     * @throws NotAuthException
     * @throws InternetUnavailableException
     */
    public final void sendEmailForConnectDigitalReceipt(String email, boolean fromEntrance,
                                                        TnsNetCallback<SimpleServerData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();



        // No region lookup here: the account number and the JSON body from
        // getRequestBodyForReceiptConnection are the only inputs.
        getNetApi().sendEmailForConnectDigitalReceipt(getLs(), getRequestBodyForReceiptConnection(email, fromEntrance))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SimpleServerData.class, "sendEmailForConnectDigitalReceipt"));
    }

    public final void connectReceipt(String ls, String email, boolean fromEntrance, TnsNetCallback<SimpleServerData> callback)
            throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Uses the ls argument instead of the logged-in account, but checkForAuth and the password
        // hash in the body still need an active login.
        getNetApi().connectReceipt(ls, getRequestBodyForReceiptConnection(email, fromEntrance))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver((isSuccess, data) -> {
                    // The wrapper only forwards when a callback was given, so null can be passed
                    // when the result doesn't matter.
                    if (callback!=null)
                        callback.afterReceive(isSuccess, data);
                }, SimpleServerData.class, "connectReceipt"));
    }

    private RequestBody getRequestBodyForReceiptConnection(String email, boolean fromEntrance)
    {
        // The object has three keys: email, pwd and FROM_ENTRANCE, for example
        // {"email":"<address>","pwd":"<hash>","FROM_ENTRANCE":true}.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("email", email);
        // The stored password hash is sent, not the plain password, so loginServerData must be
        // loaded.
        requestObject.addProperty("pwd", getPasswordHash());
        requestObject.addProperty("FROM_ENTRANCE", fromEntrance);
        // The one body in this class that is sent with the JSON media type.
        return RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), requestObject.toString());
    }


    /**
     * Запрос на повторное подтверждение адреса электронной почты для цифровой квитанции.
     *
     * @param callback
     * @throws NotAuthException
     * @throws InternetUnavailableException
     */
    public final void repeatEmailConfirmationDigitalReceipt(TnsNetCallback<SimpleServerData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        getNetApi().repeatEmailConfirmationDigitalReceipt(getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SimpleServerData.class, "repeatEmailConfirmationDigitalReceipt"));
    }

    /**
     * Запрос на отключение электронного чека.
     *
     * @param callback
     * @throws NotAuthException
     * @throws InternetUnavailableException
     */
    public final void deleteEmailDigitalReceipt(TnsNetCallback<SimpleServerData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        Gson gson = new Gson();
        // A LinkedHashMap keeps the insertion order, so the body is exactly {"new_state":0}.
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("new_state", 0);
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), json);
        getNetApi().deleteEmailDigitalReceipt(getLs(), requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SimpleServerData.class, "deleteEmailDigitalReceipt"));
    }



    /**
     * Получение списка счетов
     */
    public final void getArchiveBillList(TnsNetCallback<ArchiveBillModel> callback) throws RegionNotFoundException, NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The archive list is fetched for the logged-in account; getBill then fetches a single
        // bill by its date.
        getNetApi().getArchiveBillList(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, ArchiveBillModel.class, "getArchiveBillList"));
    }


    /**
     * Получение pdf счета
     */
    public final void getBill(String billDate, TnsNetCallback<BillModel> callback) throws RegionNotFoundException, InternetUnavailableException
    {


        // There is no checkForAuth here, but getLs still dereferences loginServerData, so login
        // data must be present.
        if (!isOnline())
            throw new InternetUnavailableException();

        // billDate is passed to the server unchanged; its format is whatever the bill list
        // returned.
        getNetApi().getBill(getRegion(getLs()), getLs(), billDate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, BillModel.class, "getBill"));
    }



    /**
     * Получение описка тикетов авторизованного пользователя
     */
    public final void getTicketsList(TnsNetCallback<TicketsListModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The ticket list is requested by region and account number.
        getNetApi().getTicketsList(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, TicketsListModel.class, "getTicketsList"));
    }

    /**
     * Запрос детализации тикета
     *
     */
    public final void getTicketDetail(String ticketId, TnsNetCallback<TicketDetailModel> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The ticket id alone identifies the ticket; no region or account is sent.
        getNetApi().getTicketDetail(ticketId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, TicketDetailModel.class, "getTicketDetail"));
    }

    /**
     * Получение списка тем заявок (по ИД темы конкретной)
     */
    public final void getTicketTheme(String sectionId, TnsNetCallback<TicketThemeModel> callback) throws InternetUnavailableException
    {

        if (!isOnline())
            throw new InternetUnavailableException();

        // The tag "getTicketTheme[0]" tells this overload apart from the deprecated one in
        // ApiObserver logs and reports. The wrapper doesn't check the callback for null.
        getNetApi().getTicketTheme(sectionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver((result, b) -> {
                    callback.afterReceive(result, (TicketThemeModel) b);
                }, TicketThemeModel.class, "getTicketTheme[0]"));
    }

    /**
     * вспомогательный метод для ответа регионов по ЛС, по умолчанию идет ЛС, который авторизован
     */
    @Deprecated
    public final void getTicketTheme(TnsNetCallback<TicketThemeListModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Only the region of the logged-in account is sent; the answer is a list of themes for
        // that region.
        getNetApi().getTicketThemeRegion(getRegion(getLs()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, TicketThemeListModel.class, "getTicketTheme[1]"));
    }

    /**
     * Проверка ЛС на правильность написания и введения
     */
    public final void checkLsForFeedback(String ls, TnsNetCallback<CheckLsModel> callback) throws RegionNotFoundException, InternetUnavailableException
    {
        // No login is required. The region comes from the supplied ls, so a value shorter than two
        // characters or with an unknown prefix throws RegionNotFoundException.
        if (!isOnline())
            throw new InternetUnavailableException();

        getNetApi().checkLs(getRegion(ls), ls)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, CheckLsModel.class, "checkLS"));
    }

    /**
     * Отправка нового тикета
     */
    public final void addTicket(TicketAddBody body, ArrayList<TicketAttachment> files, TnsNetCallback<TicketAddNewModel> callback) throws InternetUnavailableException
    {

        // Doesn't require a login, unlike updateTicket.
        if (!isOnline())
            throw new InternetUnavailableException();

        // Calls the instance isDebug, which reads the context flags without a fallback, so the
        // context must be set.
        if (isDebug())
        {
            System.out.println("TnsAPI.addTicket | body: " + body.toString());
            System.out.println("TnsAPI.addTicket | files: [");
            // files is iterated without a null check, so callers pass an empty list when there are
            // no attachments.
            for (TicketAttachment file : files)
            {
                System.out.println("TnsAPI.addTicket |         " + file.toString() + "]");
            }
            System.out.println("]");
        }

        List<MultipartBody.Part> fileList = new ArrayList<>();
        for (TicketAttachment file : files)
        {
            // Each attachment is read from its path when the request body is written. Both the
            // part name and the file name are the base name, so "/dir/photo.jpg" becomes
            // "photo.jpg".
            File uploadFile = new File(file.getFilePath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData(uploadFile.getName(), uploadFile.getName(), requestFile); // TODO возможно file.getName() нужно заменить на file.getFileName() ??
            fileList.add(fileBody);
        }

        Gson gson = new Gson();
        String json = gson.toJson(body);

        // The ticket fields go as one JSON body next to the file parts in the same Api call.
        RequestBody bodyRequest = RequestBody.create(MediaType.parse("multipart/form-data"), json);

        getNetApi().addTicket(bodyRequest, fileList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, TicketAddNewModel.class, "addTicket"));
    }

    /**
     * Отправка сообщения к существующему тикету, аля Черновик
     */
    public final void updateTicket(TicketUpdateBody body, ArrayList<TicketAttachment> files, TnsNetCallback<SimpleServerData> callback) throws NotAuthException, InternetUnavailableException
    {
        // Unlike addTicket, a login is required before a message can be added to an existing
        // ticket.
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        List<MultipartBody.Part> fileList = new ArrayList<>();
        for (TicketAttachment file : files)
        {
            File uploadFile = new File(file.getFilePath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
            // Parts are built the same way as in addTicket, so two attachments with the same base
            // name produce parts with the same name.
            MultipartBody.Part fileBody = MultipartBody.Part.createFormData(uploadFile.getName(), uploadFile.getName(), requestFile);
            fileList.add(fileBody);
        }

        Gson gson = new Gson();
        String json = gson.toJson(body);

        RequestBody bodyRequest = RequestBody.create(MediaType.parse("multipart/form-data"), json);

        getNetApi().updateTicket(bodyRequest, fileList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SimpleServerData.class, "updateTicket"));
    }

    /**
     * Получение URL для скачивания файла из тикета
     */
    public final void getFileURLFromTicket(String ticketId, String attachmentId, TnsNetCallback<TicketGetFile> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The answer carries a URL for the attachment, which can then be passed to
        // downloadFileFromURL.
        getNetApi().getFileURLFromTicket(ticketId, attachmentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, TicketGetFile.class, "getFileURLFromTicket"));
    }



    /**
     * Скачивание файла по URL через DownloadManager
     */
    public final void downloadFileFromURL(String url, String fileName, String mimeType) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();


        // The download runs in the system DownloadManager, outside this object's Disposable list,
        // so disposeAllNetQueries doesn't cancel it.
        Uri uri = Uri.parse(url);
        DownloadManager.Request downloadRequest = new DownloadManager.Request(uri);
        // Mobile data and Wi-Fi are both allowed, and roaming is not.
        downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        downloadRequest.setAllowedOverRoaming(false);
        downloadRequest.setTitle(fileName);
        downloadRequest.allowScanningByMediaScanner();
        // An empty mimeType leaves the type unset for DownloadManager to decide; null would throw
        // here, so callers pass "" when the type is unknown.
        if (!mimeType.equals(""))
            downloadRequest.setMimeType(mimeType);
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadRequest.setDescription("Загрузка файла");
        downloadRequest.setVisibleInDownloadsUi(true); // если false, то в списке загрузок не будет виден файл
        // Saved under fileName in the public Downloads directory, and scanned by the media scanner
        // once complete.
        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(downloadRequest);
    }


    /**
     * Запрос страницы оплаты
     */
    public final void getPaymentPage(TnsNetCallback<PaymentModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The payment page is requested by region and account number and parsed as PaymentModel.
        getNetApi().getPaymentPage(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, PaymentModel.class, "getPaymentPage"));
    }

    public final void getPaymentUrl(String sum, String fiscalEmail, boolean swith, TnsNetCallback<PaymentUrlModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        // Checks the login, then hands off to the ls overload with the logged-in account; that
        // overload does the connectivity check.
        checkForAuth();
        getPaymentUrl(sum, fiscalEmail, getLs(), swith, callback);
    }

    /**
     * Получение ссылки на платежную страницу
     */
    public void getPaymentUrlWithPlace(String sum, String fiscalEmail, String place, boolean swith, TnsNetCallback<PaymentUrlModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {

        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();
        // Picks the endpoint by fiscal email: null or empty uses the plain variant, any other
        // value uses the variant that also sends the email. The place value goes to both.
        if (fiscalEmail==null || fiscalEmail.isEmpty())
            getNetApi().getPaymentUrlWithPlace(getRegion(getLs()), getLs(), sum, place, swith)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver(callback, PaymentUrlModel.class, "getPaymentUrl"));
        else
            getNetApi().getPaymentUrlWithPlaceFiscalEmail(getRegion(getLs()), getLs(), sum, fiscalEmail, place, swith)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver(callback, PaymentUrlModel.class, "getPaymentUrl"));
    }

    /**
     * Получение ссылки на платежную страницу
     */
    public final void getPaymentUrl(String sum, String fiscalEmail, String ls, boolean swith, TnsNetCallback<PaymentUrlModel> callback) throws RegionNotFoundException, InternetUnavailableException
    {
        // No login check, so it works for any account number whose prefix is in the regions table.
        if (!isOnline())
            throw new InternetUnavailableException();
        // Same choice as getPaymentUrlWithPlace, except the empty test is equals(""); both treat
        // null and "" alike.
        if (fiscalEmail==null || fiscalEmail.equals(""))
            getNetApi().getPaymentUrl(getRegion(ls), ls, sum, swith)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver(callback, PaymentUrlModel.class, "getPaymentUrl"));
        else
            getNetApi().getPaymentUrlWithFiscalEmail(getRegion(ls), ls, sum, fiscalEmail, swith)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver(callback, PaymentUrlModel.class, "getPaymentUrl"));
    }
    

    /**
     * Получение истории оплат
     *
     * @throws NotAuthException если не выполнена авторизация
     */
    public final void getHistoryPayments(TnsNetCallback<HistoryPaymentsModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Region and account are both derived from the logged-in account.
        getNetApi().getHistoryPayments(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, HistoryPaymentsModel.class, "getHistoryPayments"));

    }



    public int getLsId()
    {
        // Returns -1 whenever the user isn't authorized, whatever lsId holds.
        return getAuth() ? lsId : -1;
    }

    /**
     * Получение основной информации
     *
     * @throws NotAuthException если не выполнена авторизация
     */
    public final void getMainPage(TnsNetCallback<MainPageModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        // Unlike the other request methods, there is no isOnline check here. An offline device
        // reaches ApiObserver.onError, for example through UnknownHostException, and the callback
        // gets error 1001 instead of an exception.
        checkForAuth();

        getNetApi().getMainPage(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver((result, t) ->
                {
                    // The email and receipt status in the answer is copied into the stored login
                    // data before the callback runs. The copy happens only for the same account;
                    // see copyEmailAndKvitStatus_to_LoginServerData.
                    LoginServerData loginServerData = getLoginServerData();
                    MainPageModel mainPageModel = (MainPageModel) t;
                    copyEmailAndKvitStatus_to_LoginServerData(loginServerData, mainPageModel.getEmailAndKvitStatus());
                    callback.afterReceive(result, mainPageModel);
                }, MainPageModel.class, "getMainPage"));
    }



    /**
     * Получение Основной информации
     *
     * @throws NotAuthException если не выполнена авторизация
     */
    public final void getInfo(TnsNetCallback<InfoModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Same flow as getHistoryPayments, parsed as InfoModel.
        getNetApi().getInfo(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, InfoModel.class, "getInfo"));
    }

    /**
     * Восстановление аккайнта посредством оправки на почту
     *
     * @throws RegionNotFoundException если регион не найден
     */
    public final void restorePassword(final String ls, final String email, TnsNetCallback<RecoveryServerData> callback) throws RegionNotFoundException, InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        // Works without a login. The region comes from the typed account number, and the email
        // goes to the server as is.
        getNetApi().recovery(getRegion(ls), ls, email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, RecoveryServerData.class, "restorePassword"));
    }

    /**
     * Что бы не переписывать все обращения к лицевому счёту из API в приложении, то это
     *
     * @return номер лицевого счета пользователя
     */
    public String getLs()
    {
        // Throws NullPointerException when no LoginServerData is loaded; the request methods check
        // the isAuth flag, not this object.
        return getLoginServerData().getLs();
    }


    /**
     * Что бы не переписывать все обращения к лицевому счёту из API в приложении, то это
     *
     * @return пароль пользователя
     */
    public String getPassword()
    {
        return getLoginServerData().getPassword();
    }



    /**
     * метод получения хеша пароля из API
     *
     * @return хеш пароля
     */
    public String getPasswordHash()
    {
        // The hash goes into receipt-connection request bodies; setPasswordHash replaces it.
        return getLoginServerData().getHash();
    }

    /**
     * Методы для методом, что бы не искать каждый раз регион для обращения к серверу
     *
     * @return имя региона из локальной таблицы regions по первым двум символам ЛС
     */
    public String getRegion(String ls) throws RegionNotFoundException
    {
        // Null or shorter than two characters fails before any database access.
        if (ls == null || ls.length() < 2)
            throw new RegionNotFoundException(ls);

        // Only the first two characters select the region; for example, ls "1234567" looks up
        // region "12".
        String lsRegion = ls.substring(0, 2);
        // A parameterized query on the regions table, returning the name column; db must be open,
        // so a context must have been set.
        Cursor regionCursor = db.query("regions", new String[]{"name"}, "region = ?", new String[]{lsRegion}, null, null, null);

        // The first matching row wins if the prefix appears more than once.
        if (regionCursor.moveToFirst())
        {
            String res = regionCursor.getString(0);
            regionCursor.close();
            return res;
        }
        else
            throw new RegionNotFoundException(ls);

    }

    private void checkForAuth() throws NotAuthException
    {
        // Checks only the flag, not whether loginServerData is present.
        if (!getAuth())
            throw new NotAuthException();
    }

    /**
     * Следующие методы позволяют обращаться к параметрам конкретного ЛС. Предназначены для использования в локальной работе:
     * Например: ввод показаний (если/когда изменение будет сделано на сервере, то можно будет убрать его из приложения и получать на сервере)
     * Это помогает избежать несоответствия отображаемой в приложении информации каким-либо действиям в других источниках (напичкав всего в ini API не синхронизировать его или поставлять в дополнительном xml)
     */
    public Boolean hasParam(String key)
    {
        // Returns false instead of throwing when logged out, unlike setParam. Params are keyed by
        // the numeric lsId, while the cache wrappers below are keyed by the account number string.
        if (!getAuth())
            return false;

        return dbHelper.hasParam(getLsId(), key);
    }

    public String getParam(String key)
    {
        // Returns null when logged out, so null can mean either no login or no such key.
        if (!getAuth())
            return null;

        return dbHelper.getParam(getLsId(), key);
    }

    public void setParam(String key, String value) throws NotAuthException
    {
        checkForAuth();

        // Stored under the current lsId; after clearAuthorization that id is -1, but checkForAuth
        // stops the call before that.
        dbHelper.setParam(getLsId(), key, value);
    }

    /**
     * Вывод на дисплей и логирование
     *
     * @param method
     * @param t
     */
    private void showInternalLogError(String method, Throwable t)
    {
        // The Toast appears only in debuggable builds, while the log line is written in every
        // build. A null throwable is shown as "answer = null".
        if (isDebug())
            Toast.makeText(getContext().getApplicationContext(),
                    getClass().getName() + "." + method + ":" + "\n" +
                            (t != null ? t.toString() : "answer = null"), Toast.LENGTH_LONG).show();

        Log.d(getClass().getName(),
                getClass().getName() + "." + method + ":" + "\n" +
                        (t != null ? t.toString() : "answer = null"));
    }

//region ==========|| БЛОК  ДЕЛЕГАЦИИ ЛИЦЕВЫХ СЧЕТОВ ||=================================


    /**
     * получение списка лицевых счетов
     *
     * @param callback результирующий калбек
     * @throws NotAuthException
     * @throws InternetUnavailableException
     */
    public final void getDelegatedLsListByLs(TnsNetCallback<DelegateLsList> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Built by string concatenation; for example, account 1234 logged in through delegation
        // gives {"for_ls":"1234","dlogin":1}.
        String body = "{\"for_ls\":\"" + getLs() + "\"," +
                "\"dlogin\":" + (isLoginByDelegation() ? "1" : "0") + "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);


        // The first argument names the server operation; the same generic Api calls are reused
        // with different operation names in this block.
        getNetApi().getDelegatedLsList("getLSListByLs", getLs(), requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver((result, o) -> {
                    // The receipt flag is updated only on a successful result.
                    if (result)
                    {
                        LoginServerData loginServerData = this.getLoginServerData();
                        loginServerData.setCheckEmailKvtParam(((DelegateLsList) o).isKvitEnabled());
                    }
                    // The hasLsWithoutKvit flag is updated for every answer, including the
                    // synthetic error answers ApiObserver builds.
                    LoginServerData loginServerData = getLoginServerData();
                    loginServerData.setHasLsWithoutKvit(((DelegateLsList) o).isHasLsWithoutKvit());
                    callback.afterReceive(result, ((DelegateLsList) o));
                }, DelegateLsList.class, "getDelegatedLsListByLs"));


    }

    public final void getDelegationStatus(String ls, TnsNetCallback<DelegationStatusModel> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Status is requested for the given ls, but copyEmailAndKvitStatus_to_LoginServerData
        // applies it only when it belongs to the logged-in account.
        getNetApi().getDelegationStatus(ls)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver((result, x) ->
                {
                    LoginServerData loginServerData = getLoginServerData();
                    DelegationStatusModel delegationStatusModel = (DelegationStatusModel) x;
                    copyEmailAndKvitStatus_to_LoginServerData(loginServerData, delegationStatusModel.getEmailAndKvitStatus());
                    // A null callback is allowed; the stored status is still updated.
                    if (callback != null)
                        callback.afterReceive(result, (DelegationStatusModel) x);
                }, DelegationStatusModel.class, "getDelegationStatus"));
    }

    /**
     * Сохранение подключенного ЛС делегированному (переименование)
     * (сам список можно перезапросить если включена сортировка или отменить врём. сохранение)
     *
     * @param alias    - карточка ЛС с новым псевдонимом
     * @param callback результирующий калбек
     * @throws NotAuthException
     * @throws InternetUnavailableException
     */
    public final void saveDelegatedAlias(DelegateLsCard alias, TnsNetCallback<DelegateLsCard> callback) throws NotAuthException, InternetUnavailableException

    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();


        Gson gson = new Gson();
        // The whole card, including its new alias, is serialized by Gson and sent with the
        // operation "changeAlias".
        String data = gson.toJson(alias);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);


        getNetApi().execAndGetDelegateLsCard("changeAlias", getLs(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, DelegateLsCard.class, "saveDelegatedAlias"));
    }

    /**
     * удаление подключенного ЛС
     * (сам список можно перезапросить если включена сортировка или отменить врём. удаление)
     *
     * @param delCardRequest - карточка удаляемого ЛС
     * @param callback       - результирующий калбек
     * @throws NotAuthException
     * @throws InternetUnavailableException
     */
    public final void removeDelegatedlLS(DelegateLsCard delCardRequest, TnsNetCallback<DelegateLsCard> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        Gson gson = new Gson();
        String json = gson.toJson(delCardRequest);

        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), json);


        // Same body format as saveDelegatedAlias, but with the operation "deleteLsFromMaster". The
        // answer is the affected card.
        getNetApi().execAndGetDelegateLsCard("deleteLsFromMaster", getLs(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, DelegateLsCard.class, "removeDelegatedlLS"));
    }

    /**
     * @param masterLs        ЛС Делегирующего
     * @param slaveLs         ЛС Подключаемого делегата
     * @param requiredLsPass  Индикатор требуется ли вводить пароль
     * @param lsPassword      пароль (может быть пустым и не заполняется при requiredLsPass = false)
     * @param requiredLsAlias индикатор требуется ли ввод псевдонима (поле не обязательное к заполнению)
     * @param lsAlias         Псевдоним ЛС (может быть пустым и не заполняется при requiredLsAlias = false)
     * @param callback        возвращаемый объект
     * @throws NotAuthException
     * @throws InternetUnavailableException
     * запрос на проверку возможности добавления ЛС
     */
    public final void checkAddDelegateLS(String masterLs, String slaveLs,
                                         boolean requiredLsPass, String lsPassword,
                                         boolean requiredLsAlias, String lsAlias,
                                         TnsNetCallback<DelegateCheckAdd> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The password and alias go through JSONObject.quote, which adds quotes and escapes, with
        // null turned into "". The account numbers are inserted as is. require_password is sent as
        // the string "true" or "false", while require_alias is a JSON boolean. For example,
        // without a password and with alias A: {"master_ls":"1", "slave_ls":"2",
        // "require_password": "false", "require_alias": true, "alias":"A"}.
        String body = "{\"master_ls\":\"" + masterLs + "\", \"slave_ls\":\"" + slaveLs + "\", " +
                (requiredLsPass ?
                        "\"require_password\": \"true\", " +
                                "\"password\":" + JSONObject.quote(lsPassword == null ? "" : lsPassword)
                        : "\"require_password\": \"false\"") +
                ", " +
                (requiredLsAlias ?
                        "\"require_alias\": true, " +
                                "\"alias\":" + JSONObject.quote(lsAlias == null ? "" : lsAlias)
                        : "\"require_alias\": false")
                + "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);

        getNetApi().checkAddDelegateLS("checkAddDelegateLS", getLs(), requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, DelegateCheckAdd.class, "checkAddDelegateLS"));
    }

    /**
     * @param masterLs   ЛС Делегирующего
     * @param slaveLs    ЛС Подключаемого делегата
     * @param lsPassword пароль (может быть пустым)
     * @param lsAlias    Псевдоним ЛС (может быть пустым)
     * @param callback   возвращаемый объект
     * @throws NotAuthException
     * @throws InternetUnavailableException
     * запрос на сохранение делегированного ЛС, возвращает ошибку или успех
     */
    public final void addLS2Delegation(String masterLs, String slaveLs,
                                       String lsPassword, String lsAlias, String emailKvit,
                                       TnsNetCallback<SimpleServerData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // All three optional fields are always present, with null replaced by an empty quoted
        // string; the account numbers are not escaped.
        String body = "{\"master_ls\":\"" + masterLs + "\", \"slave_ls\":\"" + slaveLs + "\", " +
                "\"password\":" + JSONObject.quote(lsPassword == null ? "" : lsPassword) + ", " +
                "\"alias\":" + JSONObject.quote(lsAlias == null ? "" : lsAlias) + ", " +
                "\"kvit_email\":" + JSONObject.quote(emailKvit == null ? "" : emailKvit) +
                "}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);

        getNetApi().execAndGetSimpleServerData("addLS2Delegation", getLs(), requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SimpleServerData.class, "addLS2Delegation"));
    }

    /**
     * Обновление кеша данных о подключаемом в делегацию лицевого счета
     *
     * @throws NotAuthException
     * @throws InternetUnavailableException
     */
    public final void updateDelegationCardCache(DelegateLsCard card, TnsNetCallback<DelegateLsCard> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Only the master and slave account numbers are taken from the card; the other fields
        // aren't sent.
        String body = "{\"master_ls\":\"" + card.getMaster_ls() + "\", " +
                "\"slave_ls\":\"" + card.getSlave_ls() + "\"" +
                "}";


        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);

        getNetApi().execAndGetDelegateLsCard("updateCache", getLs(), requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, DelegateLsCard.class, "updateDelegationCardCache"));
    }

    /**
     * Запрос на проверку возможности подключения делегирования ЛС
     *
     * @throws NotAuthException
     * @throws InternetUnavailableException
     */
    @Deprecated
    public final void getIsAllowedDelegation(TnsNetCallback<SimpleServerData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Asks about the logged-in account as master, via the operation "isAllowedDelegation".
        String body = "{\"master_ls\":\"" + getLs() + "\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);

        getNetApi().execAndGetSimpleServerData("isAllowedDelegation", getLs(), requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SimpleServerData.class, "getIsAllowedDelegation"));
    }

    /**
     * Переключение ЛС Делегации
     *
     * @throws NotAuthException
     * @throws InternetUnavailableException
     */
    public final void changeLsDelegate(final String ls, TnsNetCallback<LoginServerData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();
        // The target account goes both into the path and into the body {"to_ls":"<ls>"}. The
        // returned LoginServerData isn't stored here.
        String body = "{\"to_ls\":\"" + ls + "\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);

        getNetApi().changeLsDelegate(ls, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, LoginServerData.class, "changeLsDelegate"));
    }

//endregion


    /**
     * Установка хеша пароля
     *
     * @param passwordHash
     */
    public void setPasswordHash(String passwordHash)
    {
        // Replaces the hash that getRequestBodyForReceiptConnection sends; requires loaded login
        // data.
        getLoginServerData().setHash(passwordHash);
    }


    /**
     * Получение адреса пользователя
     */
    public String getUser_address()
    {
        return getLoginServerData().getAddress();
    }

    /**
     * Получение компании
     */
    public String getCompanyName()
    {
        return getLoginServerData().getCompanyName();
    }

    //Методы (обёртки) для работы с классом ДБХелпера


    /**
     * BOOL проверка наличия Ключа в БД
     * Дополнительно: не авторизован
     */
    public boolean hasCacheId(String key) throws NotAuthException
    {
        // Cache entries are keyed by the account number string from getLs, so switching accounts
        // gives a different set of entries.
        checkForAuth();

        return dbHelper.hasCacheId(getLs(), key);
    }

    /**
     * Получение даты крайнего обновления данных в БД
     * Дополнительно: не авторизован
     */
    public Calendar getCacheLastUpdate(String key) throws NotAuthException
    {
        checkForAuth();

        // Returns the update time that DBHelper keeps for the same account and key pair.
        return dbHelper.getCacheLastUpdate(getLs(), key);
    }

    /**
     * Получение строкового значения из БД
     * Дополнительно: не авторизован
     */
    public String getCache(String key) throws NotAuthException
    {
        checkForAuth();

        return dbHelper.getCache(getLs(), key);
    }

    /**
     * Добавление\обновление данных (сами обрабатывает, если есть и обновит или добавит новый)
     * Дополнительно: не авторизован
     */
    public void setCache(String key, String value) throws NotAuthException
    {
        checkForAuth();

        // DBHelper decides between insert and update for the account and key pair.
        dbHelper.setCache(getLs(), key, value);
    }

    /**
     * Удаление значения из БД
     * Дополнительно: не авторизован
     */
    public void deleteCacheId(String key) throws NotAuthException
    {
        checkForAuth();

        // Removes one key for the logged-in account; other accounts' entries stay.
        dbHelper.deleteCacheId(getLs(), key);
    }

    /**
     * Полная очистка БД
     */
    public void clearAllCache()
    {
        // No login check, so it works while logged out, but dbHelper must exist, which means a
        // context was set.
        dbHelper.clearAllCache();
    }

    /**
     * Удаление информации по ЛС. При выходе, смене логина, смене ЛС, добавлении в делегированные и т.д. будет отличатся информация и устаревшая не нужна.
     * Дополнительно: не авторизован
     */
    public void deleteCacheForLs() throws NotAuthException
    {
        checkForAuth();

        // Clears every cache key for the current account only.
        dbHelper.deleteCacheForLs(getLs());
    }

    /**
     * Возвращает статус: является ли пользователь ведущим счетом (который на себя переключался или подключил делегирование)
     *
     * @return возвращает true если является
     */
    public boolean isMaster()
    {
        // Throws NullPointerException without login data, unlike isLoginByDelegation.
        return getLoginServerData().isMaster();
    }

    public boolean isLoginByDelegation()
    {
        // Null-safe: false when no login data is loaded.
        return getLoginServerData() != null && getLoginServerData().isLoginByDelegation();
    }

    /**
     * Устанавливает Флаг входа по делегации. true - вход по делегации, false - элементарный вход.
     * @param loginByDelegation
     */
    public void setLoginByDelegation(boolean loginByDelegation)
    {
        // A no-op when no login data is loaded, which is why clearAuthorization calls it before
        // clearing the data.
        if (getLoginServerData() != null)
            this.getLoginServerData().setLoginByDelegation(loginByDelegation);
    }

    /**
     * Возвращает статус: является ли пользователь ведомым счетом (который ввёл логин\пароль этого счета)
     *
     * @return возвращает true если является
     */
    public boolean isSlave()
    {
        // Same null requirement as isMaster.
        return getLoginServerData().isSlave();
    }

    public LoginServerData getLoginServerData()
    {
        return loginServerData;
    }

    public void setLoginServerData(LoginServerData loginServerData)
    {
        // A non-null value is posted on the default EventBus, so subscribers see each new login.
        // Clearing to null posts nothing.
        this.loginServerData = loginServerData;
        if (loginServerData != null)
            EventBus.getDefault().post(loginServerData);
    }

    private boolean isDebug()
    {
        // Unlike the static isDebug, there is no exception fallback here, and a null context
        // throws.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public boolean isOnline()
    {
        // Uses the deprecated NetworkInfo API, and counts "connecting" as online. The result only
        // says whether a network is attached, not whether the server can be reached.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return ((networkInfo != null) && networkInfo.isConnectedOrConnecting());
    }


    public boolean isInDelegation()
    {
        // True when the account is master or slave in a delegation; it needs login data, because
        // both calls dereference it.
        return isMaster() || isSlave();
    }


    /**
     * Inner class, so it can reach context, the Disposable list and the constants. Its type
     * argument is the base SimpleServerData, so one class serves every request, and clazz tells
     * which subclass to create for synthetic error answers.
     */
    public class ApiObserver implements Observer<SimpleServerData>
    {
        /**
         * Raw type: afterReceive gets the answer without a compile-time check against the
         * callback's declared model type.
         */
        private TnsNetCallback callback;
        private Class<? extends SimpleServerData> clazz;
        private String methodName;
        /**
         * Kept so onError and onComplete can take this subscription out of the shared list.
         */
        private Disposable d;

        public ApiObserver(TnsNetCallback callback, Class<? extends SimpleServerData> clazz, String methodName)
        {
            this.callback = callback;
            this.clazz = clazz;
            this.methodName = methodName;
        }


        @Override
        public void onSubscribe(Disposable d)
        {
            // Registers every subscription, so disposeAllNetQueries can cancel it before it
            // finishes.
            this.d = d;
            addDisposable(d);
        }

        @Override
        public void onNext(SimpleServerData answer)
        {
            // The success flag passed on is the result field of the parsed answer, not the HTTP
            // status. A null callback means the answer is dropped.
            if (callback != null)
                callback.afterReceive(answer.getResult(), answer);
        }

        @Override
        public void onError(Throwable t)
        {
            // Groups expected network conditions: read timeouts, Retrofit HttpException messages
            // for 504 and 502, refused connections, unresolved hosts, and "Network is unreachable"
            // socket errors. Any other error goes to the reporting branch below.
            if (t instanceof SocketTimeoutException || "HTTP 504 Gateway Time-out".equals(t.getMessage())
                    || "HTTP 502 Bad Gateway".equals(t.getMessage()) || t instanceof ConnectException
                    || t instanceof UnknownHostException
                    || (t instanceof SocketException && "Network is unreachable".equals(t.getMessage())))
            {
                try
                {
                    SimpleServerData answer = null;
                    // A null clazz marks a request whose answer doesn't matter, such as
                    // delMessDelegate and sendAgreementsWithoutLs; in that case the error is only
                    // logged.
                    if (clazz != null)
                    {
                        // The model class needs a public no-argument constructor. If newInstance
                        // fails, the catch below handles it.
                        answer = clazz.newInstance();
                        // Connectivity errors get code 1001 and the connection message, while
                        // timeouts and gateway responses get NET_ERROR_SERVICE_IS_INACCESSIBLE.
                        // For example, UnknownHostException while offline gives 1001, and
                        // SocketTimeoutException gives 100.
                        if (t instanceof ConnectException || t instanceof UnknownHostException
                                || t instanceof SocketException)
                        {
                            answer.setError(1001);
                            answer.setErrorMessage(context.getString(R.string.InternetConnectionProblem));
                        }
                        else
                        {
                            answer.setError(NET_ERROR_SERVICE_IS_INACCESSIBLE);
                            answer.setErrorMessage(context.getString(R.string.ServiceIsUnavailable));
                        }

                        // There is no null check on the callback here, so a null callback with a
                        // non-null clazz throws, and the catch below handles it.
                        callback.afterReceive(false, answer);
                    }
                    else
                        Log.e("TnsAPI.ApiObserver", "onError: метод " + methodName + "\nЭто не ошибка, просто результат выполнения сетевого запроса не имеет значения и произошла сетевая ошибка. Но выведем его сюда для отладки.", t);
                }
                catch (Exception e)
                {
                    // The original throwable is logged. The exception from building the answer is
                    // reported through YandexMetrica together with the class, callback and method
                    // name. The callback, if any, gets false and null.
                    Log.e("TnsAPI.ApiObserver", "onError: ", t);
                    e.printStackTrace();

                    YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки API в исключении:\n" + "Class:" + clazz + "\n" + "Callback: " + callback + "\nMethod Name: " + methodName + "\n", e));
                    if (callback != null)
                        callback.afterReceive(false, null);
                }
            }
            else
            {

                // Every other error still tries to build a synthetic answer with code 100. When
                // clazz is null, newInstance throws NullPointerException, which is caught, and the
                // answer stays null.
                SimpleServerData answer = null;
                try
                {
                    answer = clazz.newInstance();
                    answer.setError(NET_ERROR_SERVICE_IS_INACCESSIBLE);
                    answer.setErrorMessage(context.getString(R.string.ServiceIsUnavailable));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Every unexpected error is sent to YandexMetrica along with the class, callback,
                // method name and error class.
                YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки API:" +
                        "\nClass:" + clazz +
                        "\nto string: " + String.valueOf(clazz) +
                        "\nCallback: " + callback +
                        "\nMethod Name: " + methodName +
                        "\nclass of result: " + t.getClass(), t));
                Log.e("TnaAPI.ApiObserver", "onError: ", t);

                if (callback != null)
                    callback.afterReceive(false, answer);
            }
            // Removed from the list after the callback has run; the field is cleared so later
            // calls pass null and return early.
            disposeNetQuery(d);
            d = null;
        }

        @Override
        public void onComplete()
        {
            // A successful request ends here after onNext, which removes it from the shared list
            // just as onError does.
            disposeNetQuery(d);
            d = null;
        }


    }


    /**
     * Delete message
     */
    public final void delMessDelegate(final String ls, final long id) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The id is written as a JSON string, so 42 becomes "id":"42"; ls goes both into the path
        // and into the body.
        String body = "{\"ls\":\"" + ls + "\",\"id\":\"" + id + "\"}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);

        // Null callback and null class: the answer is ignored, and network failures are only
        // logged.
        getNetApi().execAndGetSimpleServerData("delMess", ls, requestBody).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(null, null, "registerLs"));
    }

    /**
     * Регистрация ЛС
     * @throws InternetUnavailableException нет инета
     * @Param ls лс
     * @Param phoneOrAccount код с квитанции или номер телефона
     * @Param email адрес почты
     * @Param callback результирующий калбек
     */
    @Deprecated
    public final void registerLs(final String ls, final String phoneOrAccount, final String email, TnsNetCallback<RegisterData> callback) throws InternetUnavailableException
    {
        // The extra braces below only form a block; they add no condition.
        if (!isOnline())
            throw new InternetUnavailableException();
        {
            try
            {

                getNetApi().registerLs(getRegion(ls), ls, phoneOrAccount, email)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver(callback, RegisterData.class, "registerLs"));
            }
            catch (RegionNotFoundException e)
            {
                // A region lookup failure doesn't escape as an exception. The callback gets a
                // RegisterData with code 1000 and REGION_ERROR straight away, on the calling
                // thread.
                RegisterData regData = new RegisterData();
                regData.setError(1000);
                regData.setErrorMessage(REGION_ERROR);
                callback.afterReceive(false, regData);
            }
        }
    }


    public final void registerLsStage1(final String ls, final String payment, final String email, TnsNetCallback<RegisterData> callback) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();
        {
            try
            {

                // The body has the keys ls, payment and email, plus a fixed "mobile":"android". No
                // region lookup is done for this stage.
                JSONObject object = new JSONObject();
                object.put("ls", ls);
                object.put("payment", payment);
                object.put("email", email);
                object.put("mobile", "android");

                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), object.toString());

                getNetApi().registerLsStage1(ls, requestBody)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver(callback, RegisterData.class, "registerLs"));
            }
            catch (JSONException e)
            {
                // A JSON build failure is reported through the callback as code 1001 with the
                // exception message.
                RegisterData regData = new RegisterData();
                regData.setError(1001);
                regData.setErrorMessage(e.getMessage());
                callback.afterReceive(false, regData);
            }
        }

    }





    public final void getCanCountDelegate(final String ls, TnsNetCallback<CanDelegateManageSwitcherData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The body is an empty JSON object; only the ls in the path identifies the account.
        String body = "{}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);

        getNetApi().getCanCountDelegate(ls, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, CanDelegateManageSwitcherData.class, "getCanCountDelegate"));
    }



    /**
     * Change email
     */
    public void sendEmailChange(final String ls, final String pwd, final String newEmail, final boolean replaceDigitalReceipt, final boolean switchOnDigitalReceipt, TnsNetCallback<OptionsEmailData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Email and password are escaped with JSONObject.quote, and both flags are sent as 1 or 0.
        // For example, replacing and switching on gives "copy_to_digital_receipt":1 and
        // "switch_on_digital_receipt":1.
        String body = "{\"new_email\":" + JSONObject.quote(newEmail) + ", " +
                "\"copy_to_digital_receipt\":" + (replaceDigitalReceipt ? "1" : "0") + ", " +
                "\"switch_on_digital_receipt\":" + (switchOnDigitalReceipt ? "1" : "0") + ", " +
                "\"pwd\":" + JSONObject.quote(pwd) + "}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);
        // The operation "saveEmail" on the options endpoint selects the action; the other option
        // calls below use the same Api method with other names.
        getNetApi().optionsAction("saveEmail", ls, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, OptionsEmailData.class, "sendEmailChange"));
    }

    /**
     * Repeat email confirm
     *
     * @param ls
     */
    public void repeatEmailConfirm(final String ls, TnsNetCallback<OptionsEmailData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();


        // An empty JSON object; the ls in the path is enough for the "repeatEmailConfirm"
        // operation.
        String body = "{}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);

        getNetApi().optionsAction("repeatEmailConfirm", ls, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, OptionsEmailData.class, "repeatEmailConfirm"));
    }

    public void toggleCanDelegation(final String ls, boolean enabled, TnsNetCallback<CanDelegateManageSwitcherData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();


        // The value is the quoted string "true" or "false", not a JSON boolean.
        String body = "{\"value\":\"" + (enabled ? "true" : "false") + "\"}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);
        getNetApi().toggleCountDelegate(ls, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, CanDelegateManageSwitcherData.class, "toggleCanDelegation"));
    }





    /**
     * Get EMAIL
     *
     * @param ls
     */
    public void getEmail(String ls, TnsNetCallback<OptionsEmailData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();


        // The account number is concatenated into {"ls":"<ls>"} without escaping.
        String body = "{\"ls\":\"" + ls + "\"}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);
        getNetApi().optionsAction("getEmail", ls, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver((r, t) ->
                {
                    // On success, both the receipt flag and the registered email are copied into
                    // the stored login data before the callback; failures leave them unchanged.
                    if (r)
                    {
                        LoginServerData loginServerData = this.getLoginServerData();
                        OptionsEmailData optionsEmailData = (OptionsEmailData) t;
                        loginServerData.setCheckEmailKvtParam(optionsEmailData.isCheckEmailKvtParam());
                        this.getLoginServerData().setEmail(optionsEmailData.getRegisteredEmail());
                    }
                    if (callback != null)
                        callback.afterReceive(r, (OptionsEmailData) t);
                }, OptionsEmailData.class, "getEmail"));
    }

    /**
     * Needs no login; the ls, the old password and the new password go in the body.
     */
    public void sendChangePassword(String ls, String oldPassword, String newPassword, String digitalReceiptPassword, TnsNetCallback<OptionsEmailData> callback) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        String body;
        try
        {
            // JSONObject handles escaping. The catch below builds the same keys by concatenation
            // if JSONObject throws.
            JSONObject object = new JSONObject();
            object.put("ls", ls);
            object.put("old_password", oldPassword);
            object.put("new_password", newPassword);

            body = object.toString();

        }
        catch (Exception e)
        {
            body = "{\"ls\":\"" + ls + "\", \"old_password\":\"" + oldPassword + "\", \"new_password\":\"" + newPassword + "\"}";
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);


        getNetApi().optionsAction("changePassword", ls, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, OptionsEmailData.class, "sendChangePassword"));
    }

    /**
     * Получения статуса работы в режиме конфиденциальных данных
     * на вход ls
     */
    public final void getBanWithoutAuthStatus(TnsNetCallback<BanWithoutAuthModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Reads the setting for the logged-in account; setBanWithoutAuthStatus writes it with the
        // same region and account.
        getNetApi().getBanWithoutAuthStatus(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, BanWithoutAuthModel.class, "getBanWithoutAuthStatus"));
    }


    /**
     * Включение\отключение работы в режиме конфиденциальных данных
     *
     * @throws NotAuthException если не выполнена авторизация
     * @Param on вкл\откл
     */
    public final void setBanWithoutAuthStatus(Boolean on, TnsNetCallback<BanWithoutAuthModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The Boolean goes to the Api as a request parameter, not in a body.
        getNetApi().setBanWithoutAuthStatus(getRegion(getLs()), getLs(), on)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, BanWithoutAuthModel.class, "setBanWithoutAuthStatus"));
    }

    public void sendAgreements(String agreementVersion, String phoneNumber, String firstName, boolean approved, boolean subscribe, String lastName, String middleName, TnsNetCallback<SimpleServerData> callback) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            // The region is looked up from the first two characters of phoneNumber. There is no
            // observeOn, so the callback runs on the io thread the call adapter subscribes on.
            getNetApi().sendAgreements(getRegion(phoneNumber), agreementVersion, phoneNumber, firstName, approved, subscribe, lastName, middleName)
                    .subscribe(new ApiObserver(callback, SimpleServerData.class, "sendAgreements"));
        }
        catch (RegionNotFoundException e)
        {
            // On a region failure a Toast is shown and the callback isn't called.
            e.printStackTrace();
            Toast.makeText(getContext(), "Для данного ЛС регион не найден. Отправка данных о согласии невозможна.", Toast.LENGTH_LONG).show();
        }

    }

    public void sendAgreementsWithoutLs(String agreementVersion, String region, String phone, boolean approved, boolean subscribe, String lastName, String middleName) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        // The caller supplies the region, so no lookup can fail. firstName is sent empty, and the
        // answer is ignored because callback and class are null.
        getNetApi().sendAgreements(region, agreementVersion, phone, "", approved, subscribe, lastName, middleName)
                .subscribe(new ApiObserver(null, null, "sendAgreements"));
    }


    public void requestContent(String ls, String type, TnsNetCallback<ConsentRequestData> callback) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            // The result is delivered on the main thread. A region failure only logs and shows a
            // Toast, and the callback isn't invoked.
            getNetApi().requestContent(getRegion(ls), type).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, ConsentRequestData.class, "requestContent"));
        }
        catch (RegionNotFoundException e)
        {
            e.printStackTrace();
            Log.d("requestContent", "Для данного ЛС регион не найден. Получение текста согласия невозможно. Тип соглашения \"" + type + "\"");
            Toast.makeText(getContext(), "Для данного ЛС регион не найден. Получение текста согласия невозможно.", Toast.LENGTH_LONG).show();
        }
    }

    public void checkLsForRegisterData(final String ls, TnsNetCallback<CheckLsForRegisterData> callback) throws RegionNotFoundException, InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        // Needs no login; an unknown prefix throws RegionNotFoundException to the caller.
        getNetApi().checkLsForRegisterData(getRegion(ls), ls).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, CheckLsForRegisterData.class, "checkLsForRegisterData"));

    }

//region ===============|| БЛОК ДЛЯ РАБОТЫ С СЕТЕВЫМИ ЗАПРОСАМИ
    /*
 * ***********************************************************************************************************************************
 * ----------------------------------------------------------------------------------------------------------------------------------
 * |    БЛОК ДЛЯ РАБОТЫ С СЕТЕВЫМИ ЗАПРОСАМИ                                                                                        |
 * ----------------------------------------------------------------------------------------------------------------------------------
 * ***********************************************************************************************************************************
 */

    /**
     * <p>
     * Список текущих запросов к ТНСу
     */
    private List<Disposable> disposables = new LinkedList<>();


    /**
     * Добавление конкретного запроса в список(после вызова). вызывается непосредственно в методе запроса
     * @param d
     */
    private boolean addDisposable(Disposable d)
    {
        // Locked because subscriptions can start on the calling thread while onError and
        // onComplete remove entries on the main or io thread.
        synchronized (disposables)
        {
            try
            {
                disposables.add(d);
            }
            catch (Exception e) // в случае рассинхронизации вернуть ошибку
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Удалить к запросу после его обработки в Обсервере
     * @param d
     */
    private boolean disposeNetQuery(Disposable d)
    {
        // Null is ignored, which covers a second call after the field was cleared in onError or
        // onComplete.
        if (d == null)
            return false;

        synchronized (disposables)
        {
            try
            {
                // Removes by equality, so only the first matching entry goes.
                disposables.remove(d);
            }
            catch (Exception e)// в случае рассинхронизации вернуть ошибку
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Уничтожение всех запросов. Вызывается в основном приложении при удалении определенного фрагмента или активити
     */
    public void disposeAllNetQueries()
    {
        synchronized (disposables)
        {
            // Iterates from the end, so removing by index doesn't shift entries not yet visited.
            // Once a Disposable is disposed, its ApiObserver gets no further events, and the entry
            // is removed here instead of in onError or onComplete.
            for (int i = disposables.size() - 1; i >= 0; i--)
            {
                disposables.get(i).dispose();
                disposables.remove(i);
            }
        }
    }


    public void getHints(String ls, String hintsData, String hintsName, TnsNetCallback<HintsData> callback) throws InternetUnavailableException
    {
        // A null or empty account becomes "0" before the request, so the server gets a non-empty
        // path value.
        if (ls == null || ls.length() == 0)
            ls = "0";

        if (!isOnline())
            throw new InternetUnavailableException();
        getNetApi().getHints(ls, hintsData, hintsName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, HintsData.class, "getHints"));

    }

    public void getFlashMessages(String ls, String type, TnsNetCallback<FlashMessagesModel> callback) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        // Stays empty when type is null or empty, and also when the JSON build fails; otherwise it
        // becomes {"type":"<type>"}.
        String body = "";

        if (type != null && !type.isEmpty())
        {
            JSONObject obj = new JSONObject();
            try
            {
                obj.put("type", type);
                body = obj.toString();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // An empty string still makes a valid zero-length request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);
        getNetApi().getFlashMessages(ls, requestBody).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, FlashMessagesModel.class, "getFlashMessages"));

    }

    public void sendCancelEmailConfirm(final String ls, TnsNetCallback<SimpleServerData> callback) throws NotAuthException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // A JSON build failure leaves the body empty; the request is still sent.
        String body = "";

        try
        {
            JSONObject obj = new JSONObject();
            obj.put("ls", ls);
            body = obj.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), body);
        getNetApi().optionsAction("cancelConfirmationLink", ls, requestBody).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SimpleServerData.class, "sendCancelEmailConfirm"));
    }

    private void copyEmailAndKvitStatus_to_LoginServerData(LoginServerData lsd, EmailAndKvitStatusModel emailAndKvitStatusModel)
    {
        // A missing status is ignored, so answers without it leave the stored data unchanged.
        if (emailAndKvitStatusModel == null)
            return;
        // Applied only when the status belongs to the stored account, so a status for a delegated
        // account doesn't overwrite the logged-in account's data. lsd and its ls must be non-null.
        if (lsd.getLs().equals(emailAndKvitStatusModel.getLs()))
        {
            lsd.setEmailAndKvitStatus(emailAndKvitStatusModel);
            lsd.setEmail(emailAndKvitStatusModel.getEmail());
            lsd.setCheckEmailKvtParam(emailAndKvitStatusModel.getKvitEnabled());
            lsd.setIgnoreEkvit( emailAndKvitStatusModel.getIgnoreEkvit() );
        }
    }

    /**
     * Пустой метод: запрос не выполняется.
     */
    public final void getEmailAndKvitStatus(String ls, TnsNetCallback<EmailAndKvitStatusModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
    }

    public void isLsRegisteredAndHasPayments(String ls, TnsNetCallback<CheckLsForRegisterData> callback) throws RegionNotFoundException, InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        // Needs no login; region and account both come from the given ls.
        getNetApi().isLsRegisteredAndHasPayments(getRegion(ls), ls).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, CheckLsForRegisterData.class, "isLsRegisteredAndHasPayments"));
    }


    /**
     * Сброс пароля на ЛС на выбранный email от платежа (отправка даных на сервер)
     *
     * @param payment  платеж по кварнтире
     * @param email    указанный email
     * @param callback
     */
    public void createRestorePasswordEmailLinkByPayment(final String ls, int payment, String email, TnsNetCallback<SimpleServerData> callback) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {

            // The payment is sent as a JSON number next to the email; for example, 1500 gives
            // "payment":1500.
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("payment", payment);
            paramsObject.put("email", email);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            getNetApi().createRestorePasswordEmailLinkByPayment(getRegion(ls), ls, body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, SimpleServerData.class, "createRestorePasswordEmailLinkByPayment"));
        }
        catch (JSONException e)
        {
            // A JSON failure is only printed, and the callback isn't called.
            e.printStackTrace();
        }
        catch (RegionNotFoundException e)
        {
            // A region failure becomes a SimpleServerData with code 1000 and REGION_ERROR, passed
            // to the callback synchronously.
            SimpleServerData regData = new SimpleServerData();
            regData.setError(1000);
            regData.setErrorMessage(REGION_ERROR);
            callback.afterReceive(false, regData);
        }
    }

    /**
     * Получение данных подтверждения восстановления пароля цифровой квитанции
     *
     * @param id       идентификатор из ссылки
     * @param isDelete делать удаление полученного ид по возвращению данных
     * @param callback
     */
    public void getEmailRecoverConfirmationId(String id, boolean isDelete, TnsNetCallback<EmailRecoverConfirmationIdData> callback) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            // The id and a boolean delete flag make up the whole body; no account or region is
            // involved.
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("id", id);
            paramsObject.put("delete", isDelete);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            getNetApi().getEmailRecoverConfirmationId(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, EmailRecoverConfirmationIdData.class, "getEmailRecoverConfirmationId"));
        }
        catch (JSONException e)
        {
            // A JSON failure is only printed, and the callback isn't called.
            e.printStackTrace();
        }
    }

    /**
     * УСТАНОВКА И ИЗМЕНЕНИЯ EMAIL и PASSWORD ПО ID С ПРИВЯЗКОЙ К account
     *
     * @param id
     * @param ls
     * @param password
     * @param callback
     */
    public void changeEmailAndPwdByConfirmationId(String id, String ls, String password, TnsNetCallback<SimpleServerData> callback) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            // The confirmation id, account and new password are sent together; no region lookup is
            // done.
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("id", id);
            paramsObject.put("ls", ls);
            paramsObject.put("password", password);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            getNetApi().changeEmailAndPwdByConfirmationId(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, SimpleServerData.class, "changeEmailAndPwdByConfirmationId"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public final void getThemesSection(String ls, final String triggerTestUrls, TnsNetCallback<ThemedSectionOfTicketsModel> callback)
            throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // The given ls and triggerTestUrls go to the Api as they are; no region lookup is done
        // even though RegionNotFoundException is declared.
        getNetApi().getThemesSection(ls, triggerTestUrls)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver((isSuccess, response) -> {

                    callback.afterReceive(isSuccess, ((ThemedSectionOfTicketsModel) response));
                }, ThemedSectionOfTicketsModel.class, "getThemesSection"));
    }

    /**
     * Проверка, нужно ли предложить пользователю оценку приложения
     *
     * @param ls       - лицевой счет
     * @param callback - колбэк
     * @throws InternetUnavailableException - нет интернета
     */
    public final void getIsMustMobileVote(String ls, TnsNetCallback<MustVoteForRatingModel> callback) throws InternetUnavailableException, RegionNotFoundException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        // Needs no login; region and account come from the given ls.
        getNetApi().getIsMustMobileVote(getRegion(ls), ls).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, MustVoteForRatingModel.class, "getIsMustMobileVote"));
    }


    /**
     * Отправка оценки
     *
     * @param ls       - лицевой счет юзера
     * @param vote     - сколько звезд пользователь установил
     * @param note     - комментарий к оценке
     * @param callback - колбэк
     * @throws InternetUnavailableException - нет интернета
     */
    public void addRatingVote(final String ls, int vote, String note, TnsNetCallback<AddRatingVoteAnswerData> callback) throws InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            // With org.json, putting a null note removes the key, so the body then has only ls and
            // value.
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("ls", ls);
            paramsObject.put("value", vote);
            paramsObject.put("note", note);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            // If the region lookup fails, it is caught below along with JSON errors and only
            // printed; the callback isn't called.
            getNetApi().addRatingVote(ls, getRegion(ls), body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, AddRatingVoteAnswerData.class, "addRatingVote"));
        }
        catch (JSONException | RegionNotFoundException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Получение тем обращений для региона авторизованного ЛС
     *
     * @throws NotAuthException             - если не авторизован
     * @throws RegionNotFoundException      - если регион не найден
     * @throws InternetUnavailableException - если нет интернета
     */
    public final void getTicketTheme2(TnsNetCallback<TicketTheme2Model> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Only the region of the logged-in account is sent; compare the single-argument
        // getTicketTheme2, which takes a theme id.
        getNetApi().getTicketThemeRegion2(getRegion(getLs())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, TicketTheme2Model.class, "getTicketTheme2"));
    }


    /**
     * Отключение от электронной квитанции
     *
     * @param lsForDelete Лицевой счет, который требуется отключить
     * @param answer      Причина отключения
     * @param callback
     */
    public final void electronicReceiptDisconnectRequest(String lsForDelete, String answer, TnsNetCallback<SimpleServerData> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            // The reason is the only body field; the account to disconnect goes in the path.
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("answer", answer);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            // The region comes from the logged-in account, not from lsForDelete, so both accounts
            // are assumed to share a region prefix.
            getNetApi().electronicReceiptDisconnectRequest(getRegion(getLs()), lsForDelete, body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, SimpleServerData.class, "electronicReceiptDisconnectRequest"));
        }
        catch (JSONException | RegionNotFoundException e)
        {
            // Region and JSON failures are caught and printed here, so neither reaches the caller
            // and the callback isn't called.
            e.printStackTrace();
        }
    }


    /**
     * Подтверждение отключения \ Подтверждение смены email (сброса пароля на цифровую квитанцию)
     *
     * @param id
     * @param callback
     */
    public final void confirmationElectronicReceiptDisconnectRequest(String id, TnsNetCallback<SimpleServerData> callback) throws InternetUnavailableException
    {

        if (!isOnline())
            throw new InternetUnavailableException();

        // Only the confirmation id is sent; no login or region is needed.
        getNetApi().confirmationElectronicReceiptDisconnectRequest(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SimpleServerData.class, "electronicReceiptDisconnectRequest"));
    }

    /**
     * Определяет нужно ли скрывать блок "Смена пароля" в экране изменения данных
     *
     * @param value
     * @param callback
     */
    public final void setHideBlockNotConfidencePassword(final String ls, boolean value, TnsNetCallback<SimpleServerData> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            JSONObject paramsObject = new JSONObject();
            // The boolean is sent as a JSON boolean, for example {"value":true}. The region comes
            // from the logged-in account and the path account from ls.
            paramsObject.put("value", value);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            getNetApi().setHideBlockNotConfidencePassword(getRegion(getLs()), ls, body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, SimpleServerData.class, "setHideBlockNotConfidencePassword"));
        }
        catch (JSONException | RegionNotFoundException e)
        {
            // Failures are printed only, and the callback isn't called.
            e.printStackTrace();
        }
    }


    /**
     * Нужно ли скрывать блок "Смена пароля" в экране изменения данных
     *
     * @param callback
     */
    public final void isHideBlockNotConfidencePassword(final String ls, TnsNetCallback<TicketTheme2Model> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();
        if (!isOnline())
            throw new InternetUnavailableException();

        // The answer is parsed as TicketTheme2Model; the region comes from the logged-in account.
        getNetApi().isHideBlockNotConfidencePassword(getRegion(getLs()), ls)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, TicketTheme2Model.class, "isHideBlockNotConfidencePassword"));
    }

    /**
     * Установка настроек для пушей
     *
     * @param ls           лицевой счёт
     * @param is_switch_on true - включено | false - выключено
     * @param day_of_month число месяца
     * @param hour_of_day  час дня
     * @param minute_of_the_hour минута часа
     * @throws NotAuthException
     * @throws RegionNotFoundException
     * @throws InternetUnavailableException
     */
    public final void setPushOptions(final String ls, boolean is_switch_on, int day_of_month, int hour_of_day, int minute_of_the_hour, TnsNetCallback<SimpleServerData> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            // The switch is sent as 1 or 0, and the minute goes under the key "minute_of_hour".
            // For example, on, day 15, 9:30 gives
            // {"ls":"<ls>","is_switch_on":1,"day_of_month":15,"hour_of_day":9,"minute_of_hour":30}.
            // The values aren't range-checked here.
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("ls", ls);
            paramsObject.put("is_switch_on", is_switch_on ? 1 : 0);
            paramsObject.put("day_of_month", day_of_month);
            paramsObject.put("hour_of_day", hour_of_day);
            paramsObject.put("minute_of_hour", minute_of_the_hour);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            // The region is looked up from the logged-in account, while the body names ls.
            getNetApi().setPushOptions(getRegion(getLs()), body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, SimpleServerData.class, "setPushOptions"));
        }
        catch (JSONException | RegionNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Получение данных о настройках пушей
     *
     * @param ls лицевой счёт
     * @param callback
     * @throws NotAuthException
     * @throws RegionNotFoundException
     * @throws InternetUnavailableException
     */
    public final void getPushOptions(final String ls, TnsNetCallback<PushOptionsModel> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            // Only ls goes in the body; the region again comes from the logged-in account.
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("ls", ls);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            getNetApi().getPushOptions(getRegion(getLs()), body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, PushOptionsModel.class, "setPushOptions"));
        }
        catch (JSONException | RegionNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Добавление push-токена для ЛС
     *
     * @param ls
     * @param fcmToken firebase token
     * @param callback
     * @throws NotAuthException
     * @throws RegionNotFoundException
     * @throws InternetUnavailableException
     */
    public final void appendPushToken(final String ls, String fcmToken, TnsNetCallback<SimpleServerData> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        // No checkForAuth, so tokens can be registered for any account whose prefix resolves to a
        // region.
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("ls", ls);
            // The token goes under the hyphenated key "fcm-token", which the delete and change
            // calls use as well.
            paramsObject.put("fcm-token", fcmToken);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            getNetApi().appendPushToken(getRegion(ls), body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, SimpleServerData.class, "appendPushToken"));
        }
        catch (JSONException | RegionNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Удаление push-токена
     *
     * @param ls
     * @param fcmToken firebase token
     * @param callback
     * @throws NotAuthException
     * @throws RegionNotFoundException
     * @throws InternetUnavailableException
     */
    public final void deletePushToken(final String ls, String fcmToken, TnsNetCallback<SimpleServerData> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("ls", ls);
            paramsObject.put("fcm-token", fcmToken);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            // The literal ls "all" is passed as the region instead of being looked up, and the
            // body still carries "all" as ls. Any other value goes through getRegion.
            getNetApi().deletePushToken("all".equals(ls) ? ls : getRegion(ls), body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, SimpleServerData.class, "deletePushToken"));
        }
        catch (JSONException | RegionNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Замена старого на новый push-токен
     *
     * @param ls
     * @param oldFcmToken старый firebase token
     * @param newFcmToken новый firebase token
     * @param callback
     * @throws NotAuthException
     * @throws RegionNotFoundException
     * @throws InternetUnavailableException
     */
    public final void changePushToken(final String ls, String oldFcmToken, String newFcmToken, TnsNetCallback<SimpleServerData> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            // Old and new tokens are sent together, so the server can replace one with the other
            // for the account.
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("ls", ls);
            paramsObject.put("old-fcm-token", oldFcmToken);
            paramsObject.put("new-fcm-token", newFcmToken);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            getNetApi().changePushToken(getRegion(ls), body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, SimpleServerData.class, "changePushToken"));
        }
        catch (JSONException | RegionNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Обновление ЛС
     *
     * @param oldLs
     * @param newLs
     * @param fcmToken firebase token
     * @param callback
     * @throws NotAuthException
     * @throws RegionNotFoundException
     * @throws InternetUnavailableException
     */
    public final void changeLsForToken(final String oldLs, String newLs, String fcmToken, TnsNetCallback<SimpleServerData> callback) throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        try
        {
            JSONObject paramsObject = new JSONObject();
            paramsObject.put("old-ls", oldLs);
            paramsObject.put("new-ls", newLs);
            paramsObject.put("fcm-token", fcmToken);
            String data = paramsObject.toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), data);

            // The region comes from the old account number; the new number only appears in the
            // body.
            getNetApi().changeLsForToken(getRegion(oldLs), body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver(callback, SimpleServerData.class, "changeLsForToken"));
        }
        catch (JSONException | RegionNotFoundException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Аналогично TicketTheme2 но с однм параметром
     *
     * @param callback
     */
    public final void getTicketTheme2(String themeId, TnsNetCallback<TicketThemeModel2> callback) throws InternetUnavailableException
    {

        if (!isOnline())
            throw new InternetUnavailableException();

        // Needs only the theme id; the callback isn't checked for null.
        getNetApi().getTicketTheme2(themeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver((result, b) -> {
                    callback.afterReceive(result, (TicketThemeModel2) b);
                }, TicketThemeModel2.class, "getTicketTheme2"));
    }


    /**
     * Возвращает идентификатор темы тикета по её имени
     *
     * @param callback
     */
    public final void getTicketThemeId(String themeName, TnsNetCallback<GetThemeIdServerAPI> callback) throws RegionNotFoundException, InternetUnavailableException
    {

        if (!isOnline())
            throw new InternetUnavailableException();

        // Doesn't call checkForAuth, but getLs still needs loaded login data.
        getNetApi().getTicketThemeId(getRegion(getLs()), themeName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, GetThemeIdServerAPI.class, "getTicketThemeId"));

    }

    /**
     * Получение списка баннеров
     *
     * @param callback
     */
    public final void loadBanners(TnsNetCallback<BannersApiModel> callback)
            throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Banners are requested for the logged-in account and its region.
        getNetApi().loadBanners(getRegion(getLs()), getLs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, BannersApiModel.class,
                        "loadBanners"));
    }


    public final void loadNotifications(String ls, TnsNetCallback<NotificationsApiModel> callback)
            throws NotAuthException, RegionNotFoundException, InternetUnavailableException
    {
        checkForAuth();

        if (!isOnline())
            throw new InternetUnavailableException();

        // Requires a login even though the account is passed in; region and account come from the
        // argument.
        getNetApi().loadNotifications(getRegion(ls), ls)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, NotificationsApiModel.class,
                        "loadNotifications"));
    }


    /**
     * Авторизация по магической ссылке
     *
     * @param callback
     */
    public final void authorizationMagicLink(String link, TnsNetCallback<LoginServerData> callback) throws RegionNotFoundException, InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        // The link is passed unchanged. The returned LoginServerData isn't stored here, so marking
        // the user as logged in is left to the callback.
        getNetApi().authorizationMagicLink(link)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, LoginServerData.class, "authorizationMagicLink"));
    }

    public void checkLsForChangePasswordData(String ls, TnsNetCallback<CheckForChangePasswordData> callback) throws RegionNotFoundException, InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        // Needs no login; region and account come from the given ls.
        getNetApi().checkLsForChangePassword(getRegion(ls), ls).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, CheckForChangePasswordData.class, "checkLsForChangePassword"));
    }

    // Получение текущих биллинговых (важных) сообщений
    public void getBillingNotifications(String ls, TnsNetCallback<LoadBillingNotificationsData> callback) throws RegionNotFoundException, InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        // Region and account both come from the given ls; no login check.
        getNetApi().loadBillingNotifications(getRegion(ls), ls).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, LoadBillingNotificationsData.class, "getBillingNotifications"));
    }

    public void setReadBillingNotification(String ls, String id, TnsNetCallback<SimpleServerData> callback) throws RegionNotFoundException, InternetUnavailableException
    {
        if (!isOnline())
            throw new InternetUnavailableException();

        // The notification id is sent with the region and account; the answer only reports success
        // or failure.
        getNetApi().setReadBillingNotification(getRegion(ls), ls, id).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(callback, SimpleServerData.class, "setReadBillingNotification"));
    }


    public void setMainLinkAction(String mainLinkAction)
    {
        // Only stored here; it is written to the Parcel behind a presence byte and restored by the
        // Parcel constructor.
        this.mainLinkAction = mainLinkAction;
    }

    public String getMainLinkAction()
    {
        return mainLinkAction;
    }


//endregion


}
