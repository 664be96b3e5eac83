/*
 * Collects the password of the account being added and passes it to the presenter's step 3 check.
 * The Next button is enabled only while input is unlocked and the password field is not empty.
 * Both the text watcher and setLockUserInput recompute that rule, so a change to one must be
 * mirrored in the other. A failed check opens an error dialog whose extra neutral button sends the
 * flow to step 5 for password recovery.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentDelegationAddLsStep3Binding;

/**
 * Добавление ЛС, шаг 3: пароль добавляемого лицевого счёта; при неверном - восстановление пароля
 */
public class DelegationAddLsStep3Fragment extends DelegationAddBaseFragment {
    private FragmentDelegationAddLsStep3Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentDelegationAddLsStep3Binding.inflate(inflater, container, false);
        // getData() is dereferenced directly here, so shared data must already be set before this
        // view is created.
        binding.fragmentDelegationAddLsStep3TvHeader.setText(getString(R.string.DelegationAddLsStep3Fragment_header, getData().getSlave_ls()));
        binding.fragmentDelegationAddLsStep3FvPassword.setLabelText(getString(R.string.DelegationAddLsStep3Fragment_password_label));
        binding.fragmentDelegationAddLsStep3FvPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.fragmentDelegationAddLsStep3FvPassword.setRequired(true);
        binding.fragmentDelegationAddLsStep3Step3BPrev.setText(R.string.DelegationAddLsStep2Fragment_prev);
        binding.fragmentDelegationAddLsStep3Step3BNext.setText(R.string.AppendLsFragment_Step2Next);
        // Starts disabled because the field is empty; the watcher below enables it once the first
        // character is typed.
        binding.fragmentDelegationAddLsStep3Step3BNext.setEnabled(false);
        binding.fragmentDelegationAddLsStep3FvPassword.getInput().addTextChangedListener(afterTextChanged(() ->
                binding.fragmentDelegationAddLsStep3Step3BNext.setEnabled(!isLockUserInput() && binding.fragmentDelegationAddLsStep3FvPassword.getText().length() > 0)));
        binding.fragmentDelegationAddLsStep3Step3BPrev.setOnClickListener(v -> onBackPressed());
        binding.fragmentDelegationAddLsStep3Step3BNext.setOnClickListener(v ->
                getPresenter().checkStep3(binding.fragmentDelegationAddLsStep3FvPassword.getText().toString()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-registers only when restored from saved state, such as after rotation, so the
        // presenter reaches the new instance rather than the destroyed one.
        if (savedInstanceState != null) getPresenter().setStep3Fragment(this);
    }

    /**
     * Ошибка проверки пароля: кроме закрытия - восстановление пароля добавляемого ЛС
     */
    @Override
    public void showErrorDialog(String header, String message, boolean showTicketButton) {
        if (getContext() == null) return;
        // On top of the base error dialog, adds a neutral button labelled as password recovery.
        buildErrorDialog(header, message, showTicketButton).setNeutralButtonText(getString(R.string.DelegationAddLsStep3Fragment_recovery));
        // The neutral button moves the flow to step 5 instead of just closing the dialog.
        errorDialog.setNeutralOnClickListener((dialog, which) -> getPresenter().setAddStep(5));
        errorDialog.show();
    }

    @Override
    protected void beforeCreateView() {
        super.beforeCreateView();
        setStep(3);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.DelegationAddLsStep4Fragment_Step4Title);
    }

    @Override
    public void setLockUserInput(boolean locked) {
        super.setLockUserInput(locked);
        // binding is used without a null check, so this must only be called after onCreateView.
        binding.fragmentDelegationAddLsStep3FvPassword.setEnabled(!locked);
        binding.fragmentDelegationAddLsStep3Step3BNext.setEnabled(!locked && binding.fragmentDelegationAddLsStep3FvPassword.getText().length() > 0);
    }
}
