/*
 * Screen for the delegation option. It has a switch whose user changes go to
 * OptionsPresenter.toggleCanDelegation. It also has a warning block with an unlink action, meant
 * for an account that was added to another account. The presenter fetches the state when the view
 * is created and on refresh, then drives the screen through setCanDelegate,
 * setSlaveWarnVisibility, setLockInput and the beginUpdate/endUpdate spinner calls.
 */
package ru.pelmeria.tnsmobile.MainFragments.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentOptionsCanDelegateBinding;

/**
 * Разрешение добавить этот ЛС в другой личный кабинет (делегирование)
 */
public class OptionsCanDelegateFragment extends OptionsRealiseFragment {
    private FragmentOptionsCanDelegateBinding binding;

    /**
     * Fires only on user changes, because setCanDelegate detaches it while applying values from
     * the server.
     */
    private final CompoundButton.OnCheckedChangeListener switchListener = (button, isChecked) ->
            getPresenter().toggleCanDelegation(isChecked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no presenter is set, one is built with a fresh OptionsFragment as parent; in both
        // cases this fragment registers itself with the presenter.
        if (getPresenter() == null)
            setPresenter(new OptionsPresenter((MainActivity) getActivity(), savedInstanceState, new OptionsFragment()));
        getPresenter().setOptionsCanDelegateFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOptionsCanDelegateBinding.inflate(inflater, container, false);
        binding.tvOptionsDelegationNote.setText(R.string.OptionsCanDelegateNote);
        binding.tvOptionsDelegationSlaveAttention.setText(R.string.OptionsCanDelegateSlaveAttention);
        binding.fragmentOptionsTvUnlinkDelegationSlave.setText(R.string.DelegationFragmentStopDelegationPostivieButtonText);
        // The unlink link opens the presenter's stop-delegation dialog instead of acting directly.
        binding.fragmentOptionsTvUnlinkDelegationSlave.setOnClickListener(v -> getPresenter().showStopDelegationDialog());
        binding.optionsDelegationManagementSwitch.setText(R.string.OptionsCanDelegateSwitch);
        binding.optionsDelegationManagementSwitch.setOnCheckedChangeListener(switchListener);
        // The warning block stays hidden until the presenter asks to show it.
        setSlaveWarnVisibility(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the presenter's fetch; the result arrives later through the setters below.
        getPresenter().updateCanDelegateOption();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.getSwipeRefreshLayout().setEnabled(true);
    }

    @Override
    public void refreshFragment() {
        getPresenter().updateCanDelegateOption();
    }

    /**
     * beginUpdate and endUpdate only drive the activity's pull-to-refresh spinner, so each begin
     * needs a matching end or the spinner keeps running.
     */
    public void beginUpdate() {
        activity.getSwipeRefreshLayout().setRefreshing(true);
    }

    public void endUpdate() {
        activity.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void setLockInput(boolean lock) {
        binding.optionsDelegationManagementSwitch.setEnabled(!lock);
    }

    // положение переключателя без отправки на сервер
    public void setCanDelegate(boolean canDelegate) {
        binding.optionsDelegationManagementSwitch.setOnCheckedChangeListener(null);
        binding.optionsDelegationManagementSwitch.setChecked(canDelegate);
        binding.optionsDelegationManagementSwitch.setOnCheckedChangeListener(switchListener);
    }

    // предупреждение для ЛС, добавленного в другой личный кабинет
    public void setSlaveWarnVisibility(boolean visible) {
        // One visibility value for all three warning views keeps them in step, and GONE removes
        // their space from the layout.
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.tvOptionsDelegationSlaveAttention.setVisibility(visibility);
        binding.tvOptionsDelegationSlaveText.setVisibility(visibility);
        binding.fragmentOptionsTvUnlinkDelegationSlave.setVisibility(visibility);
        // The text is formatted only when the block is shown, filling
        // DelegationSlaveDisconnectLayout_Text with getMasterLs from the presenter's login data.
        if (visible)
            binding.tvOptionsDelegationSlaveText.setText(getString(R.string.DelegationSlaveDisconnectLayout_Text,
                    getPresenter().getLoginServerData().getMasterLs()));
    }

    @Override
    int getFragmentTitleId() {
        return R.string.OptionsCanDelegateTitle;
    }
}
