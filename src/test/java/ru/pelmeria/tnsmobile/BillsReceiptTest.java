/*
 * Robolectric UI tests of the bills archive and of the e-receipt screens, each run against a fresh
 * StubServer. They drive the app through the Screen helpers and by firing drawer menu items
 * directly, then check side effects on the server's account JSON. The account() helper reads that
 * JSON as a deep copy taken under the server's lock. The archive tests grant or withhold the write
 * permission, run the queued DownloadService intent by hand, and watch the shadow DownloadManager
 * and the toasts. The e-receipt tests walk through connect, resend, email change, disconnect and
 * the promo screens shown at login, answering each dialog through its button1 or button2 view.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.text;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsapi.DownloadService;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPageFragment;
import ru.pelmeria.tnsmobile.MainFragments.archiveBill.ArchiveBillFragment;
import ru.pelmeria.tnsmobile.MainFragments.digitalReceipt.DigitalReceiptAdFragment;
import ru.pelmeria.tnsmobile.MainFragments.digitalReceipt.DigitalReceiptAdNoEmailFragment;
import ru.pelmeria.tnsmobile.MainFragments.digitalReceipt.DigitalReceiptChangeEmail;
import ru.pelmeria.tnsmobile.MainFragments.digitalReceipt.DigitalReceiptConnectionFragment;
import ru.pelmeria.tnsmobile.MainFragments.digitalReceipt.DigitalReceiptDisconnectEmailFragment;
import ru.pelmeria.tnsmobile.MainFragments.digitalReceipt.DigitalReceiptFragment;

/** The bills archive (downloading a bill) and the e-receipt. */
@RunWith(RobolectricTestRunner.class)
public class BillsReceiptTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screen.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fires the drawer item's action directly, without opening the drawer, and then lets pending
     * work settle.
     */
    private static void menu(MainActivity main, int item) throws InterruptedException {
        main.getNavigationView().getMenu().performIdentifierAction(item, 0);
        Screen.settle();
    }

    /**
     * Logs in as 520000000001, opens the archive from the drawer and returns the fragment once it
     * is shown.
     */
    private ArchiveBillFragment archive() throws Exception {
        MainActivity main = Screen.login("520000000001", "Qwerty12");
        await(main, MainPageFragment.class);
        menu(main, R.id.nav_invoice_archive);
        return await(main, ArchiveBillFragment.class);
    }

    private static RecyclerView bills(ArchiveBillFragment archive) {
        return archive.requireView().findViewById(R.id.fragment_archive_bills_recycler_view);
    }

    /** The download the archive started (other services are skipped), or null. */
    private static Intent downloadService() {
        // Each getNextStartedService call removes an intent from the queue, so services skipped
        // here are also gone for any later call.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (intent.getComponent().getClassName().equals(DownloadService.class.getName()))
                return intent;
        return null;
    }

    /**
     * Deep copy under the server's lock, so callers and await conditions read a snapshot that
     * later server writes can't change.
     */
    private JsonObject account(String ls) {
        synchronized (server) {
            return server.account(ls).deepCopy();
        }
    }

    @Test
    public void archiveShowsTheServersBillsAndDownloadsOne() throws Exception {
        ArchiveBillFragment archive = archive();
        RecyclerView list = bills(archive);
        List<String> rows = new ArrayList<>();
        // Positions 0 and 3 are year headers and are read from the header view; the others are
        // month rows and are read from the value view. Together they must give exactly the five
        // texts asserted below.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            rows.add(String.valueOf(((android.widget.TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(i == 0 || i == 3 ? R.id.fragment_archive_bill_row_header : R.id.fragment_archive_bill_row_item_value)).getText()));
        assertEquals(List.of("2024 год", "Апрель 2024", "Март 2024", "2023 год", "Декабрь 2023"), rows);

        // With the permission granted, clicking position 2, «Март 2024», queues DownloadService.
        // The service is then built and started here from that queued intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Screen.settle();
        Robolectric.buildService(DownloadService.class, downloadService()).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        // There must be exactly one DownloadManager request. Its URL is the server's files path
        // for this account and the 01.03.2024 bill, and fetching it must return bytes starting
        // with %PDF.
        assertEquals(1, downloads.getRequestCount());
        String url = shadowOf(downloads.getRequest(0)).getUri().toString();
        assertEquals(server.baseUrl() + "files/bills/520000000001_01.03.2024.pdf", url);
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("%PDF", new String(in.readNBytes(4)));
        }

        // A download-complete broadcast must reach the archive's receiver and show the «Файл
        // загружен» toast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Screen.settle();
        assertEquals("Файл загружен", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWritePermissionTheBillAsksForItAndLeavingUnregistersTheReceiver() throws Exception {
        ArchiveBillFragment archive = archive();
        MainActivity main = (MainActivity) archive.requireActivity();
        // Without the permission, clicking a bill must request WRITE_EXTERNAL_STORAGE and queue no
        // DownloadService.
        bills(archive).findViewHolderForAdapterPosition(1).itemView.performClick();
        Screen.settle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(downloadService());

        // скачанный счёт регистрирует приёмник; после ухода с экрана он снят
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bills(archive).findViewHolderForAdapterPosition(1).itemView.performClick();
        Screen.settle();
        // Leaves the archive for the main page, and the assertion below confirms the archive
        // fragment is no longer active.
        menu(main, R.id.nav_main);
        await(main, MainPageFragment.class);
        assertTrue(archive.isDetached() || archive.isRemoving() || !archive.isAdded());
        // Clears earlier toasts, so a null latest toast proves that this broadcast showed none.
        ShadowToast.reset();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Screen.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectResendChangeEmailAndTurnOff() throws Exception {
        MainActivity main = Screen.login("520000000001", "Qwerty12");
        await(main, MainPageFragment.class);
        menu(main, R.id.nav_digital_receipt);
        await(main, DigitalReceiptFragment.class);
        // This account starts with no e-receipt, and that is the header shown.
        assertEquals("Электронная квитанция не подключена", text(main, "header"));

        click(main, "btn_connect");
        await(main, DigitalReceiptConnectionFragment.class);
        // The connect form is prefilled with the account's email before the test types a new one.
        assertEquals("ivanov@example.ru", text(main, "digital_receipt_email"));
        type(main, "digital_receipt_email", "new@example.ru");
        click(main, "btn_continue");
        click(main, "button1"); // «Подключить электронную квитанцию?» - да
        // The server records a pending confirmation address once the connect request arrives; the
        // dialog text is read only after settling.
        Stand.await(() -> account("520000000001").has("kvit_confirm_email"));
        Screen.settle();
        assertEquals("Письмо для подтверждения отправлено на new@example.ru", text(main, "dialog_layout_text"));
        // Closing the dialog returns to the receipt screen, which now waits for the new address to
        // be confirmed.
        click(main, "button2");
        await(main, DigitalReceiptFragment.class);
        assertEquals("Подтвердите email для электронной квитанции", text(main, "header"));
        assertEquals("new@example.ru", text(main, "digital_receipt_text"));

        // Resending uses the pending address and must show the same dialog text again.
        click(main, "repeat_link_button");
        assertEquals("Письмо для подтверждения отправлено на new@example.ru", text(main, "dialog_layout_text"));
        click(main, "button2");
        await(main, DigitalReceiptFragment.class);

        click(main, "change_email_link");
        await(main, DigitalReceiptChangeEmail.class);
        type(main, "digital_receipt_email", "other@example.ru");
        click(main, "btn_continue");
        // Changing the email must rewrite the server's pending address, and the screen then shows
        // the new one.
        Stand.await(() -> "other@example.ru".equals(account("520000000001").get("kvit_confirm_email").getAsString()));
        Screen.settle();
        click(main, "button2");
        await(main, DigitalReceiptFragment.class);
        assertEquals("other@example.ru", text(main, "digital_receipt_text"));

        click(main, "digital_receipt_disconnect");
        click(main, "button1"); // «Отключить электронную квитанцию?» - да
        // A confirmed disconnect must remove the pending address and leave kvit_enabled false on
        // the server.
        Stand.await(() -> !account("520000000001").has("kvit_confirm_email"));
        await(main, DigitalReceiptFragment.class);
        assertFalse(account("520000000001").get("kvit_enabled").getAsBoolean());
        assertEquals("Электронная квитанция не подключена", text(main, "header"));

        // главная страница после изменения загружается с сервера один раз, а не всякий раз
        menu(main, R.id.nav_main);
        await(main, MainPageFragment.class);
        // TnsApplication's update flag must drop back to false, which shows the main page load has
        // happened after the change.
        Stand.await(() -> !((TnsApplication) main.getApplication()).isMainPageNeedUpdate());
    }

    @Test
    public void anInvalidEmailIsRefused() throws Exception {
        MainActivity main = Screen.login("520000000001", "Qwerty12");
        await(main, MainPageFragment.class);
        menu(main, R.id.nav_digital_receipt);
        await(main, DigitalReceiptFragment.class);
        click(main, "btn_connect");
        await(main, DigitalReceiptConnectionFragment.class);
        // This address must fail the screen's own email check before anything is sent.
        type(main, "digital_receipt_email", "ivanov@example");
        click(main, "btn_continue");
        assertEquals("Неверный email", ((ru.pelmeria.tnsmobile.addons.FieldView) Screen.view(main, "digital_receipt_email")).getErrorText());
        // Either no dialog was ever created, or the latest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // No pending address must reach the server for a refused email.
        assertFalse(account("520000000001").has("kvit_confirm_email"));
    }

    @Test
    public void askToDisconnectSendsTheLinkToTheReceiptEmail() throws Exception {
        // This account already has a receipt email, so disconnecting goes through a reason form
        // and a link mailed to that address.
        MainActivity main = Screen.login("520000000005", "Sosna905");
        await(main, MainPageFragment.class);
        menu(main, R.id.nav_digital_receipt);
        await(main, DigitalReceiptFragment.class);
        assertEquals("smirnov@example.ru", text(main, "digital_receipt_text"));
        click(main, "digital_receipt_disconnect");
        click(main, "button1");
        await(main, DigitalReceiptDisconnectEmailFragment.class);
        type(main, "fragment_digital_receipt_disconnect_email_input_edit_text", "Переезд");
        // The reason text and the checkbox are both filled in before the disconnect button is
        // pressed.
        click(main, "fragment_digital_receipt_disconnect_email_check_box");
        click(main, "fragment_digital_receipt_disconnect_email_disconnect_button");
        await(main, MainPageFragment.class);
        assertEquals("Ссылка для подтверждения отправлена на smirnov@example.ru", text(main, "dialog_layout_text"));
        String id = account("520000000005").get("kvit_disconnect_id").getAsString();
        // The last mail the server sent must be the disconnect-confirm link carrying the id it
        // stored for this account.
        assertEquals(server.baseUrl() + "receipt/disconnectConfirm?id=" + id, server.mail.get(server.mail.size() - 1));
    }

    @Test
    public void promoAtLoginWithoutEmailSendsTheConfirmationLetter() throws Exception {
        // This account is shown the promo screen with no email at login instead of the main page.
        MainActivity main = Screen.login("520000000009", "Kvitok66");
        await(main, DigitalReceiptAdNoEmailFragment.class);
        type(main, "fragment_digital_receipt_ad_no_email_edit_text", "pochta@example.ru");
        click(main, "fragment_digital_receipt_ad_no_email_submit_button");
        Stand.await(() -> account("520000000009").has("kvit_confirm_email"));
        Screen.settle();
        assertEquals("Письмо для подтверждения отправлено на pochta@example.ru", text(main, "dialog_layout_text"));
        // The typed address must also be stored on the server as new_email.
        assertEquals("pochta@example.ru", account("520000000009").get("new_email").getAsString());
    }

    @Test
    public void promoAtLoginConnectsTheAccountsEmail() throws Exception {
        // Sets ekvit_ad under the server's lock before login, so this account is shown the promo
        // screen with its email prefilled.
        synchronized (server) {
            server.account("520000000001").addProperty("ekvit_ad", true);
        }
        MainActivity main = Screen.login("520000000001", "Qwerty12");
        await(main, DigitalReceiptAdFragment.class);
        assertEquals("ivanov@example.ru", text(main, "fragment_digital_receipt_ek_email_field_view"));
        click(main, "fragment_digital_receipt_ad_subscribe_receipt_button");
        click(main, "button1"); // «Подключить электронную квитанцию?» - да
        // Here the account's own email is connected at once: kvit_email appears and kvit_enabled
        // becomes true, with no confirmation letter step.
        Stand.await(() -> account("520000000001").has("kvit_email"));
        Screen.settle();
        assertTrue(account("520000000001").get("kvit_enabled").getAsBoolean());
        assertEquals("Квитанции будут приходить на ivanov@example.ru", text(main, "dialog_layout_text"));
        click(main, "button1"); // «Закрыть»: на главную
        await(main, MainPageFragment.class);
    }
}
