/*
 * Declares the app's server endpoints as a Retrofit service interface: Retrofit builds the
 * implementation, and each method describes one HTTP call through its verb annotation, a relative
 * path with {placeholders}, and parameters bound to path segments, query parameters, a raw request
 * body or multipart parts. Most calls are keyed by a region segment and an ls segment, while
 * others carry only ls, an id or nothing and so resolve to shorter paths under the same base.
 * Callers build every RequestBody themselves, so the wire format of a body is decided outside this
 * interface. Each call returns an RxJava Observable of a model class filled from the response, and
 * the request runs only when that Observable is subscribed.
 */
package ru.pelmeria.tnsapi;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import ru.pelmeria.tnsapi.Model.AddRatingVoteAnswerData;
import ru.pelmeria.tnsapi.Model.ArchiveBillModel;
import ru.pelmeria.tnsapi.Model.AuthLsDataApi;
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
import ru.pelmeria.tnsapi.Model.MainMenuItemExtendedData;
import ru.pelmeria.tnsapi.Model.MainPageModel;
import ru.pelmeria.tnsapi.Model.MustVoteForRatingModel;
import ru.pelmeria.tnsapi.Model.NotificationsApiModel;
import ru.pelmeria.tnsapi.Model.OptionsEmailData;
import ru.pelmeria.tnsapi.Model.PaymentModel;
import ru.pelmeria.tnsapi.Model.PaymentUrlModel;
import ru.pelmeria.tnsapi.Model.PushOptionsModel;
import ru.pelmeria.tnsapi.Model.RegisterData;
import ru.pelmeria.tnsapi.Model.SendReadingsModel;
import ru.pelmeria.tnsapi.Model.SendReadingsReceivedModel;
import ru.pelmeria.tnsapi.Model.SimpleServerData;
import ru.pelmeria.tnsapi.Model.ThemedSectionOfTicketsModel;
import ru.pelmeria.tnsapi.Model.TicketAddNewModel;
import ru.pelmeria.tnsapi.Model.TicketDetailModel;
import ru.pelmeria.tnsapi.Model.TicketGetFile;
import ru.pelmeria.tnsapi.Model.TicketTheme2Model;
import ru.pelmeria.tnsapi.Model.TicketThemeListModel;
import ru.pelmeria.tnsapi.Model.TicketThemeModel;
import ru.pelmeria.tnsapi.Model.TicketThemeModel2;
import ru.pelmeria.tnsapi.Model.TicketsListModel;
import ru.pelmeria.tnsapi.Rest.LoginServerData;
import ru.pelmeria.tnsapi.Rest.RecoveryServerData;

/**
 * REST API сервера. Пути относительно BASE_URL + "version/{версия}/Android/"
 */
public interface Api
{
    //region Вход и восстановление
    @POST("{region}/login")
    Observable<LoginServerData> login(@Path("region") String region, @Body RequestBody body);

    /**
     * Has no region or ls segment, so the link value alone identifies the request; it goes in the
     * query string, which Retrofit URL-encodes.
     */
    @GET("magicLink")
    Observable<LoginServerData> authorizationMagicLink(@Query("link") String link);

    /**
     * A POST with no body: the target is chosen only by the region and ls path segments, and the
     * reply uses the same LoginServerData shape as the password login.
     */
    @POST("{region}/{ls}/magicLink")
    Observable<LoginServerData> sendMagicLink(@Path("region") String region, @Path("ls") String ls);

    /**
     * Addresses an earlier magic-link request by its id alone, independent of region and ls.
     */
    @POST("magicLink/{id}/repeat")
    Observable<LoginServerData> repeatMagicLink(@Path("id") String id);

    /**
     * Retrofit URL-encodes path values, so an ls containing a slash stays one segment instead of
     * adding a level to the path.
     */
    @GET("{region}/{ls}/address")
    Observable<AuthLsDataApi> getLsAddress(@Path("region") String region, @Path("ls") String ls);

    /**
     * The email travels as a query parameter on a POST; when it is null Retrofit drops the
     * parameter instead of sending an empty one.
     */
    @POST("{region}/{ls}/agreements")
    Observable<SimpleServerData> sendLoginAgreements(@Path("region") String region, @Path("ls") String ls, @Query("email") String email);

    /**
     * Same region/ls addressing as the agreement call above, but as a GET with the email in the
     * query string.
     */
    @GET("{region}/{ls}/recovery")
    Observable<RecoveryServerData> recovery(@Path("region") String region, @Path("ls") String ls, @Query("email") String email);

    /**
     * Answers with CheckLsModel, whose address getter turns a missing address into an empty
     * string.
     */
    @GET("{region}/{ls}/check")
    Observable<CheckLsModel> checkLs(@Path("region") String region, @Path("ls") String ls);

    /**
     * Registration inputs go as two query parameters on a GET; phoneOrAccount is sent under the
     * key phone_or_account.
     */
    @GET("{region}/{ls}/register")
    Observable<RegisterData> registerLs(@Path("region") String region, @Path("ls") String ls, @Query("phone_or_account") String phoneOrAccount, @Query("email") String email);

    /**
     * Unlike registerLs, this call has no region segment and sends its data in a caller-built
     * body; both return RegisterData.
     */
    @POST("register/{ls}")
    Observable<RegisterData> registerLsStage1(@Path("ls") String ls, @Body RequestBody body);

    /**
     * Shares CheckLsForRegisterData with isLsRegisteredAndHasPayments; only the last path segment
     * differs, so both replies are read through the same address and payment fields.
     */
    @GET("{region}/{ls}/registerData")
    Observable<CheckLsForRegisterData> checkLsForRegisterData(@Path("region") String region, @Path("ls") String ls);

    @GET("{region}/{ls}/hasPayments")
    Observable<CheckLsForRegisterData> isLsRegisteredAndHasPayments(@Path("region") String region, @Path("ls") String ls);

    /**
     * Takes a caller-built body and returns only the common SimpleServerData result.
     */
    @POST("{region}/{ls}/restoreByPayment")
    Observable<SimpleServerData> createRestorePasswordEmailLinkByPayment(@Path("region") String region, @Path("ls") String ls, @Body RequestBody body);

    /**
     * Neither restore call has region or ls segments, so all identifying data must be inside the
     * caller-built body.
     */
    @POST("restore/confirmationId")
    Observable<EmailRecoverConfirmationIdData> getEmailRecoverConfirmationId(@Body RequestBody body);

    @POST("restore/change")
    Observable<SimpleServerData> changeEmailAndPwdByConfirmationId(@Body RequestBody body);

    @GET("{region}/{ls}/forceChangePassword")
    Observable<CheckForChangePasswordData> checkLsForChangePassword(@Path("region") String region, @Path("ls") String ls);

    /**
     * Booleans are sent as the strings true and false; any null string among phone and the name
     * parameters is omitted, so the server sees only the fields that were set.
     */
    @POST("{region}/agreements")
    Observable<SimpleServerData> sendAgreements(@Path("region") String region, @Query("version") String agreementVersion, @Query("phone") String phone,
                                                @Query("first_name") String firstName, @Query("approved") boolean approved, @Query("subscribe") boolean subscribe,
                                                @Query("last_name") String lastName, @Query("middle_name") String middleName);

    /**
     * Keyed by region plus a type query value; the reply is ConsentRequestData, whose consent list
     * is null when the server omits it.
     */
    @GET("{region}/consent")
    Observable<ConsentRequestData> requestContent(@Path("region") String region, @Query("type") String type);

    /**
     * No path segments: ls, data and name all go in the query string, and any null among them is
     * left out.
     */
    @GET("hints")
    Observable<HintsData> getHints(@Query("ls") String ls, @Query("data") String hintsData, @Query("name") String hintsName);

    /**
     * ls is a path segment here while region is not used at all; other inputs travel in the body.
     */
    @POST("flashMessages/{ls}")
    Observable<FlashMessagesModel> getFlashMessages(@Path("ls") String ls, @Body RequestBody body);
    //endregion

    //region Главная страница
    @GET("{region}/{ls}/main")
    Observable<MainPageModel> getMainPage(@Path("region") String region, @Path("ls") String ls);

    /**
     * The main-page loaders share region/ls addressing and differ only in the last path segment
     * and the response model.
     */
    @GET("{region}/{ls}/info")
    Observable<InfoModel> getInfo(@Path("region") String region, @Path("ls") String ls);

    @GET("{region}/{ls}/banners")
    Observable<BannersApiModel> loadBanners(@Path("region") String region, @Path("ls") String ls);

    @GET("{region}/{ls}/notifications")
    Observable<NotificationsApiModel> loadNotifications(@Path("region") String region, @Path("ls") String ls);

    @GET("{region}/{ls}/billingNotifications")
    Observable<LoadBillingNotificationsData> loadBillingNotifications(@Path("region") String region, @Path("ls") String ls);

    /**
     * Posts to the read sub-path of billingNotifications with the notification id in the query and
     * no body.
     */
    @POST("{region}/{ls}/billingNotifications/read")
    Observable<SimpleServerData> setReadBillingNotification(@Path("region") String region, @Path("ls") String ls, @Query("id") String id);

    @GET("{region}/{ls}/weakPassword")
    Observable<TicketTheme2Model> isHideBlockNotConfidencePassword(@Path("region") String region, @Path("ls") String ls);

    /**
     * The POST on the weakPassword path takes its value from the caller-built body rather than the
     * query.
     */
    @POST("{region}/{ls}/weakPassword")
    Observable<SimpleServerData> setHideBlockNotConfidencePassword(@Path("region") String region, @Path("ls") String ls, @Body RequestBody body);

    /**
     * The action value becomes one encoded path segment, so it cannot add nested path levels.
     */
    @POST("menu/{action}")
    Observable<MainMenuItemExtendedData> getMenuItemLocked(@Path("action") String action, @Body RequestBody body);

    @GET("{region}/{ls}/vote")
    Observable<MustVoteForRatingModel> getIsMustMobileVote(@Path("region") String region, @Path("ls") String ls);

    @POST("{region}/{ls}/vote")
    Observable<AddRatingVoteAnswerData> addRatingVote(@Path("ls") String ls, @Path("region") String region, @Body RequestBody body);
    //endregion

    //region Показания
    @GET("{region}/{ls}/readings")
    Observable<SendReadingsModel> getSendReadings(@Path("region") String region, @Path("ls") String ls);

    /**
     * Readings are sent in the body; the GET and POST on the same path return different models.
     */
    @POST("{region}/{ls}/readings")
    Observable<SendReadingsReceivedModel> sendReadings(@Path("region") String region, @Path("ls") String ls, @Body RequestBody body);

    /**
     * Mixes two email query parameters with a body; a null digitalReceiptEmail is dropped from the
     * URL while email is still sent if set.
     */
    @POST("{region}/{ls}/readings/email")
    Observable<SimpleServerData> sendReadingsToEmail(@Path("region") String region, @Path("ls") String ls, @Query("email") String email,
                                                     @Query("digital_receipt_email") String digitalReceiptEmail, @Body RequestBody body);

    @GET("{region}/{ls}/readings/history")
    Observable<HistoryReadingsModel> getHistoryReadings(@Path("region") String region, @Path("ls") String ls);
    //endregion

    //region Оплата и квитанции
    @GET("{region}/{ls}/payment")
    Observable<PaymentModel> getPaymentPage(@Path("region") String region, @Path("ls") String ls);

    /**
     * Four methods hit the same payment/url path and differ only in which optional query
     * parameters they add; each sends its swith argument under the key switch.
     */
    @GET("{region}/{ls}/payment/url")
    Observable<PaymentUrlModel> getPaymentUrl(@Path("region") String region, @Path("ls") String ls, @Query("sum") String sum, @Query("switch") boolean swith);

    /**
     * Adds fiscal_email to the base sum and switch parameters.
     */
    @GET("{region}/{ls}/payment/url")
    Observable<PaymentUrlModel> getPaymentUrlWithFiscalEmail(@Path("region") String region, @Path("ls") String ls, @Query("sum") String sum,
                                                             @Query("fiscal_email") String fiscalEmail, @Query("switch") boolean swith);

    /**
     * Adds place instead of fiscal_email.
     */
    @GET("{region}/{ls}/payment/url")
    Observable<PaymentUrlModel> getPaymentUrlWithPlace(@Path("region") String region, @Path("ls") String ls, @Query("sum") String sum,
                                                       @Query("place") String place, @Query("switch") boolean swith);

    /**
     * Sends both fiscal_email and place; sum is a string, so its number format is decided by the
     * caller.
     */
    @GET("{region}/{ls}/payment/url")
    Observable<PaymentUrlModel> getPaymentUrlWithPlaceFiscalEmail(@Path("region") String region, @Path("ls") String ls, @Query("sum") String sum,
                                                                  @Query("fiscal_email") String fiscalEmail, @Query("place") String place, @Query("switch") boolean swith);

    @GET("{region}/{ls}/payments")
    Observable<HistoryPaymentsModel> getHistoryPayments(@Path("region") String region, @Path("ls") String ls);

    /**
     * Returns ArchiveBillModel, a year-keyed map of bill date strings.
     */
    @GET("{region}/{ls}/bills")
    Observable<ArchiveBillModel> getArchiveBillList(@Path("region") String region, @Path("ls") String ls);

    /**
     * The date is passed verbatim as a query string; the reply holds a link whose getter returns
     * null when the server omits it.
     */
    @GET("{region}/{ls}/bills/bill")
    Observable<BillModel> getBill(@Path("region") String region, @Path("ls") String ls, @Query("date") String billDate);
    //endregion

    //region Электронная квитанция
    @GET("{region}/{ls}/receipt")
    Observable<EmailModel> getDigitalReceiptStatus(@Path("region") String region, @Path("ls") String ls);

    /**
     * The receipt/{ls}/... calls omit region; send, connect and delete carry a body, while repeat
     * posts with none.
     */
    @POST("receipt/{ls}/send")
    Observable<SimpleServerData> sendEmailForConnectDigitalReceipt(@Path("ls") String ls, @Body RequestBody body);

    @POST("receipt/{ls}/connect")
    Observable<SimpleServerData> connectReceipt(@Path("ls") String ls, @Body RequestBody body);

    @POST("receipt/{ls}/repeat")
    Observable<SimpleServerData> repeatEmailConfirmationDigitalReceipt(@Path("ls") String ls);

    @POST("receipt/{ls}/delete")
    Observable<SimpleServerData> deleteEmailDigitalReceipt(@Path("ls") String ls, @Body RequestBody body);

    /**
     * Unlike the neighbouring receipt calls, this one keeps the region/ls prefix.
     */
    @POST("{region}/{ls}/receipt/disconnectRequest")
    Observable<SimpleServerData> electronicReceiptDisconnectRequest(@Path("region") String region, @Path("ls") String ls, @Body RequestBody body);

    /**
     * Identified only by the id query value, with no region or ls.
     */
    @POST("receipt/disconnectConfirm")
    Observable<SimpleServerData> confirmationElectronicReceiptDisconnectRequest(@Query("id") String id);
    //endregion

    //region Обращения
    @GET("{region}/{ls}/tickets")
    Observable<TicketsListModel> getTicketsList(@Path("region") String region, @Path("ls") String ls);

    /**
     * A ticket is addressed by its id alone, whereas the ticket list needs region and ls.
     */
    @GET("tickets/{id}")
    Observable<TicketDetailModel> getTicketDetail(@Path("id") String ticketId);

    /**
     * Both ids are encoded path segments; the reply is a TicketGetFile model, not the file bytes.
     */
    @GET("tickets/{id}/files/{fileId}")
    Observable<TicketGetFile> getFileURLFromTicket(@Path("id") String ticketId, @Path("fileId") String attachmentId);

    /**
     * Multipart form: the body part is named data, while each file part brings its own name and
     * headers; an empty list sends only the data part.
     */
    @Multipart
    @POST("tickets/add")
    Observable<TicketAddNewModel> addTicket(@Part("data") RequestBody body, @Part List<MultipartBody.Part> files);

    /**
     * Same multipart layout as addTicket, but the reply is only the common result.
     */
    @Multipart
    @POST("tickets/update")
    Observable<SimpleServerData> updateTicket(@Part("data") RequestBody body, @Part List<MultipartBody.Part> files);

    /**
     * Themes are fetched by section id here, by region below, through a second region listing, by
     * theme id, and by name lookup in getTicketThemeId.
     */
    @GET("themes/section/{id}")
    Observable<TicketThemeModel> getTicketTheme(@Path("id") String sectionId);

    @GET("{region}/themes")
    Observable<TicketThemeListModel> getTicketThemeRegion(@Path("region") String region);

    @GET("{region}/themes2")
    Observable<TicketTheme2Model> getTicketThemeRegion2(@Path("region") String region);

    @GET("themes2/{id}")
    Observable<TicketThemeModel2> getTicketTheme2(@Path("id") String themeId);

    @GET("{region}/themeId")
    Observable<GetThemeIdServerAPI> getTicketThemeId(@Path("region") String region, @Query("name") String themeName);

    /**
     * trigger_test_urls is a plain string query; null leaves it out.
     */
    @GET("themes/sections")
    Observable<ThemedSectionOfTicketsModel> getThemesSection(@Query("ls") String ls, @Query("trigger_test_urls") String triggerTestUrls);
    //endregion

    //region Делегирование
    @POST("delegation/{action}/{ls}")
    Observable<DelegateLsList> getDelegatedLsList(@Path("action") String action, @Path("ls") String ls, @Body RequestBody body);

    /**
     * Several methods share delegation/{action}/{ls}; the reply is filled into whichever model the
     * chosen method declares, so fields the reply lacks keep their defaults.
     */
    @POST("delegation/{action}/{ls}")
    Observable<DelegateLsCard> execAndGetDelegateLsCard(@Path("action") String action, @Path("ls") String ls, @Body RequestBody body);

    @POST("delegation/{action}/{ls}")
    Observable<DelegateCheckAdd> checkAddDelegateLS(@Path("action") String action, @Path("ls") String ls, @Body RequestBody body);

    @POST("delegation/{action}/{ls}")
    Observable<SimpleServerData> execAndGetSimpleServerData(@Path("action") String action, @Path("ls") String ls, @Body RequestBody body);

    @GET("delegationStatus/{ls}")
    Observable<DelegationStatusModel> getDelegationStatus(@Path("ls") String ls);

    /**
     * Switching the delegated ls returns LoginServerData, the same type as the login calls.
     */
    @POST("delegation/changeLs/{ls}")
    Observable<LoginServerData> changeLsDelegate(@Path("ls") String ls, @Body RequestBody body);
    //endregion

    //region Настройки
    @POST("options/{action}/{ls}")
    Observable<OptionsEmailData> optionsAction(@Path("action") String action, @Path("ls") String ls, @Body RequestBody body);

    /**
     * Fixed actions on the options path, while optionsAction takes the action as a variable
     * segment.
     */
    @POST("options/getEmailAndKvitStatus/{ls}")
    Observable<EmailAndKvitStatusModel> getEmailAndKvitStatus(@Path("ls") String ls, @Body RequestBody body);

    /**
     * Reading and toggling both return CanDelegateManageSwitcherData, so the state after a toggle
     * comes back in the same fields.
     */
    @POST("options/getCanDelegate/{ls}")
    Observable<CanDelegateManageSwitcherData> getCanCountDelegate(@Path("ls") String ls, @Body RequestBody body);

    @POST("options/toggleCanDelegate/{ls}")
    Observable<CanDelegateManageSwitcherData> toggleCountDelegate(@Path("ls") String ls, @Body RequestBody body);

    @GET("{region}/{ls}/banWithoutAuth")
    Observable<BanWithoutAuthModel> getBanWithoutAuthStatus(@Path("region") String region, @Path("ls") String ls);

    /**
     * Takes a boxed Boolean: null drops the on parameter entirely instead of sending false.
     */
    @POST("{region}/{ls}/banWithoutAuth")
    Observable<BanWithoutAuthModel> setBanWithoutAuthStatus(@Path("region") String region, @Path("ls") String ls, @Query("on") Boolean on);

    /**
     * Reading push options is a POST with a caller-built body; setPushOptions posts to the set
     * sub-path.
     */
    @POST("{region}/push/options")
    Observable<PushOptionsModel> getPushOptions(@Path("region") String region, @Body RequestBody body);

    @POST("{region}/push/options/set")
    Observable<SimpleServerData> setPushOptions(@Path("region") String region, @Body RequestBody body);

    /**
     * The token calls differ only in the last path segment; each needs region and a caller-built
     * body and returns the common result.
     */
    @POST("{region}/push/token/append")
    Observable<SimpleServerData> appendPushToken(@Path("region") String region, @Body RequestBody body);

    @POST("{region}/push/token/delete")
    Observable<SimpleServerData> deletePushToken(@Path("region") String region, @Body RequestBody body);

    @POST("{region}/push/token/change")
    Observable<SimpleServerData> changePushToken(@Path("region") String region, @Body RequestBody body);

    @POST("{region}/push/token/changeLs")
    Observable<SimpleServerData> changeLsForToken(@Path("region") String region, @Body RequestBody body);
    //endregion
}
