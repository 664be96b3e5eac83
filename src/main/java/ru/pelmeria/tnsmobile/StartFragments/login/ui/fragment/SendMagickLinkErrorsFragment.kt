/*
 * Shows a magic-link error screen from the MagickLinkErrorData passed in the fragment arguments,
 * and offers password login through the view model. newInstance stores the data under
 * ARG_ERROR_DATA, and getErrorData reads it back. onViewCreated binds the views, wires the button
 * and subscribes to screen state before rendering, so the screen is filled only once all views
 * exist. Loading locks input, and updateViewsEnabling then disables the toolbar, help icon and
 * button.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartFragments.login.data.MagickLinkErrorData
import ru.pelmeria.tnsmobile.StartFragments.login.presentation.ScreenState
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentMagickLinkErrorsBinding
import ru.pelmeria.tnsmobile.databinding.LoginFooterBinding

@AndroidEntryPoint
class SendMagickLinkErrorsFragment :
    BaseFragmentWithViewModel(R.layout.fragment_magick_link_errors) {
    
    private lateinit var loginFooterBinding: LoginFooterBinding
    val binding: FragmentMagickLinkErrorsBinding by viewBinding(FragmentMagickLinkErrorsBinding::bind)
    private val DISPLAYED_EMAIL_CHARS = 4
    private fun getErrorData(): MagickLinkErrorData {
        
        // Falls back to a default MagickLinkErrorData when the arguments or the key are missing,
        // so rendering never receives null.
        return arguments?.getParcelable<MagickLinkErrorData>(ARG_ERROR_DATA) ?: MagickLinkErrorData()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        subscribe()
        showMagickLinkError(getErrorData())
    }

    private fun setupListeners() {
        binding.run {
            loginByPasswordLoadButton.setOnClickListener {
                viewModel.loginByPassword()
            }
        }
    }

    private fun setupViews() {
        initView(binding.root)
        startToolbarBinding.startToolbarTvToolbarTitle.visibility = View.GONE
        loginFooterBinding = LoginFooterBinding.bind(binding.root)
        
    }

    /**
     * Every control the user can press follows isInputLocked, so no second request can start while
     * one is loading.
     */
    override fun updateViewsEnabling() {
        startToolbarBinding.run {
            startToolbarIvHelp.isEnabled = !isInputLocked
            startToolbar.isEnabled = !isInputLocked
            
        }
        binding.loginByPasswordLoadButton.isEnabled = !isInputLocked
    }

    private fun subscribe() {
        viewModel.screenState.observe(viewLifecycleOwner,) { screenState ->
            when (screenState) {
                // Only Loading locks input; every other state unlocks it.
                ScreenState.Loading -> lockInput(true)
                else -> lockInput(false)
            }
        }
    }
    private fun showMagickLinkError(
        error: MagickLinkErrorData
    ) {
        with(binding) {
            lsValueTextView.text = error.ls
            errorHeaderTextView.text = error.errorHeader
            errorMessageTextView.text = error.errorMessage
            emailLabelTextView.visibility = if (error.showEmail) View.VISIBLE else View.GONE
            // The value copies the label's visibility so both show or hide together; its text is
            // still set when hidden.
            emailValueTextView.visibility = emailLabelTextView.visibility
            emailValueTextView.text = getEmailForView(error.email)
            // Any iconId other than ERROR_ICON_STOP gets the orange warning icon.
            if (error.iconId == MagickLinkErrorData.ERROR_ICON_STOP) {
                errorIconImageView.setImageResource(R.drawable.ic_icon_fail)
            } else {
                errorIconImageView.setImageResource(R.drawable.ic_warning_orange_24dp)
            }
        }
    }

    // Masks the characters between the first visible ones and '@'
    private fun getEmailForView(email: String): String {
        val symbols = "*"
        val at = "@"
        // indexOf finds the first '@'. If there is none (-1) or it is at index 0, the WrongEmail
        // string is shown instead.
        val idx = email.indexOf(at)
        
        return if (idx > 0) {
            val start = minOf(DISPLAYED_EMAIL_CHARS, idx)
            email.replaceRange(
                startIndex = start,
                endIndex = idx,
                replacement =symbols.repeat(idx - start)
            )
        } else getString(R.string.WrongEmail)
    }
    companion object{
        /**
         * The same key is used for writing in newInstance and for reading in getErrorData.
         */
        val ARG_ERROR_DATA = "ARG_ERROR_DATA"
        @JvmStatic
        fun newInstance(error: MagickLinkErrorData) =
            SendMagickLinkErrorsFragment().apply {
                arguments = bundleOf(ARG_ERROR_DATA to error)
            }
    }
}
