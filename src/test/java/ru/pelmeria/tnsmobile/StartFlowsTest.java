/*
 * Robolectric tests for the flows that start before login: registration, password restore by
 * email, email change by last payment, the link that turns off the e-receipt, and a ticket sent
 * without logging in. Each test gets a stub server in setUp, which tearDown stops, and checks the
 * fragment reached, texts of views found by id name, and the account records and mail list on the
 * server. The helpers registerWithSum, toRestore and changeEmailByPayment walk the shared first
 * steps and return right after the final click, so each caller waits for the outcome it expects.
 * Links from the server's mail or built from baseUrl are opened through Screen.start with VIEW
 * intents. Documents stands in for the system document picker in the ticket test.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.launch;
import static ru.pelmeria.tnsmobile.Screen.loggedIn;
import static ru.pelmeria.tnsmobile.Screen.text;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsmobile.StartFragments.DisconnectEmail.DisconnectEmailAfterLinkFragment;
import ru.pelmeria.tnsmobile.StartFragments.Registration.RegisterStep1Fragment;
import ru.pelmeria.tnsmobile.StartFragments.Registration.RegisterStep2Fragment;
import ru.pelmeria.tnsmobile.StartFragments.Registration.RegisterStep3Fragment;
import ru.pelmeria.tnsmobile.StartFragments.Restore.ChangeEmailErrorFragment;
import ru.pelmeria.tnsmobile.StartFragments.Restore.ChangeEmailStep1Fragment;
import ru.pelmeria.tnsmobile.StartFragments.Restore.ChangeEmailStep2AgreementFragment;
import ru.pelmeria.tnsmobile.StartFragments.Restore.ChangeEmailStep3Fragment;
import ru.pelmeria.tnsmobile.StartFragments.Restore.ChangeEmailStep4Fragment;
import ru.pelmeria.tnsmobile.StartFragments.Restore.ChangeEmailSuccessFragment;
import ru.pelmeria.tnsmobile.StartFragments.Restore.RestoreFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1Fragment;
import ru.pelmeria.tnsmobile.StartFragments.tickets.NewTicketFragment;
import ru.pelmeria.tnsmobile.StartFragments.tickets.TicketConfirmLs;
import ru.pelmeria.tnsmobile.StartFragments.tickets.TicketFindLsFragment;

/** Registration, password and email restore, the e-receipt disconnect link, a ticket without login. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowsTest {
    /**
     * Each test gets a new server here; tests read its account records, its mail list and its base
     * URL.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screen.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registration steps 1-3 for the account up to the sum of the last payment. */
    private StartActivity registerWithSum(String sum) throws Exception {
        StartActivity activity = launch();
        await(activity, Login2Step1Fragment.class);
        click(activity, "registerLoadButton");
        await(activity, RegisterStep1Fragment.class);
        // Registration is done for account 520000000008, and step 2 must show the server's address
        // for it before the agreement can be ticked.
        type(activity, "fragment_register_step1_ls", "520000000008");
        click(activity, "fragment_register_step1_search_ls");
        await(activity, RegisterStep2Fragment.class);
        assertEquals("г. Нижний Новгород, ул. Белинского, д. 32, кв. 8", text(activity, "fragment_register_setp2_address"));
        click(activity, "fragment_digital_agreement_agree1");
        click(activity, "fragment_register_step2_submit_button");
        await(activity, RegisterStep3Fragment.class);
        // The sum is the only input that varies: 1250.50 completes registration, while 1000 brings
        // the server's mismatch dialog.
        type(activity, "fragment_register_field_payment", sum);
        type(activity, "field_email", "belova@example.ru");
        type(activity, "field_email_repeat", "belova@example.ru");
        click(activity, "fragment_register_register_button");
        // Returns without waiting for the server's reply to registration.
        return activity;
    }

    @Test
    public void registerThenTheEmailedLinkLogsIn() throws Exception {
        StartActivity activity = registerWithSum("1250.50");
        // The mail is awaited before the fragment check because registration goes back to the
        // number step only after the server replies.
        Stand.await(() -> !server.mail.isEmpty());
        await(activity, Login2Step1Fragment.class);
        assertEquals("Почти готово", text(activity, "dialog_layout_title"));
        // The email typed at step 3 is stored on the server account.
        assertEquals("belova@example.ru", server.account("520000000008").get("email").getAsString());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.mail.get(0)));
        assertTrue(loggedIn(Screen.start(link)) instanceof MainActivity);
    }

    @Test
    public void wrongSumShowsTheServersMessageAndRegistersNothing() throws Exception {
        StartActivity activity = registerWithSum("1000");
        Screen.settle();
        assertEquals("Сумма не совпадает", text(activity, "dialog_layout_title"));
        assertEquals("Перейти к обращениям", text(activity, "button1"));
        // A refused sum leaves the account without a password field and sends no mail.
        assertFalse(server.account("520000000008").has("password"));
        assertTrue(server.mail.isEmpty());
    }

    /**
     * Goes from the number step to the restore screen and types the account number, leaving the
     * email or other choices to the caller.
     */
    private StartActivity toRestore(String ls) throws Exception {
        StartActivity activity = launch();
        await(activity, Login2Step1Fragment.class);
        click(activity, "restoreAccessTextView");
        await(activity, RestoreFragment.class);
        type(activity, "field_ls", ls);
        return activity;
    }

    @Test
    public void restoreByEmailSendsTheLink() throws Exception {
        StartActivity activity = toRestore("520000000001");
        type(activity, "field_email", "ivanov@example.ru");
        click(activity, "button_restore");
        Stand.await(() -> !server.mail.isEmpty());
        Screen.settle();
        assertEquals("Проверьте почту", text(activity, "dialog_layout_title"));
        // The mailed link points at the restoreEmail path with an id parameter, which the
        // change-email test later opens.
        assertTrue(server.mail.get(0).contains("restoreEmail?id="));
    }

    @Test
    public void wrongEmailShowsTheError22Dialog() throws Exception {
        StartActivity activity = toRestore("520000000001");
        type(activity, "field_email", "nobody@example.ru");
        click(activity, "button_restore");
        Screen.settle();
        assertEquals("Неверный email", text(activity, "dialog_layout_title"));
        // The dialog shows the account's real email in masked form and mails nothing.
        assertEquals("Для лицевого счёта указан другой email: ivan***@example.ru", text(activity, "dialog_layout_text"));
        assertTrue(server.mail.isEmpty());
    }

    /** Нет доступа к email: шаги 1-3 смены email по сумме последней оплаты. */
    private StartActivity changeEmailByPayment(String sum) throws Exception {
        // Account 520000000006 is used because the last-payment check is done against its record
        // on the server.
        StartActivity activity = toRestore("520000000006");
        click(activity, "not_have_access_to_email_text_view");
        await(activity, ChangeEmailStep1Fragment.class);
        click(activity, "change_email_step_1_button_continue");
        await(activity, ChangeEmailStep2AgreementFragment.class);
        click(activity, "change_email_2_agree_check_box");
        click(activity, "change_email_2_continue_button");
        await(activity, ChangeEmailStep3Fragment.class);
        type(activity, "change_email_step_three_last_payment_field_view", sum);
        type(activity, "change_email_step_three_new_email_field_view", "vesna@example.ru");
        click(activity, "change_email_step_three_new_email_change_email_button");
        return activity;
    }

    @Test
    public void restoreWithoutEmailByTheLastPaymentThenTheLinkSetsTheNewPassword() throws Exception {
        // 371.00 is accepted and a link is mailed; the next test shows that 370.00 is refused.
        StartActivity activity = changeEmailByPayment("371.00");
        Stand.await(() -> !server.mail.isEmpty());
        Screen.settle();
        assertEquals("Проверьте почту", text(activity, "dialog_layout_title"));

        // Opening the mailed link starts the activity on step 4, where the new password is set.
        StartActivity link = Screen.start(new Intent(Intent.ACTION_VIEW, Uri.parse(server.mail.get(0))));
        await(link, ChangeEmailStep4Fragment.class);
        type(link, "passwordOneFieldView", "Nov#Parol9");
        type(link, "passwordTwoFieldView", "Nov#Parol9");
        // With the wrong account number the change button stays disabled, even though both
        // password fields match.
        type(link, "password_check_old_password_or_ls_field_view", "520000000007");
        assertFalse(Screen.view(link, "password_check_change_email_password_button").isEnabled());
        // After the right number is typed, both passwords are typed again before the button is
        // clicked.
        type(link, "password_check_old_password_or_ls_field_view", "520000000006");
        type(link, "passwordOneFieldView", "Nov#Parol9");
        type(link, "passwordTwoFieldView", "Nov#Parol9");
        click(link, "password_check_change_email_password_button");
        await(link, ChangeEmailSuccessFragment.class);
        // The new email given at step 3 is stored on the account only after step 4 succeeds.
        assertEquals("vesna@example.ru", server.account("520000000006").get("email").getAsString());

        // Logging in with the new password confirms that step 4 changed it.
        assertTrue(Screen.login("520000000006", "Nov#Parol9") instanceof MainActivity);
    }

    @Test
    public void wrongPaymentOrAnUnknownLinkIsRefused() throws Exception {
        StartActivity activity = changeEmailByPayment("370.00");
        Screen.settle();
        assertEquals("Оплата не найдена", text(activity, "dialog_layout_title"));
        assertTrue(server.mail.isEmpty());

        // An id the server does not know leads to the link error screen.
        StartActivity link = Screen.start(new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "restoreEmail?id=unknown")));
        await(link, ChangeEmailErrorFragment.class);
        assertEquals("Ссылка недействительна", text(link, "success_password_title_text_view"));
    }

    @Test
    public void theLinkTurnsTheEReceiptOff() throws Exception {
        // The link id belongs to account 520000000007: the first opening turns its kvit_enabled
        // off on the server.
        StartActivity activity = Screen.start(new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "disconnectEmail?id=kvit-off-7")));
        await(activity, DisconnectEmailAfterLinkFragment.class);
        assertEquals("Электронная квитанция отключена", text(activity, "fragment_digital_receipt_disconnect_email_after_head_text_view"));
        assertFalse(server.account("520000000007").get("kvit_enabled").getAsBoolean());

        // Opening the same link again reports that turning it off failed.
        activity = Screen.start(new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "disconnectEmail?id=kvit-off-7")));
        await(activity, DisconnectEmailAfterLinkFragment.class);
        assertEquals("Не удалось отключить", text(activity, "fragment_digital_receipt_disconnect_email_after_head_text_view"));
    }

    @Test
    public void ticketWithoutLoginIsKeptWithItsFile() throws Exception {
        // The ticket form is reached from the restore screen, and the number typed there fills the
        // ticket text.
        StartActivity activity = toRestore("520000000001");
        click(activity, "btn_feedback");
        await(activity, TicketFindLsFragment.class);
        click(activity, "btn_continue");
        await(activity, TicketConfirmLs.class);
        assertEquals("г. Нижний Новгород, ул. Родионова, д. 1, кв. 5", text(activity, "confirm_address_value"));
        click(activity, "btn_confirm");
        await(activity, NewTicketFragment.class);
        assertEquals("Нет доступа к личному кабинету по лицевому счёту 520000000001", text(activity, "field_text"));
        type(activity, "field_name", "Иван Иванов");
        type(activity, "field_email", "ivanov@example.ru");
        type(activity, "field_phone", "9101234567");

        // документ, выбранный в системном окне выбора (content://)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Documents under the authority documents, so the app can read the file name
        // from a content URI, while the shadow resolver supplies the file's bytes.
        Robolectric.setupContentProvider(Documents.class, "documents");
        Uri document = Uri.parse("content://documents/schet.txt");
        shadowOf(activity.getContentResolver()).registerInputStream(document,
                new ByteArrayInputStream("Счёт за май".getBytes(StandardCharsets.UTF_8)));
        click(activity, "file_attach_button");
        click(activity, "file_attach_doc");
        // The picker started for a result is captured and answered with RESULT_OK and the document
        // URI, the same reply a system picker gives.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
        Screen.settle();

        // The server's tickets array for the account is read before sending; its size marks the
        // index where the new ticket appears.
        JsonArray tickets = server.account("520000000001").getAsJsonArray("tickets");
        int before = tickets.size();
        click(activity, "add_ticket_button");
        // The wait works because the server adds to this same array object.
        Stand.await(() -> tickets.size() > before);
        Screen.settle();
        JsonObject ticket = tickets.get(before).getAsJsonObject();
        assertEquals("Обращение № " + ticket.get("number").getAsString() + " принято", text(activity, "dialog_layout_text"));
        JsonObject message = ticket.getAsJsonArray("response").get(0).getAsJsonObject();
        assertEquals("Нет доступа к личному кабинету по лицевому счёту 520000000001", message.get("body").getAsString());
        // The attachment name comes from the provider's display name, the last segment of the
        // document URI.
        assertEquals("schet.txt", message.getAsJsonArray("attach").get(0).getAsJsonObject().get("file_name").getAsString());
    }

    /** Документы системного окна выбора: имя - последний сегмент адреса. */
    public static class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as plain text.
            return "text/plain";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives null, and delete and update change 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
