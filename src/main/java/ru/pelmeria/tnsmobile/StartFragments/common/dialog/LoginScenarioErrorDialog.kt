/*
 * Shows a cancelable error dialog with a header, a message and an optional positive button, and
 * reports the user's choice to its target fragment through onActivityResult. newInstance packs the
 * texts and the button flag into arguments; onCreateDialog inflates the binding, fills it from
 * them, and then wires the two buttons.
 */
package ru.pelmeria.tnsmobile.StartFragments.common.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ru.pelmeria.tnsmobile.databinding.DialogErrorLogin2Binding

class LoginScenarioErrorDialog : DialogFragment() {
    private var _binding: DialogErrorLogin2Binding? = null
    /**
     * Valid only between onCreateDialog and onDestroy; reading it outside that span throws.
     */
    private val binding: DialogErrorLogin2Binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        _binding = DialogErrorLogin2Binding.inflate(layoutInflater)
        builder.setView(binding.root)

        setupViews()
        setupListeners()

        builder.setCancelable(true)

        val dialog: AlertDialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    private fun setupViews() {
        val bundle = requireArguments()

        binding.apply {
            // Arguments are expected to come from newInstance; a missing text key shows the word
            // null.
            headerTextView.text = bundle[ERROR_HEADER_ARG].toString()
            messageTextView.text = bundle[ERROR_MESSAGE_ARG].toString()

            // The cast throws if the flag was never put in the arguments.
            if (bundle[SHOW_POSITIVE_BUTTON_ARG] as Boolean) {
                positiveButtonTextView.visibility = View.VISIBLE
                positiveButtonTextView.text = bundle[SHOW_POSITIVE_BUTTON_TEXT_ARG].toString()
            } else {
                positiveButtonTextView.visibility = View.GONE
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            positiveButtonTextView.setOnClickListener {
                // Sends RESULT_OK with an empty Intent; if no target fragment was set, nothing is
                // reported and the dialog just closes.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                dismiss()
            }

            closeRegisterButton.setOnClickListener {
                // The close button reports RESULT_CANCELED; closing with Back or by touching
                // outside sends no result.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())
                dismiss()
            }
        }
    }

    companion object {
        private const val ERROR_HEADER_ARG = "ERROR_HEADER_ARG"
        private const val ERROR_MESSAGE_ARG = "ERROR_MESSAGE_ARG"

        private const val SHOW_POSITIVE_BUTTON_ARG = "SHOW_POSITIVE_BUTTON_ARG"
        private const val SHOW_POSITIVE_BUTTON_TEXT_ARG = "SHOW_POSITIVE_BUTTON_TEXT_ARG"

        fun newInstance(
            errorHeader: String,
            errorMessage: String,
            showRegisterButton: Boolean,
            registerButtonText: String,
        ): LoginScenarioErrorDialog =
            LoginScenarioErrorDialog().apply {
                arguments = bundleOf(
                    ERROR_HEADER_ARG to errorHeader,
                    ERROR_MESSAGE_ARG to errorMessage,
                    SHOW_POSITIVE_BUTTON_ARG to showRegisterButton,
                    SHOW_POSITIVE_BUTTON_TEXT_ARG to registerButtonText,
                )
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here so the dialog does not keep the inflated views after it is destroyed.
        _binding = null
    }
}
