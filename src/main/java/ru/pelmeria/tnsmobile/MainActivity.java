/*
 * Hosts the personal-account screens after login: a side drawer showing the current account and
 * the user's other accounts, a toolbar whose mode each screen sets, and one method per screen that
 * opens it through openFragment. onCreate builds the drawer, shows the cached account cards,
 * subscribes to login-data events and registers a receiver for background status results. Only on
 * a fresh start does it also open the main page, the e-receipt offer, the screen named by the
 * launch action and the forced password check. Changed login data is saved to the database as
 * JSON. Logout and account switching both finish this activity and start a new one.
 */
package ru.pelmeria.tnsmobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsapi.Model.EmailAndKvitStatusModel;
import ru.pelmeria.tnsapi.Model.MainMenuItemExtendedData;
import ru.pelmeria.tnsapi.Rest.LoginServerData;
import ru.pelmeria.tnsapi.TnsAPI;
import ru.pelmeria.tnsmobile.MainFragments.DelegationDigitalAgreementFragment;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPageFragment;
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPagePresenter;
import ru.pelmeria.tnsmobile.MainFragments.archiveBill.ArchiveBillFragment;
import ru.pelmeria.tnsmobile.MainFragments.archiveBill.ArchiveBillPresenter;
import ru.pelmeria.tnsmobile.MainFragments.billingNotification.BillingNotificationFragment;
import ru.pelmeria.tnsmobile.MainFragments.digitalReceipt.DigitalReceiptFragment;
import ru.pelmeria.tnsmobile.MainFragments.digitalReceipt.DigitalReceiptPresenter;
import ru.pelmeria.tnsmobile.MainFragments.domain.MainRouter;
import ru.pelmeria.tnsmobile.MainFragments.info.InfoFragment;
import ru.pelmeria.tnsmobile.MainFragments.payment.PaymentFragment;
import ru.pelmeria.tnsmobile.MainFragments.payment.PaymentPresenter;
import ru.pelmeria.tnsmobile.MainFragments.readings.ReadingsPresenter;
import ru.pelmeria.tnsmobile.MainFragments.readings.SendReadingsFragment;
import ru.pelmeria.tnsmobile.MainFragments.delegation.DelegationPresenter;
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsPresenter;
import ru.pelmeria.tnsmobile.MainFragments.options.OptionsFragment;
import ru.pelmeria.tnsmobile.MainFragments.options.OptionsPresenter;
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsFragment;
import ru.pelmeria.tnsmobile.addons.LsCardMenuItem;
import ru.pelmeria.tnsmobile.addons.LsCardSimpleMenuItem;
import ru.pelmeria.tnsmobile.addons.TnsDialog;
import ru.pelmeria.tnsmobile.addons.Rating.RatingService;
import ru.pelmeria.tnsmobile.addons.TnsFragment;
import ru.pelmeria.tnsmobile.databinding.DialogRatingBinding;
import ru.pelmeria.tnsmobile.databinding.NavHeaderMainBinding;
import ru.pelmeria.tnsmobile.services.LoadAfterLoginDataService;
import ru.pelmeria.tnsmobile.services.PushTokenService;

/**
 * Экраны личного кабинета после входа в ЛС
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * getRequestWriteStorageRequestCode hands this out, so a storage permission request and its
     * result share one code.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;

    /**
     * Filled by Hilt during super.onCreate. checkForChangePassword uses it to reach the forced
     * password change screen.
     */
    @Inject
    MainRouter mainRouter;

    private MainActivityPresenter presenter;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private NavHeaderMainBinding navHeader;
    private ActionBarDrawerToggle drawerToggle;
    // карточки других ЛС в шапке меню
    private final List<View> lsCardViews = new ArrayList<>();
    /**
     * Shared by the drop arrow and showLsCards, so rebuilt cards keep the current open or closed
     * state.
     */
    private boolean lsCardsOpen = false;
    // данные, которые передают друг другу фрагменты одного сценария
    private final Bundle crossFragmentStorage = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The presenter must exist before the drawer setup below, because updateNavHeader and
        // showLsCards read its cached cards.
        presenter = new MainActivityPresenter(this, savedInstanceState);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header view 0 is the layout's own header. Account cards are added after it as further
        // header views.
        navHeader = NavHeaderMainBinding.bind(navigationView.getHeaderView(0));
        // Each tap flips the arrow by 180 degrees and shows or hides every card view together,
        // including the "my accounts" item.
        navHeader.menuLsDropIcon.setOnClickListener(v -> {
            lsCardsOpen = !lsCardsOpen;
            navHeader.menuLsDropIcon.setRotation(lsCardsOpen ? 180 : 0);
            for (View card : lsCardViews)
                card.setVisibility(lsCardsOpen ? View.VISIBLE : View.GONE);
        });
        navHeader.menuDelegationAdd.setOnClickListener(v -> openFromMenu(FragmentOpener.TYPE_MY_ACCOUNTS));

        // With no current fragment, nothing would stop the spinner, so it is turned off here.
        getSwipeRefreshLayout().setOnRefreshListener(() -> {
            TnsFragment fragment = getCurrentFragment();
            if (fragment != null) fragment.refreshFragment();
            else getSwipeRefreshLayout().setRefreshing(false);
        });

        initDefaultToolbar();
        updateNavHeader();
        // Cards come from the cache, so the drawer is filled before any network answer arrives.
        showLsCards(presenter.getLsCardsFromCache());
        // Subscribing also saves the current login data at once.
        startLoginServerDataEventBus();
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from the app itself. onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, afterLoginDataReceiver, afterLoginDataFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        // After recreation the FragmentManager restores the open screens, so this first-run work
        // happens only when savedInstanceState is null.
        if (savedInstanceState == null) {
            initAndOpenFirstFragment();
            showDigitalReceiptAd();
            // экран из push-уведомления
            FragmentOpener.openFragmentByType(this, getIntent().getAction(), "");
            checkForChangePassword();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver and EventBus registration from onCreate, so neither keeps a
        // destroyed activity reachable.
        unregisterReceiver(afterLoginDataReceiver);
        stopLoginServerDataEventBus();
        super.onDestroy();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // An open drawer takes the back press for itself and closes without leaving the current
        // screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
        // экран ссылки (InfoUrlOpenFragment) прячет панель, а экран под ним не перезапускается
        getToolbar().setVisibility(View.VISIBLE);
    }

    public MainActivityPresenter getPresenter() {
        return presenter;
    }

    //region Боковое меню

    public NavigationView getNavigationView() {
        return navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes first for every item, logout included.
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_main) {
            openMainPageFragment();
        } else if (id == R.id.nav_info) {
            openInfoFragment();
        } else if (id == R.id.nav_billing_notifications) {
            openBillingNotificationFragment();
        } else if (id == R.id.nav_item_send_values) {
            openSendReadingsFragment();
        } else if (id == R.id.nav_invoices_payment) {
            openPaymentFragment();
        } else if (id == R.id.nav_invoice_archive) {
            openArchiveBillFragment();
        } else if (id == R.id.nav_my_accounts) {
            openMyAccountsFragment();
        } else if (id == R.id.nav_tickets) {
            openTicketsFragment();
        } else if (id == R.id.nav_digital_receipt) {
            openFromMenu(FragmentOpener.TYPE_DIGITAL_RECEIPT);
        } else if (id == R.id.nav_options) {
            openOptionsFragment();
        } else if (id == R.id.nav_logout) {
            logout();
            // Returning false leaves logout unselected in the menu, since the activity is already
            // finishing.
            return false;
        }
        return true;
    }

    /**
     * Drawer items and header buttons that go through FragmentOpener use the same routes as push
     * and banner actions.
     */
    private void openFromMenu(String type) {
        drawerLayout.closeDrawer(GravityCompat.START);
        FragmentOpener.openFragmentByType(this, type, "");
    }

    /**
     * Шапка меню: текущий ЛС
     */
    private void updateNavHeader() {
        // Without a login, the header stays as it is, since the account number and address come
        // from the login data.
        if (!getTnsApi().getAuth()) return;
        // A non-empty alias on the card wins. With no card or an empty alias, the header shows the
        // account number in the MainPage_ls format. A missing card gives avatar type 0, which
        // falls to the default icon.
        DelegateLsCard card = DelegateLsCard.findLsCard(presenter.getLsCardsFromCache(), getLs());
        String alias = card != null ? card.getAlias() : null;
        navHeader.menuLsName.setText(alias != null && !alias.isEmpty() ? alias : getString(R.string.MainPage_ls, getLs()));
        navHeader.menuLsAddress.setText(getUser_address());
        navHeader.menuProfileIcon.setImageResource(getItemIconResourceId(card != null ? card.getAvatar_type() : 0));
    }

    /**
     * Карточки других ЛС пользователя в шапке меню (раскрываются стрелкой)
     */
    public void showLsCards(List<DelegateLsCard> cards) {
        // Old card views are removed first, so repeated calls do not add them twice.
        for (View view : lsCardViews)
            navigationView.removeHeaderView(view);
        lsCardViews.clear();
        // The current account is skipped. For example, cards for A, B and C while logged into B
        // give views for A and C, plus the "my accounts" item.
        for (DelegateLsCard card : cards)
            if (!getLs().equals(card.getSlave_ls()))
                lsCardViews.add(new LsCardMenuItem(this, card, c -> {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    new DelegationPresenter(this).changeLSTo(c.getSlave_ls());
                }));
        // The "my accounts" item is added only when at least one other account exists. A user with
        // a single account gets no cards and no drop arrow.
        if (!lsCardViews.isEmpty()) {
            LsCardSimpleMenuItem allCards = LsCardSimpleMenuItem.newInstance(this);
            allCards.setItemText(getString(R.string.Menu_my_accounts));
            allCards.setImageResource(R.drawable.ic_edit_black_24dp);
            allCards.setOnClickListener(v -> openFromMenu(FragmentOpener.TYPE_MY_ACCOUNTS));
            lsCardViews.add(allCards);
        }
        for (View view : lsCardViews) {
            // New views take the current open state, so cards rebuilt while the list is open stay
            // visible.
            view.setVisibility(lsCardsOpen ? View.VISIBLE : View.GONE);
            navigationView.addHeaderView(view);
        }
        navHeader.menuLsDropIcon.setVisibility(lsCardViews.isEmpty() ? View.GONE : View.VISIBLE);
        // Redraws the header, since the fresh cards may carry a new alias or avatar for the
        // current account.
        updateNavHeader();
    }

    public static int getItemIconResourceId(int avatarType) {
        // Types 1, 2, 4, 5 and 6 have their own icons. Type 3 and any other value, 0 included, use
        // ic_avatar3.
        switch (avatarType) {
            case 1:
                return R.drawable.ic_avatar1;
            case 2:
                return R.drawable.ic_avatar2;
            case 4:
                return R.drawable.ic_avatar4;
            case 5:
                return R.drawable.ic_avatar5;
            case 6:
                return R.drawable.ic_avatar6;
            default:
                return R.drawable.ic_avatar3;
        }
    }
    //endregion

    //region Панель инструментов

    public Toolbar getToolbar() {
        return findViewById(R.id.main_toolbar);
    }

    /**
     * Панель с кнопкой бокового меню
     */
    public void initDefaultToolbar() {
        // hideToolbar may have hidden the app bar, so it is made visible again on every call.
        findViewById(R.id.appbar).setVisibility(View.VISIBLE);
        Toolbar toolbar = getToolbar();
        setSupportActionBar(toolbar);
        getSupportActionBar().setSubtitle(null);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // The old toggle is removed before a new one is added, so repeated calls leave exactly one
        // drawer listener.
        if (drawerToggle != null)
            drawerLayout.removeDrawerListener(drawerToggle);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.MainActivity_open_drawer, R.string.MainActivity_close_drawer);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState puts the drawer icon back on the toolbar after removeLeftMenu or a back arrow
        // had replaced it.
        drawerToggle.syncState();
    }

    public void initSimpleGamburgerToolbar(String title) {
        initDefaultToolbar();
        getSupportActionBar().setTitle(title);
    }

    /**
     * Панель со стрелкой "назад" вместо меню
     */
    public void initBackableToolbar(String title) {
        // Builds the default toolbar and then undoes its drawer part: the drawer is locked closed,
        // and the menu icon becomes a back arrow that calls onBackPressed.
        initDefaultToolbar();
        removeLeftMenu();
        getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getToolbar().setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setTitle(title);
    }

    public void setMultiLineToolbar(int title, String subtitle) {
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(subtitle);
    }

    public void hideToolbar() {
        findViewById(R.id.appbar).setVisibility(View.GONE);
    }

    public void removeLeftMenu() {
        if (drawerToggle != null)
            drawerLayout.removeDrawerListener(drawerToggle);
        // Locking the drawer closed also stops it from opening by swipe.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getToolbar().setNavigationIcon(null);
    }
    //endregion

    //region Ошибка отображения

    public void createErrorLayout(Exception e) {
        // The exception only goes to logcat. The user sees the generic error layout.
        Log.e("MainActivity", "createErrorLayout", e);
        findViewById(R.id.error_layout).setVisibility(View.VISIBLE);
    }

    public void removeErrorLayout() {
        findViewById(R.id.error_layout).setVisibility(View.GONE);
    }
    //endregion

    public Bundle getCrossFragmentStorage() {
        return crossFragmentStorage;
    }

    public void clearCrossFragmentStorage() {
        crossFragmentStorage.clear();
    }

    //region Данные входа

    public String getLs() {
        return getTnsApi().getLs();
    }

    public String getUser_email() {
        return getTnsApi().getLoginServerData().getEmail();
    }

    public void setUser_email(String email) {
        getTnsApi().getLoginServerData().setEmail(email);
    }

    public String getUser_address() {
        return getTnsApi().getUser_address();
    }

    public boolean isAllowedDelegation() {
        return getTnsApi().getLoginServerData().isAllowDelegation();
    }

    public int getRequestWriteStorageRequestCode() {
        return REQUEST_WRITE_STORAGE;
    }

    public void startLoginServerDataEventBus() {
        // EventBus rejects registering the same subscriber twice, so the check lets this run again
        // safely after a stop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // сохранить то, что изменилось, пока подписка была остановлена
        onLoginServerDataChanged(getTnsApi().getLoginServerData());
    }

    public void stopLoginServerDataEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Изменились данные входа: сохраняем их, чтобы при следующем запуске вход остался
     */
    @Subscribe
    public void onLoginServerDataChanged(LoginServerData data) {
        // Null data or a logged-out state saves nothing, so a late event cannot bring a stored
        // login back after logout.
        if (data == null || !getTnsApi().getAuth()) return;
        // Stored as JSON under LOGIN_SERVER_DATA_PARAM, the same key that logout removes.
        getDbHelper().setGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM, new Gson().toJson(data));
        updateNavHeader();
    }
    //endregion

    //region Открытие экранов

    public void initAndOpenFirstFragment() {
        clearBackStack();
        openFirstFragment();
    }

    public void openFirstFragment() {
        openMainPageFragment();
    }

    public void openMainPageFragment() {
        // The main page clears the back stack and is not added to it, so it becomes the bottom
        // screen.
        clearBackStack();
        openFragment(MainPageFragment.class, new MainPagePresenter(this), false);
    }

    public void openInfoFragment() {
        openFragment(InfoFragment.class, null, true);
    }

    public void openBillingNotificationFragment() {
        openFragment(BillingNotificationFragment.class, null, true);
    }

    /**
     * Предложение электронной квитанции при входе: если она не подключена и сервер не просит его не показывать
     */
    private void showDigitalReceiptAd() {
        LoginServerData data = getTnsApi().getLoginServerData();
        // Shown only when logged in, when the email e-receipt flag is off, and when the server
        // does not ask to hide the offer.
        if (getTnsApi().getAuth() && !data.isCheckEmailKvtParam() && !data.isIgnoreEkvit())
            new DigitalReceiptPresenter(this).openAdFragment();
    }

    public void openSendReadingsFragment() {
        openFragment(SendReadingsFragment.class, new ReadingsPresenter(this), true);
    }

    public void openPaymentFragment() {
        openFragment(PaymentFragment.class, new PaymentPresenter(this), true);
    }

    public void openArchiveBillFragment() {
        openFragment(ArchiveBillFragment.class, new ArchiveBillPresenter(this), true);
    }

    public void openDigitalReceiptFragment(boolean fBackMenu) {
        openDigitalReceiptFragment(fBackMenu, false);
    }

    /**
     * Электронная квитанция
     *
     * @param fBackMenu   стрелка "назад" вместо меню
     * @param afterChange после изменения: прежние экраны квитанции уходят из истории, статус - с сервера
     */
    public void openDigitalReceiptFragment(boolean fBackMenu, boolean afterChange) {
        // Pops back to the entry named after DigitalReceiptFragment's simple name, including that
        // entry, so the new screen does not sit on top of the old receipt screens. If no entry has
        // that name, nothing is popped.
        if (afterChange)
            getSupportFragmentManager().popBackStack(DigitalReceiptFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        DigitalReceiptPresenter presenter = new DigitalReceiptPresenter(this);
        presenter.setfBackMenu(fBackMenu);
        // The presenter keeps a reference to the fragment just opened. The cast expects
        // openFragment to return an instance of the requested class.
        presenter.setDigitalReceiptFragment((DigitalReceiptFragment) openFragment(DigitalReceiptFragment.class, presenter, true));
    }

    public void openMyAccountsFragment() {
        new DelegationPresenter(this).openMainFragment();
    }

    /**
     * Согласие на цифровые сервисы перед входом в делегированный ЛС
     */
    public void openAgreement(LoginServerData data) {
        // Stops the refresh spinner first, because the agreement screen replaces the current one.
        getSwipeRefreshLayout().setRefreshing(false);
        DelegationDigitalAgreementFragment fragment = new DelegationDigitalAgreementFragment();
        fragment.setLoginServerData(data);
        // The fragment is built here with the login data and handed over through the creator. It
        // replaces the current screen and goes on the back stack.
        openFragment(DelegationDigitalAgreementFragment.class, null, true, true, true, activity -> fragment);
    }

    public void openOptionsFragment() {
        openFragment(OptionsFragment.class, new OptionsPresenter(this), true);
    }

    /**
     * Сообщение на активности: остаётся, когда экран под ним сменился
     */
    public void showMessageDialog(String header, String message, boolean cancelable) {
        // cancelable decides whether back or an outside tap can dismiss the message.
        new TnsDialog(this)
                .setDialogType(TnsDialog.DialogTypes.dtInfo)
                .setHeaderImage(R.drawable.ic_success_picture)
                .setHeader(header)
                .setSpannedMessage(message)
                .setPositiveButtonText(getString(R.string.Button_OK))
                .setShowPositiveButton(true)
                .setShowNegativeButton(false)
                .setCancelable(cancelable)
                .show();
    }

    public void openTicketsFragment() {
        openFragment(TicketsFragment.class, new TicketsPresenter(this), true);
    }

    /**
     * Новое обращение с другого экрана (показания, восстановление пароля): с выбора темы
     */
    public void openNewTicketsFragment(TicketsPresenter.enumThemeIntent themeIntent) {
        // A TicketsPresenter built with the reason goes straight to theme choice instead of the
        // tickets list.
        new TicketsPresenter(this, themeIntent).openNewTicketsChooseTheme();
    }
    //endregion

    //region После входа: смена пароля по требованию сервера, блокировка ЛС в меню, статус э-квитанции, push-токен

    private void checkForChangePassword() {
        try {
            // Only a successful answer that asks for a change opens the forced change screen, with
            // the server's message. Region or network errors are printed, and the check is
            // dropped.
            getTnsApi().checkLsForChangePasswordData(getLs(), (isSuccess, data) -> {
                if (isSuccess && data.getChangePassword())
                    mainRouter.toForcePasswordChangeScreen(data.getMessage());
            });
        } catch (RegionNotFoundException | InternetUnavailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Загрузка в фоне блокировок других ЛС пользователя и статуса э-квитанции (ответ - в afterLoginDataReceiver)
     */
    public void loadAfterLoginData(List<DelegateLsCard> cards) {
        ArrayList<String> lsList = new ArrayList<>();
        // The current account is left out, by the same rule showLsCards uses, so statuses come
        // back only for cards shown in the drawer.
        for (DelegateLsCard card : cards)
            if (!getLs().equals(card.getSlave_ls()))
                lsList.add(card.getSlave_ls());
        // The service answers with a broadcast that afterLoginDataReceiver handles. The TnsAPI
        // object travels in the intent.
        startService(new Intent(this, LoadAfterLoginDataService.class)
                .putExtra(LoadAfterLoginDataService.MODE_TAG, LoadAfterLoginDataService.MENU_MODE)
                .putExtra(LoadAfterLoginDataService.SLAVE_LS_LIST_TAG, lsList.toArray(new String[0]))
                .putExtra(LoadAfterLoginDataService.FOR_LS_TAG, getLs())
                .putExtra(TnsAPI.TNS_API_TAG, getTnsApi()));
    }

    private static IntentFilter afterLoginDataFilter() {
        IntentFilter filter = new IntentFilter(LoadAfterLoginDataService.ACTION_RESPONSE_TAG);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    private final BroadcastReceiver afterLoginDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A failed load changes nothing, leaving the cards and the e-receipt label as they
            // were.
            if (!intent.getBooleanExtra(LoadAfterLoginDataService.RESPONSE_RESULT, false))
                return;
            for (Parcelable item : intent.getParcelableArrayExtra(LoadAfterLoginDataService.RESPONSE_MENU_ITEMS_STATUS)) {
                MainMenuItemExtendedData status = (MainMenuItemExtendedData) item;
                // Each status is matched to a card by account number, and a locked account's card
                // is disabled. The "my accounts" item is not an LsCardMenuItem, so it is skipped.
                for (View view : lsCardViews)
                    if (view instanceof LsCardMenuItem && ((LsCardMenuItem) view).getCard().getSlave_ls().equals(status.getLs()))
                        ((LsCardMenuItem) view).setItemEnabled(!status.isLocked());
            }
            EmailAndKvitStatusModel kvitStatus = intent.getParcelableExtra(LoadAfterLoginDataService.RESPONSE_KVIT_AND_EMAIL_STATUS);
            // Without an e-receipt status, or after logout, the login data and the menu label are
            // left alone.
            if (kvitStatus == null || !getTnsApi().getAuth())
                return;
            getTnsApi().getLoginServerData().setEmailAndKvitStatus(kvitStatus);
            // Going through onLoginServerDataChanged saves the updated status to the database and
            // redraws the header.
            onLoginServerDataChanged(getTnsApi().getLoginServerData());
            ((TextView) navigationView.getMenu().findItem(R.id.nav_digital_receipt).getActionView())
                    .setText(kvitStatus.getKvitEnabled() ? R.string.Menu_digital_receipt_on : R.string.Menu_digital_receipt_off);
        }
    };

    /**
     * Вход в другой ЛС (делегирование): push-уведомления переходят к нему, экраны открываются заново для него
     */
    @Override
    public void loginToLS(LoginServerData data, boolean byDelegation) {
        // The old account is read before super.loginToLS replaces the login data. The application
        // context is used because the token callback can run after this activity has finished.
        String oldLs = getLs();
        Context context = getApplicationContext();
        super.loginToLS(data, byDelegation);
        // Push tokens move only when the account actually changes. Logging in again to the same
        // account keeps them as they are.
        if (!oldLs.equals(data.getLs()))
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful())
                    PushTokenService.changeLsForToken(context, oldLs, data.getLs(), task.getResult());
            });
        // Starting a new MainActivity rebuilds the drawer, cards and screens for the new account
        // from scratch.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
    //endregion

    //region Оценка приложения

    /**
     * После передачи показаний: если сервер просит оценить приложение, показывается диалог оценки
     */
    public void checkViewRating() {
        try {
            getTnsApi().getIsMustMobileVote(getLs(), (isSuccess, data) -> {
                // isFinishing keeps the dialog from appearing on an activity that is already
                // closing when the answer arrives.
                if (isSuccess && data.getMustVote() && !isFinishing())
                    showRatingDialog();
            });
        } catch (RegionNotFoundException | InternetUnavailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Оценка звёздами, затем отзыв; оценку отправляет RatingService (повторяет, пока сервер её не примет)
     */
    private void showRatingDialog() {
        DialogRatingBinding binding = DialogRatingBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).setView(binding.getRoot()).create();
        // The evaluate button is enabled only for a rating above zero. The score text shows the
        // rating cut to an int, so 3.5 stars shows 3.
        binding.ratingDialogBodyRateRatingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            binding.ratingDialogBodyRateScoreTextVew.setText(getString(R.string.Rating_dialog_score, (int) rating));
            binding.ratingDialogBodyRateEvaluationButton.setEnabled(rating > 0);
        });
        binding.ratingDialogBodyRateEvaluationLaterButtonTextView.setOnClickListener(v -> dialog.dismiss());
        // The dialog holds three panels in one view: rate, then review, then thanks. Each button
        // hides one panel and shows the next.
        binding.ratingDialogBodyRateEvaluationButton.setOnClickListener(v -> {
            binding.ratingDialogBodyRateLinearLayout.setVisibility(View.GONE);
            binding.ratingDialogBodyReviewLinearLayout.setVisibility(View.VISIBLE);
        });
        binding.ratingDialogBodyReviewCloseWindowTextView.setOnClickListener(v -> dialog.dismiss());
        binding.ratingDialogBodyReviewSendEvaluationButton.setOnClickListener(v -> {
            RatingService.startService(this, (int) binding.ratingDialogBodyRateRatingBar.getRating(),
                    String.valueOf(binding.ratingDialogBodyReviewTypingTextInputEditText.getText()), getLs());
            binding.ratingDialogBodyReviewLinearLayout.setVisibility(View.GONE);
            binding.ratingDialogThanksLayoutLinearLayout.setVisibility(View.VISIBLE);
        });
        binding.ratingDialogBodyThanksCloseTextView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    //endregion

    /**
     * Выход из ЛС: вход забывается, открывается StartActivity
     */
    public void logout() {
        // Unsubscribing first, then clearing authorization and the stored JSON, keeps a late
        // login-data event from writing the login back.
        stopLoginServerDataEventBus();
        getTnsApi().clearAuthorization();
        getDbHelper().removeGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM);
        // StartActivity takes over and this activity finishes, so back does not return to the
        // account screens.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
