/*
 * Shows the second login step. The ls and address from viewModel's screenData are displayed as
 * plain text. The user either confirms with step2ToNext or goes back to look up another number
 * with searchAnotherLs. screenState only locks or unlocks input here, on top of the base class's
 * error handling, and updateViewsEnabling ties both buttons and the help icon to that lock.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartFragments.login.presentation.ScreenState
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentLogin2Step2Binding

@AndroidEntryPoint
class Login2Step2Fragment : Hilt_Login2Step2Fragment(R.layout.fragment_login2_step2) {

    /**
     * Runs at construction, so hasFooter is already false by the time onViewCreated and initView
     * run.
     */
    init {
        hasFooter = false
    }

    private val binding by viewBinding(FragmentLogin2Step2Binding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupListeners()
        subscribe()
    }

    private fun subscribe() {
        viewModel.screenState.observe(viewLifecycleOwner) {
            when (it) {
                is ScreenState.Working -> showWorking()
                is ScreenState.Loading -> showLoading()
                is ScreenState.Error -> showError(it)
                is ScreenState.LsWrongAccountError -> showErrorResId(it)
            }
        }

        viewModel.screenData.observe(viewLifecycleOwner) {
            binding.run {
                // Both labels are overwritten on every screenData update, and neither can be
                // edited here.
                lsValueTextView.text = it.ls
                addressTextView.text = it.address
            }
        }
    }

    /**
     * Unlike step 1, loading neither shows the refresh indicator nor clears a field error.
     */
    private fun showLoading() {
        lockInput(true)
    }

    private fun showWorking() {
        lockInput(false)
    }

    private fun setupViews() {
        binding.run {
            super.initView(root)
        }
    }

    override fun updateViewsEnabling() {
        super.updateViewsEnabling()
        startToolbarBinding.startToolbarIvHelp.isEnabled = !isInputLocked
        binding.run {
            nextLoadButton.isEnabled = !isInputLocked
            searchAnotherButton.isEnabled = !isInputLocked
        }
    }

    private fun setupListeners() {
        binding.run {
            nextLoadButton.setOnClickListener {
                viewModel.step2ToNext()
            }
            searchAnotherButton.setOnClickListener {
                viewModel.searchAnotherLs()
            }
        }
    }
}
