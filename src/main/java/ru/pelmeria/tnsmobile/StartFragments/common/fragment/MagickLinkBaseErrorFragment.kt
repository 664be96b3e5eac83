/*
 * Abstract error screen for magic-link login failures, built on the start-scenario base. When the
 * view is created it sets up the toolbar and footer with no title and wires the login-by-password
 * button to an abstract hook. It then fills the screen from MagickLinkErrorData read from the
 * fragment arguments. The email is masked before display. Locking input disables the help icon,
 * the toolbar and the button, but not the footer link.
 */
package ru.pelmeria.tnsmobile.StartFragments.common.fragment

import android.os.Bundle
import android.view.View
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartFragments.login.data.MagickLinkErrorData
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentMagickLinkErrorsBinding

abstract class MagickLinkBaseErrorFragment : BaseStartScenarioFragment(R.layout.fragment_magick_link_errors) {
    val binding by viewBinding(FragmentMagickLinkErrorsBinding::bind)

    /**
     * Count of leading characters of the part before the at sign that stay unmasked.
     */
    val DISPLAY_EMAIL_CHARS = 4

    companion object {
        val ARG_ERROR_DATA = "ARG_ERROR_DATA"
    }

    private fun getErrorData(): MagickLinkErrorData {
        // Missing arguments or a missing key fall back to a default-constructed data object.
        return arguments?.getParcelable<MagickLinkErrorData>(ARG_ERROR_DATA) ?: MagickLinkErrorData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: setupViews runs initView, which creates the toolbar binding that the
        // later steps rely on.
        setupViews()
        setupListeners()
        showMagickLinkError(getErrorData())
    }

    private fun setupListeners() {
        binding.apply {
            loginByPasswordLoadButton.setOnClickListener {
                onLoginByPasswordClick()
            }
        }
    }

    private fun setupViews() {
        // The header is empty, and the title view is hidden just below.
        initView(binding.root, "")

        startToolbarBinding.startToolbarTvToolbarTitle.visibility = View.GONE
    }

    /**
     * Replaces the base version: it also toggles the toolbar and the button, and it leaves the
     * footer's restore link untouched.
     */
    override fun updateViewsEnabling() {
        startToolbarBinding.apply {
            startToolbarIvHelp.isEnabled = !isInputLocked
            startToolbar.isEnabled = !isInputLocked
        }

        binding.loginByPasswordLoadButton.isEnabled = !isInputLocked
    }

    abstract fun onLoginByPasswordClick()

    private fun showMagickLinkError(error: MagickLinkErrorData) {
        binding.apply {
            lsValueTextView.text = error.ls
            errorHeaderTextView.text = error.errorHeader
            errorMessageTextView.text = error.errorMessage
            emailLabelTextView.visibility = if (error.showEmail) View.VISIBLE else View.GONE
            // The value follows the label, so both are shown or hidden together.
            emailValueTextView.visibility = emailLabelTextView.visibility

            emailValueTextView.text = getEmailForView(error.email)

            // Only the stop icon id selects the fail drawable. Any other value shows the warning
            // icon.
            if (error.iconId == MagickLinkErrorData.ERROR_ICON_STOP) {
                errorIconImageView.setImageResource(R.drawable.ic_icon_fail)
            } else {
                errorIconImageView.setImageResource(R.drawable.ic_warning_orange_24dp)
            }
        }
    }

    // Masks the part before "@" with stars, leaving the first DISPLAY_EMAIL_CHARS characters visible
    private fun getEmailForView(email: String): String {
        val atSignPos = email.indexOf("@")

        return if (atSignPos > 0) {
            val visibleChars = minOf(DISPLAY_EMAIL_CHARS, atSignPos)
            val starsString = "*".repeat(atSignPos - visibleChars)
            email.replaceRange(visibleChars, atSignPos, starsString)
        } else {
            getString(R.string.WrongEmail)
        }
    }
}
