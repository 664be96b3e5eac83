/*
 * This screen is the second step of disconnecting a digital-receipt e-mail. The user enters an
 * address and ticks an agreement box, and only then is the disconnect button enabled. Pressing it
 * sends the typed text to presenter.disconnectEmail. The button's enabled state is worked out
 * again after each text edit, each checkbox click, each tap on the agreement text, and on resume.
 * Both the Close text and the toolbar back arrow call onBackPressed.
 */
package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.R

class DigitalReceiptDisconnectEmailFragment : DigitalReceiptBaseFragment(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_digital_receipt_disconnect_email, container, false)
    }

    private lateinit var inputLayoutEmail: TextInputLayout
    private lateinit var etIlEmail: EditText
    private lateinit var cbAgree: CheckBox
    private lateinit var tvAgree: TextView
    private lateinit var bDisconnect: Button
    private lateinit var tvClose: TextView
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inputLayoutEmail = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_input_layout)
        etIlEmail = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_input_edit_text)
        cbAgree = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_check_box)
        tvAgree = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_agree_text_view)
        bDisconnect = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_disconnect_button)
        tvClose = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_close_text_view)

        tvAgree.setLinksClickable(true)
        tvAgree.movementMethod = LinkMovementMethod.getInstance()
        // A tap on the agreement text flips the checkbox as if the box itself had been tapped.
        // Toggling in code does not call the checkbox's click listener, so the enable check is run
        // here as well.
        tvAgree.setOnClickListener {
            cbAgree.toggle()
            checkForSubmitEnabled()
        }

        // textWatcher is declared further down, but property initializers run when the fragment is
        // constructed, so it is already set by this point.
        etIlEmail.addTextChangedListener(textWatcher)
        cbAgree.setOnClickListener {
            checkForSubmitEnabled()
        }
        bDisconnect.setOnClickListener{
            presenter.disconnectEmail(etIlEmail.text.toString())
        }
        tvClose.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Only afterTextChanged acts, so every edit, including text the system restores, runs the
     * enable check again.
     */
    private val textWatcher: TextWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            checkForSubmitEnabled()
        }

    }

    /**
     * For example, box ticked with "a" typed enables the button; box ticked with an empty field,
     * or box unticked with any text, disables it.
     */
    private fun checkForSubmitEnabled() {
            bDisconnect.isEnabled = cbAgree.isChecked && etIlEmail.text.length > 0
    }

    /**
     * Sets the enabled state of all five interactive views to the given value. This overrides the
     * checkForSubmitEnabled rule for the button until the next text change, checkbox click or
     * resume.
     */
    fun lockInput(lock: Boolean) {
        tvAgree.isEnabled = lock
        cbAgree.isEnabled = lock
        bDisconnect.isEnabled = lock
        tvClose.isEnabled = lock
        etIlEmail.isEnabled = lock
    }

    override fun onResume() {
        super.onResume()
        // Restoring the checkbox state does not call its click listener, so the button state is
        // worked out again here after the view is recreated.
        checkForSubmitEnabled()
    }

    override fun onStart() {
        super.onStart()
        val main = activity as MainActivity
        val v = main.findViewById<Toolbar>(R.id.main_toolbar)
        main.setSupportActionBar(v)
        main.removeLeftMenu()

        main.supportActionBar?.let{
            // The title is set on the action bar from a string resource, and the home indicator is
            // hidden. Back navigation goes through the toolbar navigation icon set below.
            it.title = getString(R.string.DigitalReceiptDisconnectEmailFragment_header_step_2)
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowHomeEnabled(false)
        }

        v.let {
            it.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }
}
