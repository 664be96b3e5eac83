/*
 * Asks the user to confirm deleting a saved ls entry, built through newInstance from the ls and
 * the address stored as arguments. onCreateDialog inflates the binding, fills both text views from
 * those arguments and wires two buttons. The positive button only closes the dialog; the negative
 * one confirms the deletion. On confirmation it calls the target fragment's onActivityResult with
 * RESULT_OK and the ls under ARG_LS, so the caller must set a target fragment and request code
 * first. The binding exists from onCreateDialog until onDestroy.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.DeleteLsConfirmationDialogBinding

class DeleteLsConfirmationDialog : DialogFragment() {

    private var _binding: DeleteLsConfirmationDialogBinding? = null
    /**
     * Throws if it is read before onCreateDialog or after onDestroy has cleared _binding.
     */
    val binding
        get() = _binding!!


    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder =
            AlertDialog.Builder(activity)

        _binding = DeleteLsConfirmationDialogBinding.inflate(layoutInflater)
        builder.setView(binding.root)

        arguments?.let { bundle ->
            binding.lsTextView.text = getString(R.string.DeleteLsConfirmationDialogLs,
                    bundle.getString(ARG_LS))
            binding.addressTextView.text = bundle.getString(ARG_ADDRESS)
        }

        // The positive button carries the cancel label, and its empty handler leaves only the
        // default dismissal.
        builder.setPositiveButton(getString(R.string.DeleteLsConfirmationDialogCancelButton)
        ) { _, _ -> }
        builder.setNegativeButton(getString(R.string.DeleteLsConfirmationDialogDeleteButton)
        ) { _, _ ->
            // Report the confirmed account number back to the target fragment
            targetFragment?.apply {
                val requestCode = this@DeleteLsConfirmationDialog.targetRequestCode
                val intent = Intent()
                // The ls is read again from the arguments at click time, so the receiver gets the
                // same value the dialog showed.
                intent.putExtra(ARG_LS, this@DeleteLsConfirmationDialog.arguments?.getString(ARG_LS))
                // The dialog calls the target directly, not through the activity. ARG_LS is public
                // so the receiver can read this extra.
                onActivityResult(requestCode, Activity.RESULT_OK, intent)
            }
        }

        builder.setCancelable(true)
        return builder.create().apply {
            setCanceledOnTouchOutside(true)
            // The buttons are coloured in the show listener because getButton can return null
            // before the dialog is shown.
            setOnShowListener {
                getButton(AlertDialog.BUTTON_POSITIVE)
                    ?.setTextColor(requireContext().resources.getColor(R.color.colorTextGreen))
                getButton(AlertDialog.BUTTON_NEGATIVE)
                    ?.setTextColor(requireContext().resources.getColor(R.color.colorInputTextHint))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        const val ARG_LS = "ARG_LS"
        private const val ARG_ADDRESS = "ARG_ADDRESS"

        @JvmStatic
        fun newInstance(ls: String, address: String): DeleteLsConfirmationDialog {
            val fragment = DeleteLsConfirmationDialog()
            fragment.arguments = Bundle().apply {
                putString(ARG_LS, ls)
                putString(ARG_ADDRESS, address)
            }
            return fragment
        }
    }
}
