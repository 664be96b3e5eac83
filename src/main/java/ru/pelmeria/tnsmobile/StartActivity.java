/*
 * Activity for everything before login. On first creation it goes straight to MainActivity when a
 * login is stored. Otherwise it shows the saved-accounts or login screen, then handles a link from
 * the intent: magic-link login, the restore-email final step or email disconnect. Every login
 * passes through loginToLS, which first routes to the consent screen when digital-services or
 * personal-data consent is missing. The activity also opens the register, restore, ticket and
 * find-bill screens and lets fragments install their own start_toolbar.
 */
package ru.pelmeria.tnsmobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelmeria.tnsapi.Model.DigitalServicesConsentData;
import ru.pelmeria.tnsapi.Rest.LoginServerData;
import ru.pelmeria.tnsmobile.StartFragments.FindLsBillFragment;
import ru.pelmeria.tnsmobile.StartFragments.DisconnectEmail.DisconnectEmailPresenter;
import ru.pelmeria.tnsmobile.StartFragments.LoginDigitalAgreementFragment;
import ru.pelmeria.tnsmobile.StartFragments.Registration.RegisterStep1Fragment;
import ru.pelmeria.tnsmobile.StartFragments.Restore.RestoreFragment;
import ru.pelmeria.tnsmobile.StartFragments.Restore.RestorePresenter;
import ru.pelmeria.tnsmobile.StartFragments.common.StartRouter;
import ru.pelmeria.tnsmobile.StartFragments.tickets.TicketChooseThemeFragment;
import ru.pelmeria.tnsmobile.StartFragments.tickets.TicketsStartPresenter;

/**
 * Экраны до входа в ЛС: вход, регистрация, восстановление доступа, ссылки из писем
 */
@AndroidEntryPoint
public class StartActivity extends Hilt_StartActivity {
    /**
     * Hilt injects this during super.onCreate, so it can be used from then on.
     */
    @Inject
    StartRouter startRouter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Pull-to-refresh is disabled; the layout serves only as a progress indicator during
        // magic-link login.
        getSwipeRefreshLayout().setEnabled(false);
        // On re-creation the fragment manager restores the screens, so none are opened again and
        // the link is not handled a second time.
        if (savedInstanceState != null)
            return;
        // вход сохранён: сразу в ЛС
        if (getTnsApi().getAuth()) {
            openMainActivity();
            return;
        }
        // This runs first because openLoginFragment clears the back stack; in the reverse order,
        // screens opened by the link would be wiped.
        openLoginFragment();
        openLink(getIntent().getData());
    }

    /**
     * Ссылка из письма, открытая в приложении
     */
    private void openLink(Uri link) {
        // Dispatch depends only on the last path segment, and any other or absent link does
        // nothing. Each handler gets one query parameter, which is null when that parameter is
        // missing.
        if (link != null && "magicLink".equals(link.getLastPathSegment()))
            loginByMagicLink(link.getQueryParameter("link"));
        else if (link != null && "restoreEmail".equals(link.getLastPathSegment()))
            RestorePresenter.startRestoreEmailAndPasswordFinalStep(this, link.getQueryParameter("id"));
        else if (link != null && "disconnectEmail".equals(link.getLastPathSegment()))
            DisconnectEmailPresenter.disconnectEmail(this, link.getQueryParameter("id"));
    }

    private void loginByMagicLink(String link) {
        // The indicator stays on until the callback or a thrown exception, and both paths turn it
        // off.
        getSwipeRefreshLayout().setRefreshing(true);
        try {
            getTnsApi().authorizationMagicLink(link, (success, data) -> {
                getSwipeRefreshLayout().setRefreshing(false);
                // Failure goes to the magic-link error screen, together with the link. Success
                // without full consent goes to the agreement screen. Otherwise login completes
                // without delegation.
                if (!success)
                    startRouter.toMagickLinkErrorScreen(data, link);
                else if (isConsentMissing(data))
                    startRouter.toAgreementScreenByMagickLink(data);
                else
                    loginToLS(data, false);
            });
        } catch (Exception e) {
            // Any exception while starting the request is reported as no internet.
            getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(this, R.string.InternetUnavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Нет согласия на цифровые сервисы или на обработку персональных данных
     */
    public static boolean isConsentMissing(LoginServerData data) {
        // Missing consent data counts as no consent, and both flags must be true.
        DigitalServicesConsentData consent = data.getConsent();
        return consent == null || !consent.isDigital() || !consent.isPd();
    }

    @Override
    public void loginToLS(LoginServerData data, boolean byDelegation) {
        // Returns without logging in. The consent fragment keeps the server data so it can
        // continue the login.
        if (isConsentMissing(data)) {
            LoginDigitalAgreementFragment fragment = new LoginDigitalAgreementFragment();
            fragment.setLoginServerData(data);
            openFragment(LoginDigitalAgreementFragment.class, null, true, true, true, activity -> fragment);
            return;
        }
        super.loginToLS(data, byDelegation);
        // finish removes this activity, so pressing back in the account screens does not return to
        // login.
        openMainActivity();
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Первый экран: список сохранённых входов или вход по номеру ЛС
     */
    public void openLoginFragment() {
        // The back stack is cleared so that the first screen is the only one.
        clearBackStack();
        if (getDbHelper().getLoginsListCount() > 0)
            startRouter.toSavedAccountsScreen();
        else
            startRouter.toLoginScreen();
    }

    public void openRegisterFragment() {
        openFragment(RegisterStep1Fragment.class);
    }

    public void openRestoreFragment() {
        openFragment(RestoreFragment.class);
    }

    /**
     * Обращение без входа в ЛС: тема по поводу обращения, затем ЛС, контакты и текст
     */
    public void openTicketsFragment(IPresenter.enumThemeIntent themeIntent, String ls) {
        // No substitution values.
        openTicketsFragment(themeIntent, ls, new HashMap<>());
    }

    /**
     * @param params значения для подстановки в текст обращения ({summ} и т.п.)
     */
    public void openTicketsFragment(IPresenter.enumThemeIntent themeIntent, String ls, HashMap<String, String> params) {
        // Each call creates a new presenter, which carries the theme intent, account number and
        // params into the theme screen.
        TicketsStartPresenter presenter = new TicketsStartPresenter(this, themeIntent);
        presenter.setCurrentLS(ls);
        presenter.setParams(params);
        openFragment(TicketChooseThemeFragment.class, presenter, true);
    }

    public void openFindLsBillFragment() {
        openFragment(FindLsBillFragment.class);
    }

    public Toolbar initToolbar() {
        // Shows the back arrow. The toolbar is looked up in the view of the fragment currently in
        // the root container, so that fragment must have a view.
        return initToolbar(true, currentView());
    }

    /**
     * Панель start_toolbar из разметки фрагмента становится панелью активности
     */
    public Toolbar initToolbar(boolean showBack, View rootView) {
        // The fragment's layout must contain start_toolbar. The action bar title is hidden because
        // the layout's own title view is used instead.
        Toolbar toolbar = rootView.findViewById(R.id.start_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        return toolbar;
    }

    public void setToolbarTitle(String title) {
        View view = currentView();
        // Does nothing if there is no fragment, no view or no title view.
        TextView titleView = view != null ? view.findViewById(R.id.start_toolbar_tv_toolbar_title) : null;
        if (titleView != null)
            titleView.setText(title);
    }

    private View currentView() {
        // The fragment shown in the root container, or null before any has been added.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getRootContainerId());
        return fragment != null ? fragment.getView() : null;
    }
}
