/*
 * Final step of the email change: the user re-enters the account number and a new password to
 * finish changing email and password. The button is enabled only when two flags are both true:
 * validLs, set from the account field's text watcher, and validPassword, set by
 * CardCheckNewPassword through OnValidListener. The typed number is checked against
 * presenter.confirmationData.ls, and onPause writes it back to presenter.ls so a recreated view
 * starts from it. The toolbar close action leaves the flow for the login screen.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.addons.CardCheckNewPassword
import ru.pelmeria.tnsmobile.addons.FieldView
import ru.pelmeria.tnsmobile.addons.TnsUtils

class ChangeEmailStep4Fragment : RestoreEmailBaseFragment(), CardCheckNewPassword.OnValidListener {
    lateinit var toolbar: Toolbar

    lateinit var llChangePassword: LinearLayout
    lateinit var fvLS: FieldView
    lateinit var tvInstruction: TextView
    private lateinit var cardCheckNewPassword: CardCheckNewPassword
    private lateinit var bChangePassword: Button
    private var validPassword = false
    private var validLs = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_email_step_4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if initToolbar returns null.
        toolbar = (activity as StartActivity).initToolbar()!!
        (activity as StartActivity).setToolbarTitle(getString(R.string.StartActivity_ChangeEmailFragment))
        // Unlike the back navigation of the previous step, closing returns to the login fragment.
        toolbar.setNavigationOnClickListener { (activity as StartActivity).openLoginFragment() }
        toolbar.setNavigationIcon(R.drawable.ic_close_grey_24dp)

        llChangePassword = view.findViewById(R.id.change_password_LL) as LinearLayout
        fvLS = view.findViewById(R.id.password_check_old_password_or_ls_field_view) as FieldView
        tvInstruction = view.findViewById(R.id.password_ls_instruction) as TextView
        cardCheckNewPassword = view.findViewById(R.id.password_check_card_check_new_password) as CardCheckNewPassword
        cardCheckNewPassword.setOnChangeValidListener(this)
        bChangePassword = view.findViewById(R.id.password_check_change_email_password_button) as Button

        // This runs before the field setup below, so the later text = presenter.ls assignment
        // decides the starting value.
        clearInputs()

        with(fvLS){
            setLabelText(getString(R.string.Tickets_ContactDetail_LSInput))
            inputType = InputType.TYPE_CLASS_NUMBER
            setRequired(true)
            setMaxLength(12)
            input.addTextChangedListener(textWatcherPassword)
            text = presenter.ls
            // Spaces are stripped from inserted text, so pasting "1234 5678" enters "12345678";
            // the 12-character limit set above also applies.
            addInputFilter(InputFilter { source, start, end, dest, dstart, dend ->
                source.subSequence(start, end).toString().replace(" ", "")
            })
        }

        // The button starts disabled until both validity flags become true.
        bChangePassword.isEnabled = false
        bChangePassword.setOnClickListener(View.OnClickListener {
            // Only the second password field's text is sent; matching the two entries is left to
            // CardCheckNewPassword's validity callback.
            presenter.changeEmailAndPasswordRequest(fvLS.text.toString(), cardCheckNewPassword.passwordTwoField().text.toString())
        })

        tvInstruction.setOnClickListener(View.OnClickListener {
            (activity as StartActivity?)?.openFindLsBillFragment()

        })
    }

    private val textWatcherPassword: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            validateInput()
        }
    }

    /**
     * A non-empty number that differs from the confirmed one shows an error and clears validLs. An
     * empty field shows no error and sets validLs to true, so the required marker, not this check,
     * covers emptiness.
     */
    private fun validateInput() {
        if (fvLS.text.toString().length > 0
            && fvLS.text.toString() != presenter.confirmationData.ls
        ) {
            fvLS.showError(activity?.getString(R.string.StartActivity_ChangePasswordFragment_create_password_error_ls_do_not_match))
            validLs = false
        } else {
            fvLS.hideError()
            validLs = true
        }
        updateEnableButtonChangePassword()
    }

    /**
     * Called from both validation paths, so whichever flag changes last decides the button state.
     */
    private fun updateEnableButtonChangePassword() {
        bChangePassword.isEnabled = validPassword && validLs
    }

    private fun clearInputs() {
        fvLS.input.text.clear()
        fvLS.hideError()

        cardCheckNewPassword.cleanInputFieldView()

        if (TnsUtils.isDebug(activity)){
            fvLS.text = "522042033229"
        }
    }

    override fun lockInput(){
        super.lockInput()
        fvLS.isEnabled = false
        cardCheckNewPassword.setLockInput(true)
    }

    override fun unlockInput(){
        super.unlockInput()
        fvLS.isEnabled = true
        cardCheckNewPassword.setLockInput(false)
    }

    /**
     * Saves the typed account number so it can be restored as the field's starting text in
     * onViewCreated.
     */
    override fun onPause() {
        super.onPause()
        presenter.ls = fvLS.text.toString()
    }

    /**
     * Called by CardCheckNewPassword whenever the validity of the password pair changes.
     */
    override fun newPasswordListener(isValid: Boolean) {
        validPassword = isValid
        updateEnableButtonChangePassword()
    }

}
