/*
 * Robolectric tests that drive StartActivity through its login screens against a stub server and
 * check which fragment is shown, the text of views found by id name, and the state left in the
 * local database and on the server. Every test gets the server from Screen.startServer in setUp,
 * and tearDown stops it, while db reads and writes the logins and global params that the activity
 * also uses. Each flow is a chain of type and click calls, each followed by await on the expected
 * fragment, because the screens change only after server replies. A login counts as successful
 * when loggedIn returns a MainActivity.
 */
package ru.pelmeria.tnsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.pelmeria.tnsmobile.Screen.await;
import static ru.pelmeria.tnsmobile.Screen.click;
import static ru.pelmeria.tnsmobile.Screen.launch;
import static ru.pelmeria.tnsmobile.Screen.loggedIn;
import static ru.pelmeria.tnsmobile.Screen.toPassword;
import static ru.pelmeria.tnsmobile.Screen.text;
import static ru.pelmeria.tnsmobile.Screen.type;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import ru.pelmeria.Stand;
import ru.pelmeria.stubserver.StubServer;
import ru.pelmeria.tnsapi.DBHelper;
import ru.pelmeria.tnsapi.TnsAPI;
import ru.pelmeria.tnsapi.Rest.LoginServerData;
import ru.pelmeria.tnsapi.repositories.LoginsRepository;
import ru.pelmeria.tnsmobile.StartFragments.AgreementTextFragment;
import ru.pelmeria.tnsmobile.StartFragments.LoginDigitalAgreementFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2AgreementsFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1ByListFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1Fragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step2Fragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step3Fragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.LsNumberLocationInfoFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.MagickLinkLoginErrorFragment;
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.SendMagickLinkErrorsFragment;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.hints.HintFragment;
import ru.pelmeria.tnsmobile.addons.hints.HintsFirstFragment;

/** The launcher, login, saved logins, login links, help. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Replaced before each test and stopped after it; tests read its account records and its mail
     * list to check what the app sent.
     */
    private StubServer server;
    /**
     * Built on the Robolectric application context, so it reaches the same database the activity
     * uses; JUnit makes a new test instance, and so a new helper, for each test.
     */
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = Screen.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstScreenIsLoginOrTheSavedLogins() throws Exception {
        // With no saved logins, the first launch lands on the number entry step.
        await(launch(), Login2Step1Fragment.class);

        // Once one login is saved, a later launch shows the saved list instead, and its lsAccount
        // view shows the saved number.
        new LoginsRepository(db).saveLoginData("520000000001", "Qwerty12", "ул. Родионова");
        StartActivity activity = launch();
        await(activity, Login2Step1ByListFragment.class);
        assertEquals("520000000001", text(activity, "lsAccount"));
    }

    @Test
    public void loginByNumberAndPasswordOpensMainAndIsKept() throws Exception {
        StartActivity activity = launch();
        await(activity, Login2Step1Fragment.class);
        // Three steps follow: the number, a confirmation showing the server's address for it, then
        // the password.
        type(activity, "lsFieldView", "520000000001");
        click(activity, "nextLoadButton");
        await(activity, Login2Step2Fragment.class);
        assertEquals("г. Нижний Новгород, ул. Родионова, д. 1, кв. 5", text(activity, "addressTextView"));
        click(activity, "nextLoadButton");
        await(activity, Login2Step3Fragment.class);
        type(activity, "passwordFieldView", "Qwerty12");
        click(activity, "loginLoadButton");

        assertTrue(loggedIn(activity) instanceof MainActivity);
        // A successful login is stored twice: as an entry in the logins list and as the
        // LOGIN_SERVER_DATA_PARAM global param.
        assertEquals("520000000001", db.getLoginsList().get(0).getLs());
        assertTrue(db.hasGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM));
        // новый запуск: вход сохранён, сразу MainActivity
        assertTrue(loggedIn(launch()) instanceof MainActivity);
    }

    @Test
    public void wrongPasswordShowsServersMessage() throws Exception {
        StartActivity activity = toPassword("520000000001");
        type(activity, "passwordFieldView", "wrong1");
        click(activity, "loginLoadButton");
        FieldView password = (FieldView) Screen.view(activity, "passwordFieldView");
        // The error text is set after the server replies, so the check waits until it is non-null.
        Stand.await(() -> password.getErrorText() != null);
        assertEquals("Неверный номер лицевого счёта или пароль", password.getErrorText());
        // A refused login must leave no stored session param behind.
        assertFalse(db.hasGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM));
    }

    @Test
    public void missingConsentAsksForTheAgreementsFirst() throws Exception {
        // This account has no consent on the server, so a correct password leads to the agreements
        // screen first; ticking the box and going on then writes consent on the server.
        StartActivity activity = toPassword("520000000002");
        type(activity, "passwordFieldView", "Parol345");
        click(activity, "loginLoadButton");
        await(activity, Login2AgreementsFragment.class);
        click(activity, "agreementCheckBox");
        click(activity, "nextLoadButton");

        assertTrue(loggedIn(activity) instanceof MainActivity);
        assertTrue(server.account("520000000002").get("consent").getAsBoolean());
    }

    @Test
    public void loginDataWithoutConsentGoesThroughLoginDigitalAgreement() throws Exception {
        StartActivity activity = launch();
        LoginServerData data = new LoginServerData();
        data.setLs("520000000002");
        // Calls loginToLS directly with server data that holds only the number, which leads to a
        // different agreement screen than the password path.
        activity.loginToLS(data, false);
        await(activity, LoginDigitalAgreementFragment.class);
        click(activity, "fragment_digital_agreement_agree1");
        click(activity, "fragment_digital_agreement_submit_button");

        assertTrue(loggedIn(activity) instanceof MainActivity);
        // The consent update is awaited because it can reach the server after the activity has
        // already switched.
        Stand.await(() -> server.account("520000000002").get("consent").getAsBoolean());
    }

    @Test
    public void savedLoginOpensAndIsDeleted() throws Exception {
        LoginsRepository logins = new LoginsRepository(db);
        logins.saveLoginData("520000000003", "Lampa678", "ул. Ильинская");
        logins.saveLoginData("520000000001", "Qwerty12", "ул. Родионова");
        StartActivity activity = launch();
        await(activity, Login2Step1ByListFragment.class);
        // The test does not assume which of the two saved entries is shown; it reads the number
        // and checks that the password step shows the same one.
        String ls = text(activity, "lsAccount");
        click(activity, "openAccountButton");
        await(activity, Login2Step3Fragment.class);
        assertEquals(ls, text(activity, "lsValueTextView"));
        // No password is typed here, so this login relies on what the saved entry supplies.
        click(activity, "loginLoadButton");
        assertTrue(loggedIn(activity) instanceof MainActivity);

        // Removing the session param makes the next launch show the saved list again instead of
        // MainActivity.
        db.removeGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM);
        activity = launch();
        await(activity, Login2Step1ByListFragment.class);
        click(activity, "deleteAccountButton");
        // Lets the confirmation dialog appear before its button is clicked.
        Screen.settle();
        click(activity, "button2"); // "Удалить"
        // One of the two entries is gone, and the list screen stays.
        assertEquals(1, db.getLoginsListCount());
        click(activity, "deleteAccountButton");
        Screen.settle();
        click(activity, "button2");
        // Deleting the last saved entry returns to the number entry step.
        await(activity, Login2Step1Fragment.class);
        assertEquals(0, db.getLoginsListCount());
    }

    @Test
    public void loginLinkIsSentAndLogsInOnce() throws Exception {
        StartActivity activity = toPassword("520000000001");
        click(activity, "takeLinkButton");
        // Sending is asynchronous: first wait for the mail, then settle so the header has changed.
        Stand.await(() -> !server.mail.isEmpty());
        Screen.settle();
        assertEquals("Ссылка отправлена", text(activity, "headerTextView"));

        // The first mail is parsed whole as the link URI and opened with a VIEW intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.mail.get(0)));
        assertTrue(loggedIn(Screen.start(link)) instanceof MainActivity);

        // Clearing the session makes the second start handle the link again instead of skipping to
        // MainActivity; the same link then shows the expired-link screen.
        db.removeGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM);
        StartActivity again = Screen.start(link);
        await(again, MagickLinkLoginErrorFragment.class);
        assertEquals("Ссылка устарела", text(again, "errorHeaderTextView"));
        click(again, "repeatMagickLinkLoadButton");
        // Asking again from the error screen sends a second mail.
        Stand.await(() -> server.mail.size() == 2);
    }

    @Test
    public void linkForUnconfirmedEmailShowsTheErrorScreen() throws Exception {
        // For this account the server refuses to send the link, so the error screen shows the
        // masked email and no mail is sent.
        StartActivity activity = toPassword("520000000003");
        click(activity, "takeLinkButton");
        await(activity, SendMagickLinkErrorsFragment.class);
        assertEquals("Email не подтверждён", text(activity, "errorHeaderTextView"));
        assertEquals("sido***@example.ru", text(activity, "emailValueTextView"));
        assertTrue(server.mail.isEmpty());
    }

    @Test
    public void helpScreensAndAgreementText() throws Exception {
        StartActivity activity = launch();
        await(activity, Login2Step1Fragment.class);
        click(activity, "findLsInstructionTextView");
        await(activity, LsNumberLocationInfoFragment.class);
        // Back from the number location help returns to the number step.
        activity.onBackPressed();
        await(activity, Login2Step1Fragment.class);

        click(activity, "start_toolbar_iv_help");
        await(activity, HintsFirstFragment.class);
        click(activity, "fragment_hints_first_auth_button");
        await(activity, HintFragment.class);
        // The help pager reached from the first hints screen has two pages.
        assertEquals(2, ((ViewPager) Screen.view(activity, "fragment_hint_pager")).getAdapter().getCount());

        // A second activity goes to the agreements screen, reached through the no-consent password
        // login.
        StartActivity consent = toPassword("520000000002");
        type(consent, "passwordFieldView", "Parol345");
        click(consent, "loginLoadButton");
        await(consent, Login2AgreementsFragment.class);
        // The agreement text holds several clickable spans; index 1 picks the second, and clicking
        // it opens the agreement text screen.
        TextView agreements = (TextView) Screen.view(consent, "agreementTextView");
        ((Spanned) agreements.getText()).getSpans(0, agreements.length(), ClickableSpan.class)[1].onClick(agreements);
        await(consent, AgreementTextFragment.class);
        WebView text = (WebView) Screen.view(consent, "fragment_agreement_text_agreement_text");
        // The WebView is filled with loadData after the screen opens, so the test waits for the
        // shadow to record it and then looks for a phrase in that data.
        Stand.await(() -> Shadows.shadowOf(text).getLastLoadData() != null);
        assertTrue(Shadows.shadowOf(text).getLastLoadData().data.contains("персональных данных"));
    }
}
