/*
 * Tests sending meter readings. Each test logs in, opens the readings page from the drawer and
 * waits for its three tariff fields: two zones of one meter and one zone of another. It then types
 * values and presses the send button, which it finds by walking the view tree. The StubServer's
 * balance, outbox and history show what the app did, and every read of them holds the server's
 * monitor. The cases are a normal send with its charge, rating request and history; an offline
 * send repeated once back online; a value below the previous one refused; a jump of 1000 kWh or
 * more sent only after confirmation; and the readings mailed.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.text;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPageFragment;
import ru.pelmeria.tnsmobile.MainFragments.readings.AfterSendReadingsFragment;
import ru.pelmeria.tnsmobile.MainFragments.readings.HistoryReadingsFragment;
import ru.pelmeria.tnsmobile.MainFragments.readings.HistoryReadingsRowModel;
import ru.pelmeria.tnsmobile.MainFragments.readings.SendReadingsFragment;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;

/** Meter readings from the drawer, their checks, the after-send screen, email, history. */
@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {
    /**
     * Account whose meters and previous readings come from the server's data file.
     */
    private static final String LS = "520000000001";
    /**
     * Recreated for each test, so a balance changed by one send does not carry into the next test.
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

    /** Login, then "Передать показания" in the drawer: the account's meters. */
    private static MainActivity readings() throws Exception {
        MainActivity main = Screen.login(LS, "Qwerty12");
        await(main, MainPageFragment.class);
        main.getNavigationView().getMenu().performIdentifierAction(R.id.nav_item_send_values, 0);
        SendReadingsFragment fragment = await(main, SendReadingsFragment.class);
        // The page is ready only when the presenter has built all three tariff fields; send()
        // indexes them 0 to 2.
        Stand.await(() -> fragment.getPresenter().getFieldTarifViews().size() == 3);
        return main;
    }

    /** Types the readings (day, night of 011223344; the one zone of 098765) and presses send. */
    private static void send(MainActivity main, String day, String night, String garage) throws InterruptedException {
        SendReadingsFragment fragment = (SendReadingsFragment) Screen.fragment(main);
        // Presenter order: indices 0 and 1 are day and night of the first meter, 2 the single zone
        // of the other, matching values[].
        List<FieldView> fields = fragment.getPresenter().getFieldTarifViews();
        String[] values = {day, night, garage};
        for (int i = 0; i < 3; i++)
            fields.get(i).setText(values[i]);
        // Lets the field listeners validate the values and update the button before it is checked.
        Screen.settle();
        // Takes the first LoadButton in the fragment's tree. The click goes to its inner
        // load_button view, the same way Screen.click does it.
        LoadButton button = find(fragment.getView(), LoadButton.class);
        // A disabled button means the typed values failed validation; the later assertions would
        // then be meaningless.
        assertTrue("send is disabled", button.isEnabled());
        button.findViewById(R.id.load_button).performClick();
        Screen.settle();
    }

    /**
     * Depth-first search, root included, for the first view of the type. Unlike Screen's finder it
     * ignores visibility; it returns null when nothing matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Snapshot of an account list such as "outbox", taken under the server's monitor. A missing
     * key gives an empty array, so polling for size 1 works before the first entry exists.
     */
    private JsonArray serverList(String key) {
        synchronized (server) {
            JsonObject account = server.account(LS);
            return account.has(key) ? account.getAsJsonArray(key).deepCopy() : new JsonArray();
        }
    }

    /** Higher readings: the after-send screen with the server's new amount, the rating request, the history. */
    @Test
    public void sentReadingsShowTheNewAmountAndTheHistory() throws Exception {
        MainActivity main = readings();
        send(main, "12500", "5330", "2310"); // 50 * 6,12 + 20 * 3,26 + 10 * 5,21 = 423,30
        await(main, AfterSendReadingsFragment.class);
        // Sending readings brings up the rating request; it is dismissed so that later lookups and
        // dumps see the page.
        Stand.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss(); // просьба оценить приложение
        assertEquals("423,30 ₽", text(main, "fragment_after_send_readings_include_ipu").replace('\u00a0', ' '));
        click(main, "fragment_after_send_readings_include_next_month_check_box");
        // With next month ticked, the total is the 1 250,40 owed before plus 423,30 = 1 673,70,
        // and the server's balance holds the same sum.
        assertTrue(text(main, "fragment_after_send_readings_to_pay_summ"), text(main, "fragment_after_send_readings_to_pay_summ").replace('\u00a0', ' ').contains("1 673,70"));
        synchronized (server) {
            assertEquals(1673.70, server.account(LS).get("balance").getAsDouble(), 0.001);
        }

        click(main, "close_fragment");
        // Closing the after-send screen returns to the readings page, whose history tab is at
        // index 1.
        await(main, SendReadingsFragment.class);
        ((TabLayout) Screen.view(main, "readings_tabs")).getTabAt(1).select();
        HistoryReadingsFragment history = await(main, HistoryReadingsFragment.class);
        Stand.await(() -> history.getPresenter().getReadingsRows() != null && history.getPresenter().getReadingsRows().size() == 8); // this year: its row, two meters; 2024: its row, two dates of two meters
        // Row 0 is this year's header, so row 1 is the newest entry, dated today since it was just
        // sent.
        HistoryReadingsRowModel newest = history.getPresenter().getReadingsRows().get(1);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), newest.getDate());
        assertEquals("011223344", newest.getCounterData().getZavodNomer());
        // Readings are keyed by zone name.
        assertEquals("12500", newest.getCounterData().getReadings().get("День"));
        assertEquals("5330", newest.getCounterData().getReadings().get("Ночь"));
    }

    /** Sent without a connection: once it is back, the same readings can be sent again. */
    @Test
    public void sentOfflineCanBeSentAgain() throws Exception {
        MainActivity main = readings();
        ConnectivityManager manager = main.getSystemService(ConnectivityManager.class);
        // Kept so the connection can be restored after the offline attempt.
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = Shadows.shadowOf(manager);
        // A null active network makes the app see no connection.
        network.setActiveNetworkInfo(null);
        send(main, "12500", "5330", "2310");
        // The assertion below checks that the offline attempt left the button enabled, not stuck.
        network.setActiveNetworkInfo(online);
        LoadButton button = find(Screen.fragment(main).getView(), LoadButton.class);
        assertTrue("send is disabled", button.isEnabled());
        button.findViewById(R.id.load_button).performClick();
        await(main, AfterSendReadingsFragment.class);
    }

    /** A value below the previous one: the dialog names the meter's number, nothing is sent. */
    @Test
    public void lowerThanPreviousShowsTheMeterAndSendsNothing() throws Exception {
        MainActivity main = readings();
        // 12000 is below the day zone's previous 12450, which the dialog quotes (12500 − 50
        // elsewhere gives the same 12450).
        send(main, "12000", "5330", "2310");
        String dialog = Screen.dump(main);
        assertTrue(dialog, dialog.contains("Счётчик № 011223344"));
        assertTrue(dialog, dialog.contains("12450"));
        Screen.settle();
        // The balance is still 1 250,40: the refused send never reached the server.
        synchronized (server) {
            assertEquals(1250.40, server.account(LS).get("balance").getAsDouble(), 0.001);
        }
    }

    /** A consumption of 1000 kWh or more asks first; confirming sends it. */
    @Test
    public void overspendingIsSentOnlyAfterConfirmation() throws Exception {
        MainActivity main = readings();
        // Day 13500 is 1050 above the previous 12450, at or over the 1000 kWh threshold. Night
        // 5310 and the other meter's 2300 equal their previous readings, so they add nothing.
        send(main, "13500", "5310", "2300");
        String dialog = Screen.dump(main);
        assertTrue(dialog, dialog.contains("Счётчик № 011223344") && dialog.contains("1050"));
        // Nothing is sent while the confirmation is open, so the balance is unchanged.
        synchronized (server) {
            assertEquals(1250.40, server.account(LS).get("balance").getAsDouble(), 0.001);
        }
        // button1 is the platform's positive dialog button; Screen.view resolves it through its
        // fallback to the android package.
        click(main, "button1");
        await(main, AfterSendReadingsFragment.class);
        synchronized (server) {
            // Only the day zone consumed energy: 1050 kWh at 6.12 adds 6 426,00.
            assertEquals(1250.40 + 1050 * 6.12, server.account(LS).get("balance").getAsDouble(), 0.001);
        }
    }

    /** The sent readings by email: the "sent" dialog with the address, and the letter in the server's outbox. */
    @Test
    public void readingsByEmailReachTheOutbox() throws Exception {
        MainActivity main = readings();
        send(main, "12500", "5330", "2310");
        await(main, AfterSendReadingsFragment.class);
        Stand.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        type(main, "fragment_after_send_readings_payment_email_field", "meters@example.ru");
        click(main, "send_to_email_button");
        // The server stores the letter in the account's outbox; waiting for it ensures the request
        // has finished before the dialog is read.
        Stand.await(() -> serverList("outbox").size() == 1);
        Screen.settle();
        // The confirmation dialog quotes the address; on failure the dump is shown.
        assertTrue(Screen.dump(main), text(main, "dialog_layout_text").contains("meters@example.ru"));
        JsonObject letter = serverList("outbox").get(0).getAsJsonObject();
        assertEquals("meters@example.ru", letter.get("to").getAsString());
        // The letter must carry the readings that were sent, so the day value appears in it.
        assertTrue(letter.toString(), letter.get("readings").toString().contains("12500"));
    }
}
