/*
 * Robolectric tests of the options screens: password, email, login without authorisation,
 * delegation permission and the reading reminder. Each test changes a setting through the UI and
 * then checks the server's copy of the account through account(). Several then leave and reopen
 * the screen with reopen, so the toggle state shown must come from a fresh load and not from the
 * old view. Switch states are read only after the switch becomes enabled, which the tests treat as
 * the sign that the screen has loaded its values.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.text;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.content.Intent;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPageFragment;
import ru.pelmeria.tnsmobile.MainFragments.options.OptionsBanWithouAuthFragment;
import ru.pelmeria.tnsmobile.MainFragments.options.OptionsCanDelegateFragment;
import ru.pelmeria.tnsmobile.MainFragments.options.OptionsEmailFragment;
import ru.pelmeria.tnsmobile.MainFragments.options.OptionsFragment;
import ru.pelmeria.tnsmobile.MainFragments.options.OptionsPasswordFragment;
import ru.pelmeria.tnsmobile.MainFragments.options.OptionsPushMessageReminderFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1ByListFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step3Fragment;
import ru.pelmeria.tnsmobile.addons.FieldView;

/** Options (password, email, login without password, delegation, reading reminder). */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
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

    private JsonObject account() {
        // The copy is taken while holding the server's monitor, and later reads work on the copy
        // instead of the live object.
        synchronized (server) {
            return server.account(LS).deepCopy();
        }
    }

    /** Login, then the drawer's options item. */
    private static MainActivity options() throws Exception {
        // Login plus a wait for the main page, then the options screen opened from the drawer.
        MainActivity main = Screen.login(LS, "Qwerty12");
        await(main, MainPageFragment.class);
        main.getNavigationView().getMenu().performIdentifierAction(R.id.nav_options, 0);
        await(main, OptionsFragment.class);
        return main;
    }

    private static CompoundButton toggle(MainActivity main, String id) {
        // Throws ClassCastException if the id does not name a CompoundButton.
        return (CompoundButton) Screen.view(main, id);
    }

    private static boolean shown(MainActivity main, String id) {
        // Resolves the string id at runtime through the app's resources, then asks whether the
        // view is visible on screen.
        return main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName())).isShown();
    }

    private static void reopen(MainActivity main, String row, Class<?> screen) throws Exception {
        // Backing out to the list and opening the row again builds a new screen instance, so its
        // state has to be loaded again.
        main.onBackPressed();
        await(main, OptionsFragment.class);
        click(main, row);
        await(main, screen);
    }

    @Test
    public void passwordWrongOldOneIsRefusedTheRightOneChangesItAndTheNewOneLogsIn() throws Exception {
        MainActivity main = Screen.login(LS, "Qwerty12");
        await(main, MainPageFragment.class);
        // The weak-password notice on the main page leads straight to the options screen.
        click(main, "fragment_main_page_notify_layout_message"); // «сменить в настройках»
        await(main, OptionsFragment.class);
        click(main, "menu_options_password");
        await(main, OptionsPasswordFragment.class);

        type(main, "options_password_old", "Wrong-123");
        type(main, "passwordOneFieldView", "Qwerty-2025");
        type(main, "passwordTwoFieldView", "Qwerty-2025");
        // The password screen's submit button is found by this id.
        click(main, "options_email_change_email_button");
        FieldView old = (FieldView) Screen.view(main, "options_password_old");
        // The error text appears only after the server replies, so the test polls for it.
        Stand.await(() -> old.getErrorText() != null);
        assertEquals("Текущий пароль указан неверно", old.getErrorText());
        // A refused change must leave the server's password as it was.
        assertEquals("Qwerty12", account().get("password").getAsString());

        type(main, "options_password_old", "Qwerty12");
        click(main, "options_email_change_email_button");
        // Success shows a dialog naming the email address the notice was sent to.
        Stand.await(() -> Screen.dump(main).contains("Пароль изменён. Уведомление отправлено на ivanov@example.ru"));
        assertEquals("Qwerty-2025", account().get("password").getAsString());

        // Logs out, then goes through the account-list and password steps again to prove the new
        // password works.
        main.logout();
        StartActivity start = Screen.start(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        await(start, Login2Step1ByListFragment.class);
        click(start, "openAccountButton");
        await(start, Login2Step3Fragment.class);
        type(start, "passwordFieldView", "Qwerty-2025");
        click(start, "loginLoadButton");
        await((MainActivity) Screen.loggedIn(start), MainPageFragment.class);
    }

    @Test
    public void passwordCanBeChangedWhenTheOldOneIsTypedLast() throws Exception {
        MainActivity main = options();
        click(main, "menu_options_password");
        await(main, OptionsPasswordFragment.class);
        type(main, "passwordOneFieldView", "Qwerty-2025");
        type(main, "passwordTwoFieldView", "Qwerty-2025");
        // Typing the old password last must still let the change through, so the form does not
        // depend on field order.
        type(main, "options_password_old", "Qwerty12");
        click(main, "options_email_change_email_button");
        Stand.await(() -> "Qwerty-2025".equals(account().get("password").getAsString()));
    }

    @Test
    public void newEmailWaitsForConfirmationAndCancelDropsIt() throws Exception {
        MainActivity main = options();
        click(main, "menu_options_email");
        await(main, OptionsEmailFragment.class);
        // The screen loads the current email from the server, hence the wait.
        Stand.await(() -> text(main, "options_email_tv_message").contains("ivanov@example.ru"));
        // A confirmed address shows no "not confirmed" label.
        assertFalse(shown(main, "options_email_tv_not_confirmed"));

        type(main, "options_email_fv_email", "ivanov.new@example.ru");
        click(main, "options_email_change_email_button");
        Stand.await(() -> Screen.dump(main).contains("Письмо для подтверждения отправлено на ivanov.new@example.ru"));
        // Closes the confirmation dialog with its second button.
        click(main, "button2");
        // The new address is held on the server as new_email until it is confirmed.
        assertEquals("ivanov.new@example.ru", account().get("new_email").getAsString());
        assertTrue(shown(main, "options_email_tv_not_confirmed"));
        assertTrue(text(main, "options_email_tv_message").contains("ivanov.new@example.ru"));

        // Cancelling removes the pending address; the confirmed email stays as it was.
        click(main, "options_email_cancel_confirm");
        Stand.await(() -> !account().has("new_email"));
        Stand.await(() -> !shown(main, "options_email_tv_not_confirmed"));
        assertEquals("ivanov@example.ru", account().get("email").getAsString());
    }

    @Test
    public void banAndDelegationSwitchesHoldOnTheServer() throws Exception {
        MainActivity main = options();
        click(main, "menu_options_banwithoutauth");
        await(main, OptionsBanWithouAuthFragment.class);
        // Waiting for the switch to be enabled means isChecked is read only after loading.
        Stand.await(() -> toggle(main, "banwithoutauth_switch").isEnabled());
        assertFalse(toggle(main, "banwithoutauth_switch").isChecked());
        click(main, "banwithoutauth_switch");
        // Turning the switch on must store ban_without_auth as true on the server.
        Stand.await(() -> account().has("ban_without_auth") && account().get("ban_without_auth").getAsBoolean());
        reopen(main, "menu_options_banwithoutauth", OptionsBanWithouAuthFragment.class);
        Stand.await(() -> toggle(main, "banwithoutauth_switch").isChecked());

        main.onBackPressed();
        await(main, OptionsFragment.class);
        click(main, "menu_options_delegation");
        await(main, OptionsCanDelegateFragment.class);
        Stand.await(() -> toggle(main, "options_delegation_management_switch").isEnabled());
        // Delegation permission starts on in the fixture; turning it off must save can_delegate as
        // false.
        assertTrue(toggle(main, "options_delegation_management_switch").isChecked());
        click(main, "options_delegation_management_switch");
        Stand.await(() -> account().has("can_delegate") && !account().get("can_delegate").getAsBoolean());
        reopen(main, "menu_options_delegation", OptionsCanDelegateFragment.class);
        // After reopening, the switch must load as off from the server.
        Stand.await(() -> toggle(main, "options_delegation_management_switch").isEnabled());
        assertFalse(toggle(main, "options_delegation_management_switch").isChecked());
    }

    @Test
    public void readingReminderIsSavedAndShownAgain() throws Exception {
        MainActivity main = options();
        click(main, "menu_options_notification_send_readings");
        await(main, OptionsPushMessageReminderFragment.class);
        // The same switch id is used for every step of this test.
        String id = "fragment_options_connect_notification_reading_switch_switch";
        Stand.await(() -> toggle(main, id).isEnabled());
        assertFalse(toggle(main, id).isChecked());

        click(main, id);
        // Saving is confirmed on screen with "Настройки сохранены".
        Stand.await(() -> Screen.dump(main).contains("Настройки сохранены"));
        JsonObject saved = account().getAsJsonObject("push_options");
        assertTrue(saved.get("is_switch_on").getAsBoolean());
        // The test sets neither day nor hour, so 23 and 19 are the values the screen held when the
        // switch was turned on.
        assertEquals(23, saved.get("day_of_month").getAsInt());
        assertEquals(19, saved.get("hour_of_day").getAsInt());

        reopen(main, "menu_options_notification_send_readings", OptionsPushMessageReminderFragment.class);
        Stand.await(() -> toggle(main, id).isEnabled());
        assertTrue(toggle(main, id).isChecked());
        // The reopened screen reports the reminder as on, after loading it from the server.
        assertTrue(Screen.dump(main).contains("Напоминание включено"));
    }
}
