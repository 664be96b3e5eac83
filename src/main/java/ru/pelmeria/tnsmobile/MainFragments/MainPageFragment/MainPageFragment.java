/*
 * Shows the main page: the amount to pay or the overpayment, banners, notification lists,
 * quick-action tiles, and a toolbar header with account, address and unread count.
 * MainPagePresenter delivers data through the public show, update and set methods. Each of these
 * returns early once the view binding is null, so results arriving after onDestroyView are
 * dropped. The header is added to the activity's shared toolbar in onStart and removed in onStop,
 * so it is present only while this page is visible. The billing notification adapter lives as long
 * as the fragment, so the unread count can be computed without a view.
 */
package ru.pelmeria.tnsmobile.MainFragments.MainPageFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import ru.pelmeria.tnsapi.Model.BannersApiModel;
import ru.pelmeria.tnsapi.Model.BillingNotificationModel;
import ru.pelmeria.tnsapi.Model.LoadBillingNotificationsData;
import ru.pelmeria.tnsapi.Model.MainPageModel;
import ru.pelmeria.tnsapi.Model.NotificationsApiModel;
import ru.pelmeria.tnsapi.Rest.LoginServerData;
import ru.pelmeria.tnsmobile.FragmentOpener;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.BillingNotificationAdapterMainPage;
import ru.pelmeria.tnsmobile.addons.TnsFragment;
import ru.pelmeria.tnsmobile.databinding.FragmentMainPageBinding;
import ru.pelmeria.tnsmobile.databinding.FragmentMainPageNotifyLayoutBinding;
import ru.pelmeria.tnsmobile.databinding.FragmentMainPageToolbarBinding;

public class MainPageFragment extends TnsFragment<MainPagePresenter> {

    private FragmentMainPageBinding binding;
    private FragmentMainPageToolbarBinding toolbarBinding;
    /**
     * Created with the fragment, not the view, so notifications set while the binding is null are
     * kept and later counted by updateNotificationCountInToolbar.
     */
    private final BillingNotificationAdapterMainPage billingNotificationAdapter = new BillingNotificationAdapterMainPage();

    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the presenter is rebuilt from saved state; otherwise it is expected to be set
        // already, since the next line dereferences it.
        if (savedInstanceState != null)
            setPresenter(new MainPagePresenter(getMainActivity(), savedInstanceState, this));
        getPresenter().setMainPageFragment(this);
        // The router is rebuilt on every onCreate from the current activity's fragment manager and
        // root container.
        getPresenter().router = new MainPageRouterImpl(getMainActivity().getSupportFragmentManager(), getMainActivity().getRootContainerId());
    }

    @Override
    public void onStart() {
        super.onStart();
        MainActivity mainActivity = getMainActivity();
        mainActivity.initDefaultToolbar();
        // шапка главной: ЛС, адрес и значок важных уведомлений
        Toolbar toolbar = mainActivity.getToolbar();
        toolbar.setTitle("");
        // Inflated with attachToRoot false and added explicitly, so the root reference can be
        // removed again in onStop.
        toolbarBinding = FragmentMainPageToolbarBinding.inflate(getLayoutInflater(), toolbar, false);
        toolbar.addView(toolbarBinding.getRoot());
        toolbarBinding.notificationIcon.setOnClickListener(v -> mainActivity.openBillingNotificationFragment());
        // The header is filled at once from activity data and the adapter's current notifications,
        // before any new load completes.
        updateToolbar();
        updateNotificationCountInToolbar();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with addView in onStart; without it, every restart would stack another header on
        // the shared toolbar.
        if (toolbarBinding != null) {
            getMainActivity().getToolbar().removeView(toolbarBinding.getRoot());
            toolbarBinding = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().getSwipeRefreshLayout().setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running spinner so it does not stay visible once this page is paused.
        getMainActivity().getSwipeRefreshLayout().setRefreshing(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.billingNotificationsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.billingNotificationsList.setAdapter(billingNotificationAdapter);
        // Stays hidden until setBillingNotification reports a non-empty list.
        binding.billingNotificationsList.setVisibility(View.GONE);

        binding.hbHorizontalBanners.setOnBannerClickListener(banner -> {
            getPresenter().onSelectHorizontalBanner(banner);
            // The banner views take Kotlin function types, so the Java lambdas must return Unit.
            return Unit.INSTANCE;
        });
        binding.vnVerticalBanners.setOnItemClickListener(button -> {
            getPresenter().onSelectVerticalNotificationsItem(button);
            return Unit.INSTANCE;
        });

        binding.paymentBlock.setOnClickListener(v -> open(FragmentOpener.TYPE_PAYMENT));
        binding.menuSendreadings.setOnClickListener(v -> open(FragmentOpener.TYPE_SEND_READINGS));
        binding.menuDigitalReceipt.setOnClickListener(v -> open(FragmentOpener.TYPE_DIGITAL_RECEIPT));
        binding.menuManagement.setOnClickListener(v -> open(FragmentOpener.TYPE_MY_ACCOUNTS));
        binding.menuFeedback.setOnClickListener(v -> open(FragmentOpener.TYPE_TICKETS));
        binding.fragmentMainPageAddLcTextView.setOnClickListener(v -> open(FragmentOpener.TYPE_MY_ACCOUNTS));

        // First load reads billing notifications from cache. refreshFragment instead calls
        // getMainPageData(false) and asks the server.
        getPresenter().getMainPageData();
        getPresenter().getHorizontalBannerLoad();
        getPresenter().loadVerticalNotifications();
        getPresenter().getBillingNotificationsFromCache();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes late presenter callbacks hit their early returns instead of
        // touching a dead view.
        binding = null;
    }

    private void open(String type) {
        FragmentOpener.openFragmentByType(getMainActivity(), type, "");
    }

    @Override
    public void refreshFragment() {
        getPresenter().getMainPageData(false);
        getPresenter().getHorizontalBannerLoad();
        getPresenter().loadVerticalNotifications();
        getPresenter().getBillingNotificationsFromServer();
    }

    /**
     * Заглушка до первой загрузки данных
     */
    public void showPreview() {
        if (binding == null) return;
        binding.preview.setVisibility(View.VISIBLE);
        binding.paymentBlock.setVisibility(View.GONE);
    }

    public void showData(MainPageModel model, Calendar lastUpdate) {
        // A null model is ignored, so whatever is showing, such as the preview, stays.
        if (binding == null || model == null) return;
        getMainActivity().removeErrorLayout();
        binding.preview.setVisibility(View.GONE);
        binding.paymentBlock.setVisibility(View.VISIBLE);

        // Sign decides the label: " -150.50" trims to "-150.50", shows the overpayment label and
        // formats "150.50"; "200" shows the amount-to-pay label; a null sum is shown as "0" to
        // pay.
        String summ = model.getSumm() == null ? "0" : model.getSumm().trim();
        boolean overpayment = summ.startsWith("-");
        binding.paymentLabel.setText(overpayment ? R.string.MainPage_overpayment : R.string.MainPage_to_pay);
        binding.paymentValue.setText(getString(R.string.MainPage_summ, formatSumm(overpayment ? summ.substring(1) : summ)));
        // Without a last-update time the line is hidden rather than left with stale text.
        if (lastUpdate == null) {
            binding.paymentLastUpdate.setVisibility(View.GONE);
        } else {
            binding.paymentLastUpdate.setVisibility(View.VISIBLE);
            binding.paymentLastUpdate.setText(getString(R.string.MainPage_last_update, formatCacheTime(lastUpdate)));
        }

        updateToolbar();
        // The warning is rebuilt on every showData call, so a dismissal or a login-data change
        // takes effect on the next load.
        showPasswordWarning();
    }

    /**
     * Приложение устарело: данные не показываем
     */
    public void removeAllViews() {
        if (binding == null) return;
        binding.paymentLabel.setText("");
        binding.paymentValue.setText("");
        binding.paymentLastUpdate.setVisibility(View.GONE);
        // Clearing this container also removes the password warning.
        binding.lkMainContainer.removeAllViews();
        binding.hbHorizontalBanners.setBanners(null);
        binding.vnVerticalBanners.setNotifications(null);
        binding.billingNotificationsList.setVisibility(View.GONE);
    }

    public void updateHorizontalBanners(List<BannersApiModel.BannerData> banners) {
        if (binding == null) return;
        binding.hbHorizontalBanners.setBanners(banners);
    }

    public void setVerticalNotificationsList(List<NotificationsApiModel.Notification> notifications) {
        if (binding == null) return;
        binding.vnVerticalBanners.setNotifications(notifications);
    }

    public void setBillingNotification(LoadBillingNotificationsData data) {
        // The adapter is updated before the binding check, so data survives a missing view and the
        // toolbar count stays correct. The list is dereferenced, so it must not be null.
        billingNotificationAdapter.setNotifications(data.getNotificationList());
        if (binding == null) return;
        binding.billingNotificationsList.setVisibility(data.getNotificationList().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Число непрочитанных важных уведомлений на значке в шапке
     */
    public void updateNotificationCountInToolbar() {
        if (toolbarBinding == null) return;
        int count = 0;
        // Status 0 counts as unread. With statuses [0, 2, 0] the badge shows "2"; a count of zero
        // hides the badge.
        for (BillingNotificationModel notification : billingNotificationAdapter.getNotifications())
            if (notification.getStatus() == 0) count++;
        toolbarBinding.notificationsCount.setText(String.valueOf(count));
        toolbarBinding.notificationsCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    private void updateToolbar() {
        if (toolbarBinding == null) return;
        toolbarBinding.tvLs.setText(getString(R.string.MainPage_ls, getMainActivity().getLs()));
        toolbarBinding.tvAddress.setText(getMainActivity().getUser_address());
    }

    /**
     * Предупреждение о ненадёжном пароле, пока пользователь его не закрыл
     */
    private void showPasswordWarning() {
        // The container is cleared first, so repeated calls never stack two warnings.
        binding.lkMainContainer.removeAllViews();
        LoginServerData loginServerData = getPresenter().getLoginServerData();
        // Shown only when the server asks for the warning and has not flagged the block as hidden;
        // missing login data shows nothing.
        if (loginServerData == null || !loginServerData.isPasswordConfidence_showWarning()
                || loginServerData.isPasswordConfidence_hideWarningBlock())
            return;
        // attachToRoot true places the inflated block directly into the container.
        FragmentMainPageNotifyLayoutBinding warning = FragmentMainPageNotifyLayoutBinding.inflate(getLayoutInflater(), binding.lkMainContainer, true);
        warning.fragmentMainPageNotifyLayoutMessage.setText(R.string.MainPage_weak_password);
        warning.fragmentMainPageNotifyLayoutMessage.setOnClickListener(v -> getMainActivity().openOptionsFragment());
        warning.fragmentMainPageNotifyLayoutContinueLink.setText(R.string.MainPage_weak_password_close);
        warning.fragmentMainPageNotifyLayoutContinueLink.setOnClickListener(v -> {
            // The presenter is told about the close, and the block is removed from the view at
            // once without waiting for a reload.
            getPresenter().closePasswordBlock();
            binding.lkMainContainer.removeAllViews();
        });
    }
}
