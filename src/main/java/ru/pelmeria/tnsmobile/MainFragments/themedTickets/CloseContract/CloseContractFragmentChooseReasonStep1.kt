/*
 * First contract-closing step: the user picks either the home-sale reason or another reason with
 * free text. Continue stores the choice in the presenter, saves to cross-fragment storage and
 * opens step 2. Radio changes and text edits both run validateInput, which shows the free-text
 * field only for the other reason. It enables Continue only when the choice is complete and input
 * is not locked. loadData restores an earlier choice when the user comes back to this step.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.FragmentCloseChooseReasonBinding

/**
 * Шаг 1 расторжения договора: причина (продажа помещения или другая)
 */
class CloseContractFragmentChooseReasonStep1 : CloseContractBaseFragment() {
    private lateinit var binding: FragmentCloseChooseReasonBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCloseChooseReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Here step is assigned before the super call, while the contacts step sets it in
        // onCreate; either way the value is in place when the base onViewCreated runs.
        step = 1
        super.onViewCreated(view, savedInstanceState)
        actionBar?.title = getString(R.string.CloseFragmentChooseReason_title)
        binding.fragmentCloseContractChooseHomeSaleRadioButton.setText(R.string.CloseFragmentChooseReason_home_sale)
        binding.fragmentCloseContractChooseAnotherReasonRadioButton.setText(R.string.CloseFragmentChooseReason_another_reason)
        binding.fragmentCloseContractChooseReasonAnotherReasonFieldView.setLabelText(getString(R.string.CloseFragmentChooseReason_another_reason_input))
        binding.fragmentCloseContractChooseReasonAnotherReasonFieldView.input.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: android.text.Editable?) = validateInput()
        })
        binding.fragmentCloseContractChooseRadioGroup.setOnCheckedChangeListener { _, _ -> validateInput() }
        binding.fragmentCloseContractChoseReasonContinueLoadButton.setLabelText(R.string.ButtonContinue)
        binding.fragmentCloseContractChoseReasonContinueLoadButton.setOnClickListener {
            // For the home-sale reason the stored reason is the localized label itself, so reason
            // is non-null after Continue; for the other reason it is the typed text.
            presenter.isObjectWasSoldReason = binding.fragmentCloseContractChooseHomeSaleRadioButton.isChecked
            presenter.reason = if (presenter.isObjectWasSoldReason) getString(R.string.CloseFragmentChooseReason_home_sale)
                else binding.fragmentCloseContractChooseReasonAnotherReasonFieldView.text.toString()
            presenter.onSaveToCrossFragmentStorage()
            presenter.openCloseContractInfoAboutHomeFragmentStep2()
        }
        // loadData runs after the listeners are attached, so checking a radio button or setting
        // text there fires validateInput and the button matches the restored choice.
        loadData()
    }

    override fun loadData() {
        // A null reason means nothing was saved yet, so no radio button is pre-checked and
        // Continue stays disabled.
        if (presenter.reason == null) return
        if (presenter.isObjectWasSoldReason)
            binding.fragmentCloseContractChooseHomeSaleRadioButton.isChecked = true
        else {
            binding.fragmentCloseContractChooseAnotherReasonRadioButton.isChecked = true
            binding.fragmentCloseContractChooseReasonAnotherReasonFieldView.setText(presenter.reason)
        }
    }

    override fun updateLockState() = validateInput()

    // другая причина: её текст обязателен
    override fun validateInput() {
        val another = binding.fragmentCloseContractChooseAnotherReasonRadioButton.isChecked
        binding.fragmentCloseContractChooseReasonAnotherReasonFieldView.visibility = if (another) View.VISIBLE else View.GONE
        // Example: with the other reason checked and blank text, this gives false. With home sale
        // checked it gives true whatever the hidden field holds, as long as input is not locked.
        binding.fragmentCloseContractChoseReasonContinueLoadButton.isEnabled = !lockedInput &&
                (binding.fragmentCloseContractChooseHomeSaleRadioButton.isChecked ||
                        another && binding.fragmentCloseContractChooseReasonAnotherReasonFieldView.text.isNotBlank())
    }
}
