/*
 * Drives the payment screens under Robolectric against a new StubServer for each test. Each test
 * logs in through Screen, opens the payment page from the drawer and waits until the amount due is
 * filled in. It then checks what the server's account data becomes on screen: the amount and its
 * breakdown, the month's charge added by the forecast switch, and the form URL built from account,
 * sum and receipt email. It also checks that the button refuses a bad email or a sum under one
 * rouble, that the history is grouped by year, and that payment history leaves the
 * readings-history cache entry alone.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPageFragment;
import ru.pelmeria.tnsmobile.MainFragments.payment.HistoryPaymentRowModel;
import ru.pelmeria.tnsmobile.MainFragments.payment.HistoryPaymentsAdapter;
import ru.pelmeria.tnsmobile.MainFragments.payment.HistoryPaymentsFragment;
import ru.pelmeria.tnsmobile.MainFragments.payment.PaymentFormFragment;
import ru.pelmeria.tnsmobile.MainFragments.payment.PaymentFragment;

/** The amount due and its details, the payment form, the payment history. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Account number known to the server's data file; the payment form URL must carry it back.
     */
    private static final String LS = "520000000001";
    /**
     * A new instance is started in setUp and stopped in tearDown, so account changes made by one
     * test never reach the next.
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

    /** Login, then "Оплата" from the drawer; the page with the server's data. */
    private static MainActivity openPayment() throws Exception {
        MainActivity main = Screen.login(LS, "Qwerty12");
        // Waits for the main page first, so the navigation view exists before its menu item is
        // fired.
        await(main, MainPageFragment.class);
        main.getNavigationView().getMenu().performIdentifierAction(R.id.nav_invoices_payment, 0);
        PaymentFragment payment = await(main, PaymentFragment.class);
        // The fragment is attached before the server answers. Waiting for a non-empty amount_due
        // makes the assertions read loaded values, not the empty layout.
        Stand.await(() -> shown(payment, R.id.amount_due).length() > 0);
        return main;
    }

    /** A view's text on the fragment (hidden ones too), spaces plain. */
    private static String shown(Fragment fragment, int id) {
        // Looks the view up without any visibility check. Money texts group thousands with
        // non-breaking spaces, and replacing them lets expectations be written plainly, e.g. "1
        // 250,40 ₽".
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    /** Opens the fiscal receipt's email field (its animation runs out). */
    private static void openFiscalEmail(MainActivity main) throws InterruptedException {
        click(main, "spoilerHeader");
        // Advances the paused main looper's clock by a second so the expand animation finishes;
        // Screen.view only finds shown views, so the email field must be fully visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screen.settle();
    }

    @Test
    public void amountDueAndDetailsAreTheServers() throws Exception {
        MainActivity main = openPayment();
        PaymentFragment payment = (PaymentFragment) Screen.fragment(main);
        assertEquals("Задолженность: 1 250,40 ₽", shown(payment, R.id.amount_due));
        assertEquals("Пени: 14,75 ₽", shown(payment, R.id.amount_peni));
        // входящее сальдо: долг и оплаченное с закрытия месяца (600 ₽ 10 мая)
        assertEquals("1 850,40 ₽", shown(payment, R.id.vhsaldo_value));
        assertEquals("600,00 ₽", shown(payment, R.id.payment_month_value));
        assertEquals("980,25 ₽", shown(payment, R.id.forecast_value));
        assertEquals("-45,10 ₽", shown(payment, R.id.pereraschet_value));
        // The editable sum starts as the debt, written with a dot decimal, unlike the labels
        // above.
        assertEquals("1 250.40", Screen.text(main, "payment_value"));

        // с начислением за месяц: к оплате долг и начисление по счётчику
        click(main, "forecast_switch");
        // Debt plus the month's charge: 1 250.40 + 980.25 = 2 230.65.
        assertEquals("2 230.65", Screen.text(main, "payment_value"));
    }

    @Test
    public void payingOpensTheFormOnTheServersUrlForTheSum() throws Exception {
        MainActivity main = openPayment();
        // The sum is typed with a dot. The button shows it formatted as 1 500,50, while the URL
        // carries it exactly as typed.
        type(main, "payment_value", "1500.5");
        // The receipt email field sits in a collapsed section and has to be opened before typing
        // into it.
        openFiscalEmail(main);
        type(main, "emailFieldView", "ivanov@example.ru");
        assertEquals("Оплатить 1 500,50 ₽", Screen.text(main, "payment_button").replace('\u00a0', ' '));
        click(main, "payment_button");

        PaymentFormFragment form = await(main, PaymentFormFragment.class);
        WebView web = form.requireView().findViewById(R.id.payment_form);
        // The WebView shadow records the loaded URL instead of fetching it, so the test reads back
        // what the form would open.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()));
        // The '@' of the email must arrive percent-encoded as %40 in the query.
        assertTrue(url, url.contains("ls=" + LS + "&sum=1500.5&fiscal_email=ivanov%40example.ru"));

        // платёжный сервис возвращает в приложение: на страницу оплаты
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://lk.nn.energy-portal.example/link/open-payment"));
        // The client returned true for the return link, meaning the app handled it itself; the
        // page must then switch back to PaymentFragment.
        await(main, PaymentFragment.class);
    }

    @Test
    public void invalidFiscalEmailIsRefusedBeforeTheForm() throws Exception {
        MainActivity main = openPayment();
        openFiscalEmail(main);
        type(main, "emailFieldView", "ivanov@example");
        // Refusal shows as a disabled pay button; no click is attempted.
        assertFalse(Screen.view(main, "payment_button").isEnabled());
        // сумма меньше рубля тоже не уходит
        type(main, "emailFieldView", "");
        type(main, "payment_value", "0.5");
        assertFalse(Screen.view(main, "payment_button").isEnabled());
        type(main, "payment_value", "10");
        assertTrue(Screen.view(main, "payment_button").isEnabled());
    }

    @Test
    public void historyListsTheAccountsPaymentsByYearNewestFirst() throws Exception {
        MainActivity main = openPayment();
        ((TabLayout) Screen.view(main, "payments_tabs")).getTabAt(1).select();
        // Selecting tab 1 puts the history fragment into root_container, which is what await
        // checks.
        await(main, HistoryPaymentsFragment.class);
        // The list fills only after the server answers, so the test waits for a known amount
        // before reading it.
        Stand.await(() -> Screen.dump(main).contains("600,00 ₽"));
        // dump indents each shown text by two spaces and ends it with a newline, so this matches a
        // year header followed by its first payment's source, date and amount in that order.
        assertTrue(Screen.dump(main).contains("  2024 год\n  Сбербанк Онлайн\n  10.05.2024\n  600,00 ₽\n"));
        // все строки списка: год, затем его платежи, новые первыми
        RecyclerView list = main.findViewById(R.id.history_recycler_view);
        // Reads the adapter's rows rather than the views, because the model holds every row,
        // including ones the RecyclerView has not bound to views.
        StringBuilder rows = new StringBuilder();
        for (HistoryPaymentRowModel row : ((HistoryPaymentsAdapter) list.getAdapter()).getHistoryPaymentRows())
            rows.append(row.getType() == HistoryPaymentRowModel.TYPE_YEAR ? row.getYear()
                    : row.getPaymentHistoryData().getDATE() + " " + row.getPaymentHistoryData().getSUMMA()).append(';');
        // Years precede their payments, and each year runs newest first. Amounts here are the raw
        // SUMMA strings with a dot, not the formatted text.
        assertEquals("2024;10.05.2024 600.00;11.03.2024 1500.00;2023;14.12.2023 1305.55;12.11.2023 1120.00;", rows.toString());
    }

    @Test
    public void readingsHistoryCacheIsNotTakenForPaymentHistory() throws Exception {
        MainActivity main = openPayment();
        // A readings-history answer is stored under the readings cache key. It contains no
        // payments, so it cannot satisfy the wait below.
        String readings = "{\"result\":true,\"HISTORY\":{\"2024\":{\"05.2024\":{\"011234\":{}}}}}";
        main.getTnsApi().setCache("HISTORY-READING-PAGE", readings);
        ((TabLayout) Screen.view(main, "payments_tabs")).getTabAt(1).select();
        await(main, HistoryPaymentsFragment.class);
        Stand.await(() -> Screen.dump(main).contains("10.05.2024"));
        // The entry is unchanged: loading payment history neither replaced nor consumed the
        // readings key.
        assertEquals(readings, main.getTnsApi().getCache("HISTORY-READING-PAGE"));
    }
}
