/*
 * Third step of an email change: the user proves ownership by entering the last payment amount and
 * a new email, and the presenter checks them. Both fields share one TextWatcher that recomputes
 * after every edit whether the button is enabled and clears any payment error. A click disables
 * the button, clears the error and hands the amount, passed through presenter.convertRubToCop, to
 * presenter.checkPayment along with the email. The presenter's account number is shown read-only,
 * and a link opens a screen for finding the last payment.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.addons.FieldView
import ru.pelmeria.tnsmobile.addons.LoadButton
import ru.pelmeria.tnsmobile.addons.TnsUtils

class ChangeEmailStep3Fragment : RestoreEmailBaseFragment() {
    lateinit var toolbar: Toolbar

    lateinit var tvLs: TextView
    lateinit var fvLastPayment: FieldView
    lateinit var fvNewEmail: FieldView
    lateinit var tvFindPayment: TextView
    lateinit var bChangeEmail: LoadButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_email_step_3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = (activity as StartActivity).initToolbar()
        (activity as StartActivity).setToolbarTitle(getString(R.string.StartActivity_ChangeEmailFragment))
        toolbar.setNavigationOnClickListener { onBackPressed() }

        tvLs = view.findViewById(R.id.change_email_step_three_confirm_ls_value) as TextView
        fvLastPayment = view.findViewById(R.id.change_email_step_three_last_payment_field_view) as FieldView
        fvNewEmail = view.findViewById(R.id.change_email_step_three_new_email_field_view) as FieldView
        tvFindPayment = view.findViewById(R.id.change_email_step_three_new_email_find_payment_instruction_text_view) as TextView
        bChangeEmail = view.findViewById(R.id.change_email_step_three_new_email_change_email_button) as LoadButton

        with(fvLastPayment){
            setLabelText( getString(R.string.register_fragment_payment_label) )
            // Numeric keyboard with a decimal point; assigning filters replaces any filters
            // already on the input with DecimalDigitsInputFilter alone.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            inputLayout.setHelperText( getString(R.string.register_fragment_payment_sample) )
            input.filters = arrayOf( DecimalDigitsInputFilter() )
            input.addTextChangedListener(textWatcher)
        }

        with(fvNewEmail){
            setLabelText( getString(R.string.OptionsEmailLabel) )
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            inputLayout.setHelperText( getString(R.string.StartActivity_ChangeEmailFragmentStepThree_hint_send_to_email) )
            setPattern( Patterns.EMAIL_ADDRESS, getString(R.string.incorrect_email_address) )
            input.addTextChangedListener(textWatcher)
        }

        // номер лицевого счета
        tvLs.setText(presenter.ls )


        // The button is disabled before the check so a second tap cannot start another one; after
        // that it comes back only through the catch branch, the text watcher or unlockInput.
        bChangeEmail.setOnClickListener {
            try {
                bChangeEmail.isEnabled = false
                setPaymentError("")

                presenter.checkPayment( presenter.convertRubToCop(fvLastPayment.getText().toString() ), fvNewEmail.text.toString() )
            } catch (re: ExceptionInInitializerError) {
                re.exception
                bChangeEmail.isEnabled = true
            }
        }

        tvFindPayment.setOnClickListener(View.OnClickListener {
            // Taps on the link are ignored while input is locked.
            if (isLockedInput()) return@OnClickListener
            presenter.openFindLastPaymentFragment()
        })

        // Debug builds prefill both fields with sample values.
        if (TnsUtils.isDebug( activity as Context )) {
            fvLastPayment.text = "371.00"
            fvNewEmail.text = "tester@mail.example"
        }
    }

    override fun lockInput(){
        super.lockInput()
        fvNewEmail.isEnabled = false
        tvFindPayment.isEnabled = false
        bChangeEmail.isEnabled = false
    }

    override fun unlockInput(){
        super.unlockInput()
        fvNewEmail.isEnabled = true
        tvFindPayment.isEnabled = true
        bChangeEmail.isEnabled = true
    }

    /**
     * Null or empty text hides the payment error, and any other text is shown under the payment
     * field; the click handler and the watcher pass "" to clear a stale error.
     */
    fun setPaymentError(textError: String?) {
        if (textError !== null && textError.isNotEmpty()){
            fvLastPayment.showError(textError)
        }else{
            fvLastPayment.hideError()
        }
    }

    /**
     * The object is built when the fragment is constructed, so it exists when onViewCreated
     * attaches it. Its callbacks read the lateinit views only after they have been assigned.
     */
    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            // An empty field counts as 0, which fails the lower bound. For example, "0.50" gives
            // 0.5 and keeps the button disabled, while "150.5" passes if it is at most
            // MAX_PAYMENT_SUM and both field filters accept their text.
            val sumPay = if (fvLastPayment.text.toString() == "") 0f else fvLastPayment.text.toString().toFloat()
            bChangeEmail.isEnabled = sumPay >= 1f && fvLastPayment.checkFilter()
                                       && sumPay <= MAX_PAYMENT_SUM && fvNewEmail.checkFilter()

            // Any edit clears the error left over from a previous check.
            setPaymentError("")

        }
    }

}
