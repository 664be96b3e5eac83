/*
 * Shows a cancelable notice that an email was sent, with a header, a message and the address. It
 * tells the target fragment when the user chooses to open their mail. The texts arrive as
 * arguments from newInstance and are copied into the inflated views in onCreateDialog.
 */
package ru.pelmeria.tnsmobile.StartFragments.common.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import kotlin.jvm.JvmStatic
import ru.pelmeria.tnsmobile.databinding.SuccessEmailSentDialogFragmentBinding

class SuccessEmailSentDialog : DialogFragment() {
    private var _binding: SuccessEmailSentDialogFragmentBinding? = null
    /**
     * Public, but valid only from onCreateDialog until onDestroy clears the backing field.
     */
    val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        _binding = SuccessEmailSentDialogFragmentBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        setupViewsTexts()
        setupListeners()

        builder.setCancelable(true)

        val dialog: AlertDialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    private fun setupViewsTexts() {
        val bundle = requireArguments()

        binding.apply {
            headerTextView.text = bundle[ARG_HEADER].toString()
            messageTextView.text = bundle[ARG_MESSAGE].toString()
            emailTextView.text = bundle[ARG_EMAIL].toString()
        }
    }

    private fun setupListeners() {
        binding.apply {
            openEmailButtonTextView.setOnClickListener {
                // Only the open-mail button notifies the target, with RESULT_OK and an empty
                // Intent; opening the mail is left to the target.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                dismiss()
            }

            closeRegisterButton.setOnClickListener {
                // Closing sends no result to the target, unlike the close button in
                // LoginScenarioErrorDialog.
                this@SuccessEmailSentDialog.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        /**
         * Public, so other code can read or build these arguments too.
         */
        const val ARG_HEADER = "ARG_HEADER"
        const val ARG_MESSAGE = "ARG_MESSAGE"
        const val ARG_EMAIL = "ARG_EMAIL"

        @JvmStatic
        fun newInstance(
            header: String,
            message: String,
            email: String,
        ): SuccessEmailSentDialog =
            SuccessEmailSentDialog().apply {
                arguments = bundleOf(
                    ARG_HEADER to header,
                    ARG_MESSAGE to message,
                    ARG_EMAIL to email,
                )
            }
    }
}
