/*
 * Robolectric tests that log in through the Screen helpers, open the linked-accounts list from the
 * drawer, and then work its cards, dialogs and add-account wizard. Each test checks two things:
 * what the views show, and what the StubServer's account JSON holds afterwards. setUp starts the
 * server before each test and tearDown stops it. myAccounts has to run after login and before any
 * card lookup, because cards and card only find views inside llDelegatedCounts once the list
 * fragment has loaded. The delegates helper reads the linked numbers straight from the server.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.text;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsmobile.MainFragments.DelegationDigitalAgreementFragment;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPageFragment;
import ru.pelmeria.tnsmobile.MainFragments.delegation.DelegationAddLsStep2Fragment;
import ru.pelmeria.tnsmobile.MainFragments.delegation.DelegationAddLsStep3Fragment;
import ru.pelmeria.tnsmobile.MainFragments.delegation.DelegationAddLsStep4Fragment;
import ru.pelmeria.tnsmobile.MainFragments.delegation.DelegationEditAliasFragment;
import ru.pelmeria.tnsmobile.MainFragments.delegation.DelegationFragment;
import ru.pelmeria.tnsmobile.addons.CardViewReadings;
import ru.pelmeria.tnsmobile.addons.DelegationMessageView;
import ru.pelmeria.tnsmobile.addons.LsCardMenuItem;

/** Linked accounts (delegation) from the drawer, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DelegationTest {
    /**
     * Logged-in account whose list the tests expect to hold three cards: its own card plus
     * 520000000002 and 520000000004.
     */
    private static final String MASTER = "520000000001";
    /**
     * Replaced in each setUp; tests read account state from it to confirm what the app sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test logs in against a server started just for it.
        server = Screen.startServer();
    }

    @After
    public void tearDown() {
        // Stopped after each test so that the next setUp can start a server again.
        server.stop();
    }

    /** Login, then "Мои лицевые счета" in the drawer, until the cards are loaded. */
    private static DelegationFragment myAccounts(MainActivity main, int cards) throws Exception {
        // The drawer action is fired only after the main page fragment is present, that is, after
        // login has finished.
        await(main, MainPageFragment.class);
        // Triggers the drawer item's handler directly, with flag 0, instead of opening the drawer
        // and tapping the item.
        main.getNavigationView().getMenu().performIdentifierAction(R.id.nav_my_accounts, 0);
        // Lets posted work run so the fragment transaction has taken place before await looks for
        // the fragment.
        Screen.settle();
        DelegationFragment fragment = await(main, DelegationFragment.class);
        // Waits until the card count matches and the refresh spinner is off. For example,
        // myAccounts(main, 3) returns only when three cards are present and no refresh is running.
        Stand.await(() -> cards(main).size() == cards && !main.getSwipeRefreshLayout().isRefreshing());
        return fragment;
    }

    private static List<CardViewReadings> cards(MainActivity main) {
        List<CardViewReadings> cards = new ArrayList<>();
        // Can be null before the fragment's layout is attached; the loop condition checks this, so
        // the method returns an empty list instead of throwing while it is polled.
        ViewGroup list = main.findViewById(R.id.llDelegatedCounts);
        // Only CardViewReadings children are collected; any other child view in the container is
        // skipped.
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            if (list.getChildAt(i) instanceof CardViewReadings)
                cards.add((CardViewReadings) list.getChildAt(i));
        return cards;
    }

    private static CardViewReadings card(MainActivity main, String ls) {
        // Linear search on each card's slave_ls.
        for (CardViewReadings card : cards(main))
            if (card.getDelegateLsCard().getSlave_ls().equals(ls))
                return card;
        // Null when no card has this number; tests poll for this to see a removed card disappear.
        return null;
    }

    private static void tap(CardViewReadings card, int button) throws InterruptedException {
        View view = card.findViewById(button);
        // Fails when the button is hidden or disabled, because performClick would otherwise fire
        // it regardless.
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        // Lets the click's consequences, such as a dialog or navigation, run before the caller
        // checks them.
        Screen.settle();
    }

    private static String alias(CardViewReadings card) {
        return ((TextView) card.findViewById(R.id.card_view_readings_alias_text_view)).getText().toString();
    }

    private List<String> delegates(String master) {
        List<String> list = new ArrayList<>();
        // Read from the server, not the UI, so the result shows what the app actually sent.
        JsonArray delegates = server.account(master).getAsJsonArray("delegates");
        // A missing "delegates" array counts as no links; numbers come back in array order.
        for (JsonElement d : delegates == null ? new JsonArray() : delegates)
            list.add(d.getAsJsonObject().get("ls").getAsString());
        return list;
    }

    @Test
    public void listShowsTheServersLinkedAccountsAndMessages() throws Exception {
        MainActivity main = Screen.login(MASTER, "Qwerty12");
        // Three cards: the master's own and its two linked accounts.
        myAccounts(main, 3);
        assertEquals("Квартира мамы", alias(card(main, "520000000002")));
        assertEquals("Дача", alias(card(main, "520000000004")));
        // свой ЛС не переключается, заблокированный ЛС - тоже
        assertFalse(card(main, MASTER).findViewById(R.id.card_view_readings_change_ls_button).isShown());
        assertFalse(card(main, "520000000004").findViewById(R.id.card_view_readings_change_ls_button).isEnabled());
        // Only position 1 of llNotifications is checked to be a delegation message.
        assertTrue(((ViewGroup) main.findViewById(R.id.llNotifications)).getChildAt(1) instanceof DelegationMessageView);
    }

    @Test
    public void addAnAccountWithItsPasswordAfterAWrongOne() throws Exception {
        MainActivity main = Screen.login("520000000005", "Sosna905");
        // This account starts with a single card, its own.
        myAccounts(main, 1);
        click(main, "delegation_add_account");
        type(main, "fragment_delegation_step1_fv_LS", "520000000003");
        click(main, "fragment_delegation_step1_b_next");
        await(main, DelegationAddLsStep2Fragment.class);
        assertEquals("г. Нижний Новгород, ул. Ильинская, д. 7, кв. 3", text(main, "fragment_delegation_add_ls_step2_tv_address"));
        click(main, "fragment_delegation_add_ls_step2_b_next");
        await(main, DelegationAddLsStep3Fragment.class);
        type(main, "fragment_delegation_add_ls_step3_fv_password", "Lampa000");
        click(main, "fragment_delegation_add_ls_step3_step3_b_next");
        // A wrong password leads to a dialog whose text contains "Неверный пароль".
        assertTrue(Screen.dump(main).contains("Неверный пароль"));
        // Dismissing the dialog with its second button must leave the wizard on step 3.
        click(main, "button2");
        assertTrue(Screen.fragment(main) instanceof DelegationAddLsStep3Fragment);
        // The failed attempt must not have created a link on the server.
        assertTrue(delegates("520000000005").isEmpty());

        type(main, "fragment_delegation_add_ls_step3_fv_password", "Lampa678");
        click(main, "fragment_delegation_add_ls_step3_step3_b_next");
        await(main, DelegationAddLsStep4Fragment.class);
        type(main, "fragment_delegation_add_ls_step4_fv_alias", "Гараж");
        type(main, "fragment_delegation_add_ls_step4_kvit_email", "sidorov@example.ru");
        click(main, "fragment_delegation_add_ls_step4_b_next");
        await(main, DelegationFragment.class);
        // The new card appears only after the list reloads, so the test polls for it instead of
        // reading it at once.
        Stand.await(() -> card(main, "520000000003") != null);
        assertEquals("Гараж", alias(card(main, "520000000003")));
        // Exactly one link exists on the server after the wizard completes.
        assertEquals(List.of("520000000003"), delegates("520000000005"));
    }

    @Test
    public void switchToALinkedAccountWithTheAgreementAndBackFromTheDrawer() throws Exception {
        MainActivity main = Screen.login(MASTER, "Qwerty12");
        myAccounts(main, 3);
        // Switching to a linked account that has no agreement yet opens the agreement screen
        // first.
        tap(card(main, "520000000002"), R.id.card_view_readings_change_ls_button);
        // согласия у этого ЛС ещё нет
        await(main, DelegationDigitalAgreementFragment.class);
        click(main, "fragment_digital_agreement_agree1");
        click(main, "fragment_digital_agreement_submit_button");
        // Agreeing starts a new MainActivity logged in as the linked account.
        MainActivity slave = (MainActivity) Screen.loggedIn(main);
        await(slave, MainPageFragment.class);
        assertEquals("520000000002", slave.getLs());
        // The session must be marked as a login by delegation, not a normal login.
        assertTrue(slave.getTnsApi().isLoginByDelegation());

        LsCardMenuItem back = null;
        // Headers are added asynchronously; waiting for more than two gives the loop below cards
        // to search.
        Stand.await(() -> slave.getNavigationView().getHeaderCount() > 2);
        // Every header is scanned; if several point back to MASTER, the last one found wins.
        for (int i = 0; i < slave.getNavigationView().getHeaderCount(); i++)
            if (slave.getNavigationView().getHeaderView(i) instanceof LsCardMenuItem
                    && ((LsCardMenuItem) slave.getNavigationView().getHeaderView(i)).getCard().getSlave_ls().equals(MASTER))
                back = (LsCardMenuItem) slave.getNavigationView().getHeaderView(i);
        assertNotNull(back);
        back.performClick();
        Screen.settle();
        // Tapping the card starts another MainActivity, this time for the master account.
        MainActivity master = (MainActivity) Screen.loggedIn(slave);
        await(master, MainPageFragment.class);
        assertEquals(MASTER, master.getLs());
    }

    @Test
    public void renameALinkedAccount() throws Exception {
        MainActivity main = Screen.login(MASTER, "Qwerty12");
        myAccounts(main, 3);
        // The edit button on the card opens the rename screen.
        tap(card(main, "520000000002"), R.id.card_view_readings_edit_alias_image_button);
        await(main, DelegationEditAliasFragment.class);
        // The field is pre-filled with the current alias.
        assertEquals("Квартира мамы", text(main, "delegation_edit_alias_fv_delegation_alias"));
        type(main, "delegation_edit_alias_fv_delegation_alias", "Мамина квартира");
        click(main, "delegation_edit_alias_b_delegation_alias_submit");
        await(main, DelegationFragment.class);
        // Polls until the reloaded card shows the new alias, because the list refreshes after the
        // save.
        Stand.await(() -> card(main, "520000000002") != null && alias(card(main, "520000000002")).equals("Мамина квартира"));
        // Index 0 assumes 520000000002 comes first in the server's delegates array.
        assertEquals("Мамина квартира", server.account(MASTER).getAsJsonArray("delegates").get(0).getAsJsonObject().get("alias").getAsString());
    }

    @Test
    public void removeTwoLinkedAccountsOneAfterTheOther() throws Exception {
        MainActivity main = Screen.login(MASTER, "Qwerty12");
        myAccounts(main, 3);
        // Removal asks for confirmation in a dialog that names the account.
        tap(card(main, "520000000004"), R.id.card_view_readings_remove_card_image_button);
        assertTrue(Screen.dump(main).contains("ЛС 520000000004"));
        // The first dialog button confirms the removal.
        click(main, "button1");
        // Waits for the refresh to end as well, so the second tap hits a settled list.
        Stand.await(() -> card(main, "520000000004") == null && !main.getSwipeRefreshLayout().isRefreshing());
        assertEquals(List.of("520000000002"), delegates(MASTER));
        // второй диалог спрашивает уже о другом ЛС
        tap(card(main, "520000000002"), R.id.card_view_readings_remove_card_image_button);
        assertTrue(Screen.dump(main).contains("ЛС 520000000002"));
        click(main, "button1");
        // Once both links are gone, the server's delegates array must be empty.
        Stand.await(() -> card(main, "520000000002") == null);
        assertTrue(delegates(MASTER).isEmpty());
    }

    @Test
    public void dismissAMessage() throws Exception {
        MainActivity main = Screen.login(MASTER, "Qwerty12");
        myAccounts(main, 3);
        ViewGroup messages = main.findViewById(R.id.llNotifications);
        ((DelegationMessageView) messages.getChildAt(1)).getbClose().performClick();
        Screen.settle();
        // Waits for the server to drop the message before checking that the container is empty.
        Stand.await(() -> server.account(MASTER).getAsJsonArray("delegation_messages").size() == 0);
        assertEquals(0, messages.getChildCount());
    }

    @Test
    public void stopTheDelegationFromTheLinkedAccount() throws Exception {
        // Logs in as the linked account itself, through the password step and agreement checkbox.
        StartActivity start = Screen.toPassword("520000000002");
        type(start, "passwordFieldView", "Parol345");
        click(start, "loginLoadButton");
        click(start, "agreementCheckBox");
        click(start, "nextLoadButton");
        MainActivity main = (MainActivity) Screen.loggedIn(start);
        // From the linked account's side, the list shows only its own card.
        myAccounts(main, 1);
        click(main, "fragment_delegation_b_stop_delegation");
        click(main, "button1");
        // Stopping the delegation removes this number from the master's links on the server.
        Stand.await(() -> !delegates(MASTER).contains("520000000002"));
        Stand.await(() -> !main.findViewById(R.id.fragment_delegation_b_stop_delegation).isShown());
        // Afterwards, the stored login data no longer marks the session as a slave.
        assertFalse(main.getTnsApi().getLoginServerData().isSlave());
    }
}
