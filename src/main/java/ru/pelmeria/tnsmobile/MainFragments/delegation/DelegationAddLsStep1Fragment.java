/*
 * First step of adding an account for delegation: the user types a 12-digit account number, and
 * Next passes it to DelegationPresenter.checkStep1. Next is enabled only when input is not locked
 * and the field passes its pattern filter. This rule is rechecked after every edit and on every
 * lock change.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentDelegationAddLsStep1Binding;

/**
 * Добавление ЛС, шаг 1: номер лицевого счёта
 */
public class DelegationAddLsStep1Fragment extends DelegationAddBaseFragment {
    private FragmentDelegationAddLsStep1Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call sets up the presenter and step names; the view it returns is discarded in
        // favour of this binding.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentDelegationAddLsStep1Binding.inflate(inflater, container, false);
        binding.fragmentDelegationStep1TvHeader.setText(R.string.DelegationAddLsStep1Fragment_header);
        binding.DelegationAddLsStep1FragmentNoKvitMessage.setVisibility(View.GONE);
        binding.DelegationAddLsStep1FragmentNoKvitMessageText.setVisibility(View.GONE);
        binding.fragmentDelegationStep1FvLS.setLabelText(getString(R.string.DelegationAddLsStep1Fragment_ls_label));
        binding.fragmentDelegationStep1FvLS.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Exactly twelve digits: an 11-digit number fails the filter and Next stays disabled.
        binding.fragmentDelegationStep1FvLS.setPattern("^\\d{12}$", getString(R.string.DelegationAddLsStep1Fragment_ls_error));
        binding.fragmentDelegationStep1FvLS.setRequired(true);
        binding.fragmentDelegationStep1BNext.setText(R.string.AppendLsFragment_Step2Next);
        // Disabled until the first edit produces a valid number.
        binding.fragmentDelegationStep1BNext.setEnabled(false);
        binding.fragmentDelegationStep1FvLS.getInput().addTextChangedListener(afterTextChanged(() ->
                binding.fragmentDelegationStep1BNext.setEnabled(!isLockUserInput() && binding.fragmentDelegationStep1FvLS.checkFilter())));
        binding.fragmentDelegationStep1BNext.setOnClickListener(v ->
                getPresenter().checkStep1(binding.fragmentDelegationStep1FvLS.getText().toString()));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation, this new instance is registered with the presenter.
        if (savedInstanceState != null) getPresenter().setStep1Fragment(this);
    }

    @Override
    protected void beforeCreateView() {
        super.beforeCreateView();
        // Marks this as step 1, so the subtitle uses the first step name.
        setStep(1);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.DelegationAddLsStep4Fragment_Step4Title);
    }

    @Override
    public void setLockUserInput(boolean locked) {
        super.setLockUserInput(locked);
        // The field is disabled while locked. The button is re-evaluated with the same rule as the
        // text watcher, so unlocking re-enables it only for a valid number.
        binding.fragmentDelegationStep1FvLS.setEnabled(!locked);
        binding.fragmentDelegationStep1BNext.setEnabled(!locked && binding.fragmentDelegationStep1FvLS.checkFilter());
    }
}
