/*
 * Second contract-closing step: it collects the property address and the owner's full name, and
 * both are required. One shared watcher re-runs validateInput on every edit of either field.
 * Continue is enabled only when both are non-blank and input is not locked. Continue copies both
 * texts into the presenter, saves to cross-fragment storage and opens step 3.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.FragmentCloseContractInfoAboutHomeBinding

/**
 * Шаг 2 расторжения договора: адрес помещения и ФИО собственника
 */
class CloseContractInfoAboutHomeFragmentStep2 : CloseContractBaseFragment() {
    private lateinit var binding: FragmentCloseContractInfoAboutHomeBinding

    /**
     * Shared by both fields, so a change in either one re-checks the pair.
     */
    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = validateInput()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCloseContractInfoAboutHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        step = 2
        super.onViewCreated(view, savedInstanceState)
        actionBar?.title = getString(R.string.CloseContract_toolbar_info_about_home)
        binding.fragmentCloseContractInfoAboutHomeAddressFieldView.setLabelText(getString(R.string.Tickets_ContactDetail_AddressInput))
        binding.fragmentCloseContractInfoAboutHomeAddressFieldView.setRequired(true)
        binding.fragmentCloseContractInfoAboutHomeAddressFieldView.input.addTextChangedListener(watcher)
        binding.fragmentCloseContractInfoAboutHomeFioFieldView.setLabelText(getString(R.string.CloseContract_owner_fio))
        binding.fragmentCloseContractInfoAboutHomeFioFieldView.setRequired(true)
        binding.fragmentCloseContractInfoAboutHomeFioFieldView.input.addTextChangedListener(watcher)
        binding.fragmentCloseContractInfoAboutHomeContinueLoadButton.setLabelText(R.string.ButtonContinue)
        binding.fragmentCloseContractInfoAboutHomeContinueLoadButton.setOnClickListener {
            presenter.addressHome = binding.fragmentCloseContractInfoAboutHomeAddressFieldView.text.toString()
            presenter.ownerFIO = binding.fragmentCloseContractInfoAboutHomeFioFieldView.text.toString()
            presenter.onSaveToCrossFragmentStorage()
            presenter.openCloseContractAttachDocksFragmentStep3()
        }
        loadData()
    }

    override fun loadData() {
        // The address falls back to the account address from the activity when none was entered
        // yet; the name falls back to an empty string.
        binding.fragmentCloseContractInfoAboutHomeAddressFieldView.setText(presenter.addressHome ?: presenter.activity.user_address)
        binding.fragmentCloseContractInfoAboutHomeFioFieldView.setText(presenter.ownerFIO ?: "")
        // Re-evaluates the button after the prefill so its state reflects the restored values.
        validateInput()
    }

    override fun updateLockState() = validateInput()

    override fun validateInput() {
        binding.fragmentCloseContractInfoAboutHomeContinueLoadButton.isEnabled = !lockedInput &&
                binding.fragmentCloseContractInfoAboutHomeAddressFieldView.text.isNotBlank() &&
                binding.fragmentCloseContractInfoAboutHomeFioFieldView.text.isNotBlank()
    }
}
