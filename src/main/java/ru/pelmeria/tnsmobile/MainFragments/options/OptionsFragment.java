/*
 * Root settings menu in which each item asks OptionsPresenter to open its option screen. When no
 * presenter was given, this fragment creates one with itself as the parent screen. The option
 * screens that build their own presenter pass a new OptionsFragment instead. The delegation item
 * is shown only when the activity allows delegation.
 */
package ru.pelmeria.tnsmobile.MainFragments.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentOptionsBinding;

/**
 * Настройки: пункты открывают свои экраны
 */
public class OptionsFragment extends OptionsBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getPresenter() == null)
            setPresenter(new OptionsPresenter((MainActivity) getActivity(), savedInstanceState, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding stays local because nothing after onCreateView touches these views again.
        FragmentOptionsBinding binding = FragmentOptionsBinding.inflate(inflater, container, false);
        binding.menuOptionsPassword.setOnClickListener(v -> getPresenter().openPasswordOption());
        binding.menuOptionsEmail.setOnClickListener(v -> getPresenter().openEmailOption());
        binding.menuOptionsInvoices.setOnClickListener(v -> getPresenter().openDigitalReceiptOption());
        binding.menuOptionsNotificationSendReadings.setOnClickListener(v -> getPresenter().openNotificationSendReadingOption());
        binding.menuOptionsBanwithoutauth.setOnClickListener(v -> getPresenter().openBanWithoutAuthOption());
        binding.menuOptionsDelegation.setOnClickListener(v -> getPresenter().openDelegationOption());
        binding.menuOptionsDelegation.setVisibility(activity.isAllowedDelegation() ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull-to-refresh is turned off because the menu has nothing to reload; the option screens
        // turn it back on in their onResume.
        activity.getSwipeRefreshLayout().setEnabled(false);
        activity.getNavigationView().getMenu().findItem(R.id.nav_options).setChecked(true);
    }

    @Override
    int getFragmentTitleId() {
        return R.string.Menu_options;
    }
}
