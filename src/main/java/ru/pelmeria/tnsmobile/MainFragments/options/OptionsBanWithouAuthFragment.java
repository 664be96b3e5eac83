/*
 * Screen with one switch for the ban-without-auth option. A user toggle goes through
 * switchListener to OptionsPresenter.setBanWithoutAuthStatus. Values coming from the server arrive
 * through showData and returnBackSwitch, which set the switch with the listener detached so that
 * no request is sent. The status is read when the view is created and on each refresh, and
 * setLockInput lets the presenter disable the switch.
 */
package ru.pelmeria.tnsmobile.MainFragments.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import ru.pelmeria.tnsapi.Model.BanWithoutAuthModel;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentOptionsBanwithoutauthBinding;

/**
 * Запрет входа без пароля (по ссылке из письма)
 */
public class OptionsBanWithouAuthFragment extends OptionsRealiseFragment {
    private FragmentOptionsBanwithoutauthBinding binding;

    /**
     * The caption is updated first, so the text follows the switch at once, before the server
     * answers.
     */
    private final CompoundButton.OnCheckedChangeListener switchListener = (button, isChecked) -> {
        showText(isChecked);
        getPresenter().setBanWithoutAuthStatus(isChecked);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no presenter is set, a new one is built with a fresh OptionsFragment as its parent;
        // either way this fragment registers itself so the presenter can call back into it.
        if (getPresenter() == null)
            setPresenter(new OptionsPresenter((MainActivity) getActivity(), savedInstanceState, new OptionsFragment()));
        getPresenter().setOptionsBanWithoutAuthFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOptionsBanwithoutauthBinding.inflate(inflater, container, false);
        binding.banwithoutauthSwitch.setOnCheckedChangeListener(switchListener);
        // The caption starts in the off state until the status arrives.
        showText(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First display passes true, whereas refreshFragment passes false.
        getPresenter().getBanWithoutAuthStatus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.getSwipeRefreshLayout().setEnabled(true);
    }

    @Override
    public void refreshFragment() {
        getPresenter().getBanWithoutAuthStatus(false);
    }

    public void setLockInput(boolean lock) {
        binding.banwithoutauthSwitch.setEnabled(!lock);
    }

    public void showData(BanWithoutAuthModel data) {
        returnBackSwitch(data.isOn());
    }

    // положение переключателя без отправки на сервер
    public void returnBackSwitch(boolean status) {
        binding.banwithoutauthSwitch.setOnCheckedChangeListener(null);
        binding.banwithoutauthSwitch.setChecked(status);
        binding.banwithoutauthSwitch.setOnCheckedChangeListener(switchListener);
        // With the listener detached, setChecked does not update the caption, so the caption is
        // set here.
        showText(status);
    }

    private void showText(boolean status) {
        binding.banwithoutauthText.setText(status ? R.string.OptionsBanWithoutAuthOn : R.string.OptionsBanWithoutAuthOff);
    }

    @Override
    int getFragmentTitleId() {
        return R.string.OptionsBanWithoutAuthTitle;
    }
}
