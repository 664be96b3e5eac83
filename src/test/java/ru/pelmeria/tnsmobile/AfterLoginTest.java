/*
 * Robolectric UI tests of what follows a login: the billing notification list and the PDF of one
 * notification, the forced password change, push tokens and push notifications, and the drawer's
 * account cards. Each test starts a fresh StubServer and drives MainActivity or StartActivity
 * through the Screen helpers. Side effects are checked on the server's account JSON: a
 * notification's STATUS, the stored password, the push_tokens array. The open helper waits for a
 * list row to be bound before clicking it, because rows appear only after the server answers.
 * Services the app starts are run by hand with runStartedServices, so every server change made by
 * a service is awaited only after that call.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.runStartedServices;
import static ru.pelmeria.tnsmobile.Screen.text;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPageFragment;
import ru.pelmeria.tnsmobile.MainFragments.billingNotification.BillingNotificationFragment;
import ru.pelmeria.tnsmobile.MainFragments.forceChangePassword.NewPasswordFragment;
import ru.pelmeria.tnsmobile.MainFragments.pdfUrlOpener.PdfOpenerFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1ByListFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step3Fragment;
import ru.pelmeria.tnsmobile.addons.LsCardMenuItem;
import ru.pelmeria.tnsmobile.addons.TnsFMS;

/** Billing notifications and their PDF, the forced password change, push, the after-login load. */
@RunWith(RobolectricTestRunner.class)
public class AfterLoginTest {
    /**
     * Account used by most tests; notification() always looks up billing notifications on this
     * account.
     */
    private static final String LS = "520000000001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screen.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the services the app started, as Android would. */
    private JsonArray tokens(String ls) {
        // Reads under the server's lock and returns a deep copy, so the await conditions test a
        // snapshot that later server writes can't change; an account with no push_tokens gives an
        // empty array.
        synchronized (server) {
            return server.account(ls).has("push_tokens") ? server.account(ls).getAsJsonArray("push_tokens").deepCopy() : new JsonArray();
        }
    }

    /**
     * Returns the notification object whose MESSAGE_ID equals id, as server.account yields it,
     * with no copy made here. No match fails the test with the id as its message.
     */
    private JsonObject notification(int id) {
        for (JsonElement n : server.account(LS).getAsJsonArray("billing_notifications"))
            if (n.getAsJsonObject().get("MESSAGE_ID").getAsInt() == id)
                return n.getAsJsonObject();
        throw new AssertionError(id);
    }

    /**
     * Waits for a bound holder at the position, since the row may not exist yet when the list is
     * first drawn, then clicks it and lets the screen settle.
     */
    private static void open(MainActivity main, int position) throws InterruptedException {
        RecyclerView list = (RecyclerView) Screen.view(main, "notifications_list");
        Stand.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screen.settle();
    }

    @Test
    public void listShowsNotificationsAndItsPdfIsShownAndMarkedRead() throws Exception {
        MainActivity main = Screen.login(LS, "Qwerty12");
        await(main, MainPageFragment.class);
        click(main, "notification_icon");
        await(main, BillingNotificationFragment.class);
        // Waits for a known notification text before taking the dump that the next assertions
        // read.
        Stand.await(() -> Screen.dump(main).contains("Перерасчёт за апрель"));
        String list = Screen.dump(main);
        assertTrue(list, list.contains("Новые\n") && list.contains("Задолженность за электроэнергию на 1 мая"));

        open(main, 1);
        PdfOpenerFragment pdf = await(main, PdfOpenerFragment.class);
        Stand.await(() -> notification(1).get("STATUS").getAsInt() == 2);
        Stand.await(() -> Screen.view(main, "download_button").isShown());
        assertTrue(pdf.getPresenter().getPdfFile().length() > 0);
        assertFalse(main.findViewById(R.id.unsuccessful_download_layout).isShown());

        // Going back must bring the list again, now with a «Прочитанные» section, since the opened
        // notification was marked read.
        main.onBackPressed();
        await(main, BillingNotificationFragment.class);
        Stand.await(() -> Screen.dump(main).contains("Прочитанные"));
    }

    @Test
    public void missingFileShowsTheDownloadError() throws Exception {
        // Changes notification 1's FILE on the server before login, so that opening it takes the
        // download-error path checked below.
        notification(1).addProperty("FILE", "billing/missing.pdf");
        MainActivity main = Screen.login(LS, "Qwerty12");
        // Opens the notification list straight through the activity instead of the toolbar icon
        // used above.
        main.openBillingNotificationFragment();
        await(main, BillingNotificationFragment.class);
        open(main, 1);
        await(main, PdfOpenerFragment.class);
        Stand.await(() -> main.findViewById(R.id.unsuccessful_download_layout).isShown());
        assertEquals("Ошибка скачивания файла", ShadowToast.getTextOfLatestToast());
        assertFalse(main.findViewById(R.id.download_button).isShown());
    }

    @Test
    public void flaggedAccountMustChangeThePasswordAndTheNewOneHolds() throws Exception {
        // This account makes the app show NewPasswordFragment right after login instead of the
        // main page.
        MainActivity main = Screen.login("520000000004", "Kozlov11");
        await(main, NewPasswordFragment.class);
        assertTrue(text(main, "messageAboutPassword").contains("Пароль от личного кабинета устарел"));

        // A lowercase-only password typed twice must keep the save button disabled.
        type(main, "passwordOneFieldView", "kozlov");
        type(main, "passwordTwoFieldView", "kozlov");
        assertFalse(Screen.view(main, "changePasswordLoadButton").findViewById(R.id.load_button).isEnabled());

        type(main, "passwordOneFieldView", "Kozlov-2024");
        type(main, "passwordTwoFieldView", "Kozlov-2024");
        click(main, "changePasswordLoadButton");
        // The server's stored password must change before the UI is expected to reach the main
        // page and show the notice.
        Stand.await(() -> server.account("520000000004").get("password").getAsString().equals("Kozlov-2024"));
        await(main, MainPageFragment.class);
        assertTrue(Screen.dump(main).contains("Используйте новый пароль для входа в личный кабинет"));

        // After logout a fresh StartActivity must offer the saved account. The old password is
        // then refused and the new one accepted.
        main.logout();
        StartActivity start = Screen.start(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        await(start, Login2Step1ByListFragment.class);
        click(start, "openAccountButton");
        await(start, Login2Step3Fragment.class);
        type(start, "passwordFieldView", "Kozlov11");
        click(start, "loginLoadButton");
        Stand.await(() -> Screen.dump(start).contains("Неверный номер лицевого счёта или пароль"));
        type(start, "passwordFieldView", "Kozlov-2024");
        click(start, "loginLoadButton");
        // A successful login shows up as StartActivity starting the next activity, which
        // Screen.next then hands back.
        Stand.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        MainActivity again = (MainActivity) Screen.next(start);
        await(again, MainPageFragment.class);
        // Settles once more, so that any screen pushed after the main page would make the check
        // below fail.
        Screen.settle();
        assertTrue(Screen.fragment(again) instanceof MainPageFragment);
    }

    @Test
    public void tokenReachesTheServerPushOpensItsScreenAndLogoutDeletesIt() throws Exception {
        MainActivity main = Screen.login(LS, "Qwerty12");
        await(main, MainPageFragment.class);
        // The token comes from FirebaseMessaging and is given to the service by hand, the way a
        // token refresh would deliver it.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        TnsFMS fms = Robolectric.setupService(TnsFMS.class);
        fms.onNewToken(token);
        // The token is awaited on the server only after the services started by onNewToken have
        // been run.
        runStartedServices();
        Stand.await(() -> tokens(LS).contains(new JsonPrimitive(token)));

        // A data message whose action names the billing notifications screen. Its posted
        // notification must carry that title, and its content intent must open MainActivity on
        // that screen.
        Bundle push = new Bundle();
        push.putString("title", "Новое важное уведомление");
        push.putString("action", FragmentOpener.TYPE_BILLING_NOTIFICATIONS);
        fms.onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Новое важное уведомление", shadowOf(notification).getContentTitle().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity fromPush = Robolectric.buildActivity(MainActivity.class, opens).setup().get();
        await(fromPush, BillingNotificationFragment.class);

        // After logout the same push is delivered again. Running the started services must leave
        // the account with no tokens, and only the first notification may be posted.
        fromPush.logout();
        fms.onMessageReceived(new RemoteMessage(push));
        runStartedServices();
        Stand.await(() -> tokens(LS).isEmpty());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void drawerShowsTheLockedAccountAsLocked() throws Exception {
        MainActivity main = Screen.login(LS, "Qwerty12");
        await(main, MainPageFragment.class);
        // The drawer's data arrives through a service the login starts, so the test waits until
        // one is queued and runs it.
        Stand.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        runStartedServices();
        // The e-receipt item showing «выкл.» is the sign that the loaded data has reached the
        // drawer.
        Stand.await(() -> "выкл.".contentEquals(((TextView) main.getNavigationView().getMenu()
                .findItem(R.id.nav_digital_receipt).getActionView()).getText()));
        // Collects the account cards among the drawer headers; this account must have exactly two.
        List<LsCardMenuItem> cards = new ArrayList<>();
        for (int i = 0; i < main.getNavigationView().getHeaderCount(); i++)
            if (main.getNavigationView().getHeaderView(i) instanceof LsCardMenuItem)
                cards.add((LsCardMenuItem) main.getNavigationView().getHeaderView(i));
        assertEquals(2, cards.size());
        // The slave ls serves as the failure message: a card must be disabled exactly when its
        // slave ls is 520000000004.
        for (LsCardMenuItem card : cards)
            assertEquals(card.getCard().getSlave_ls(), card.getCard().getSlave_ls().equals("520000000004"), !card.getItemEnabled());
    }
}
