/*
 * Robolectric tests of the main page, drawer, banners, notices, logout and account info. All run
 * against a StubServer that setUp starts and tearDown stops. The login helper returns only when
 * the payment value has loaded, so assertions read server data and not an empty layout. Several
 * tests change the server mid-test, by editing an account's JSON or stopping it. They then trigger
 * a refresh through the swipe listener that pullToRefresh reaches by reflection, and check how the
 * page reacts. Drawer navigation goes through menu, and banner taps through tapBanner, which
 * selects a ViewPager2 page and clicks its bound item.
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

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsapi.DBHelper;
import ru.pelmeria.tnsapi.TnsAPI;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.InfoUrlOpenFragment;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPageFragment;
import ru.pelmeria.tnsmobile.MainFragments.info.InfoAdapter;
import ru.pelmeria.tnsmobile.MainFragments.info.InfoFragment;
import ru.pelmeria.tnsmobile.MainFragments.info.InfoRowModel;
import ru.pelmeria.tnsmobile.addons.ad.AdFragment;

/** The main page, its banners and notices, the drawer, logout, the account info. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Account used by every test here; its fixture has a balance, address, delegates and one
     * unread important notice.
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

    /** From the launcher through login to the main page with its data. */
    private static MainActivity login(String ls, String password) throws Exception {
        // Screen.login is followed by two waits, for the fragment and for a non-empty
        // payment_value.
        MainActivity main = Screen.login(ls, password);
        await(main, MainPageFragment.class);
        Stand.await(() -> !text(main, "payment_value").isEmpty());
        return main;
    }

    private static void menu(MainActivity main, int item) throws InterruptedException {
        // Fires the drawer item's handler directly, with flag 0.
        main.getNavigationView().getMenu().performIdentifierAction(item, 0);
        Screen.settle();
    }

    private static void pullToRefresh(MainActivity main) throws Exception {
        // SwipeRefreshLayout's private listener field is read by reflection; getDeclaredField
        // throws NoSuchFieldException if the library has no field with this name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.getSwipeRefreshLayout())).onRefresh();
        Screen.settle();
    }

    private static void tapBanner(MainActivity main, int position) throws InterruptedException {
        ViewPager2 pager = main.findViewById(R.id.vpBannersList);
        // false jumps straight to the page without a smooth scroll.
        pager.setCurrentItem(position, false);
        // Settling first lets the page's view holder bind; findViewHolderForAdapterPosition below
        // returns null for a position with no bound holder.
        Screen.settle();
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView.performClick();
        Screen.settle();
    }

    @Test
    public void mainPageShowsServersDataRefreshesOpensDrawerItemsAndLogsOut() throws Exception {
        MainActivity main = login(LS, "Qwerty12");
        // The fixture balance is shown with a space as the thousands separator and a comma as the
        // decimal separator.
        assertEquals("1 250,40 ₽", text(main, "payment_value"));
        assertEquals("К оплате", text(main, "payment_label"));
        assertEquals("г. Нижний Новгород, ул. Родионова, д. 1, кв. 5", text(main, "tv_address"));
        // The drawer's account line is the number with the "ЛС " prefix.
        assertEquals("ЛС " + LS, text(main, "tv_ls"));
        // важные уведомления: одно непрочитанное
        assertEquals("1", text(main, "notifications_count"));

        // Edits the server's account directly; the app sees the change only after the refresh
        // below.
        server.account(LS).addProperty("balance", -99.5);
        pullToRefresh(main);
        // A balance of -99.5 is shown as "99,50 ₽": the sign is dropped and the label switches
        // from "К оплате" to "Переплата".
        Stand.await(() -> text(main, "payment_value").equals("99,50 ₽"));
        assertEquals("Переплата", text(main, "payment_label"));

        menu(main, R.id.nav_info);
        await(main, InfoFragment.class);
        menu(main, R.id.nav_main);
        await(main, MainPageFragment.class);

        // Reads the same database as the app, so the saved login data can be checked before and
        // after logout.
        DBHelper db = new DBHelper(main);
        assertTrue(db.hasGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM));
        menu(main, R.id.nav_logout);
        assertTrue(Screen.next(main) instanceof StartActivity);
        // Logout must delete the saved login data.
        assertFalse(db.hasGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM));
        StartActivity again = Screen.launch();
        Screen.settle();
        // No next activity after relaunch means StartActivity did not carry on into the main page
        // on its own.
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void weakPasswordWarningClosesForGoodOnTheServer() throws Exception {
        MainActivity main = login(LS, "Qwerty12");
        assertEquals(main.getString(R.string.MainPage_weak_password), text(main, "fragment_main_page_notify_layout_message"));
        // The continue link hides the weak-password warning for good, by saving a flag on the
        // server.
        click(main, "fragment_main_page_notify_layout_continue_link");
        Stand.await(() -> server.account(LS).has("hide_weak_password_warning"));
        assertTrue(server.account(LS).get("hide_weak_password_warning").getAsBoolean());
        // The client's copy of the login data must carry the same flag.
        assertTrue(main.getTnsApi().getLoginServerData().isPasswordConfidence_hideWarningBlock());
    }

    @Test
    public void failedRefreshKeepsTheSavedPageAndSaysFromWhen() throws Exception {
        MainActivity main = login(LS, "Qwerty12");
        // With the server down, the refresh below has to fail.
        server.stop();
        pullToRefresh(main);
        // Waits for the Material snackbar's text view to exist before reading it.
        Stand.await(() -> main.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertTrue(text(main, "snackbar_text").startsWith("Не удалось обновить данные. Показаны данные на "));
        // The old payment value stays on screen after the failed refresh.
        assertEquals("1 250,40 ₽", text(main, "payment_value"));
        assertFalse(main.getSwipeRefreshLayout().isRefreshing());
    }

    @Test
    public void drawerListsTheOtherAccountsOfTheUser() throws Exception {
        MainActivity main = login(LS, "Qwerty12");
        Stand.await(() -> main.getNavigationView().getHeaderCount() > 1);
        // шапка, карточки других ЛС и "Мои лицевые счета"
        assertEquals(2 + server.account(LS).getAsJsonArray("delegates").size(), main.getNavigationView().getHeaderCount());
        View card = main.getNavigationView().getHeaderView(1);
        // Header 1 is the first account card, hidden until the drop icon expands the list.
        assertEquals(View.GONE, card.getVisibility());
        main.findViewById(R.id.menu_ls_drop_icon).performClick();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Квартира мамы", ((android.widget.TextView) card.findViewById(R.id.ls_card_menu_item__alias)).getText().toString());
    }

    @Test
    public void bannersAndNoticesOpenTheirScreens() throws Exception {
        MainActivity main = login(LS, "Qwerty12");
        Stand.await(() -> main.findViewById(R.id.hbHorizontalBanners).isShown());

        // Banner 0 opens the ad screen; its close button returns to the main page.
        tapBanner(main, 0);
        await(main, AdFragment.class);
        assertEquals("Электронная квитанция", text(main, "tvHeader"));
        assertEquals("Подключить", text(main, "submitButton"));
        click(main, "ivCloseButton");
        await(main, MainPageFragment.class);

        tapBanner(main, 1);
        InfoUrlOpenFragment url = await(main, InfoUrlOpenFragment.class);
        // Banner 1 opens a WebView screen, and the test checks the URL it loaded.
        assertEquals("https://energy-portal.example/tariffs", shadowOf((WebView) url.requireView().findViewById(R.id.webView)).getLastLoadedUrl());
        main.onBackPressed();
        await(main, MainPageFragment.class);
        // After going back, the toolbar must be visible again.
        assertTrue(main.getToolbar().isShown());

        // уведомления свёрнуты под заголовком: раскрыть и нажать кнопку первого
        click(main, "rl_header");
        // Advances Robolectric's main-looper clock by one second so delayed work from the expand
        // runs.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Screen.settle();
        RecyclerView notices = main.findViewById(R.id.rv_notifications_list);
        // Each notice holds its own RecyclerView of link buttons, rlLinks.
        RecyclerView links = notices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlLinks);
        assertEquals("Подробнее о лицевом счёте", ((android.widget.TextView) links.getChildAt(0)).getText().toString());
        // The first link of the first notice leads to the account info screen.
        links.getChildAt(0).performClick();
        await(main, InfoFragment.class);
    }

    @Test
    public void infoShowsTheServersRowsUnderTheirHeaders() throws Exception {
        MainActivity main = login(LS, "Qwerty12");
        menu(main, R.id.nav_info);
        InfoFragment info = await(main, InfoFragment.class);
        RecyclerView list = info.requireView().findViewById(R.id.fragment_info_information);
        Stand.await(() -> list.getAdapter().getItemCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (InfoRowModel row : ((InfoAdapter) list.getAdapter()).getMInfoRowModels())
            rows.append(row.getValue() == null ? "# " + row.getLabel() : row.getLabel() + ": " + row.getValue()).append('\n');
        // Expected: three sections, Лицевой счёт, Контакты and Помещение, each followed by its
        // rows in server order.
        assertEquals("# Лицевой счёт\nНомер: " + LS + "\nАдрес: г. Нижний Новгород, ул. Родионова, д. 1, кв. 5\n"
                + "Поставщик: ТНС энерго Нижний Новгород\n# Контакты\nЭлектронная почта: ivanov@example.ru\n"
                + "# Помещение\nПроживающих: 3\nПлощадь: 54,2 м²\n", rows.toString());
        assertEquals("Лицевой счёт", text(main, "fragment_info_item_header"));
    }
}
