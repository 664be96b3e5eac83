/*
 * Change-email step 2 when the account has no payments. The user enters a sum, and paying it loads
 * the payment page through the presenter; a link opens a password-recovery ticket for this
 * account. The pay button is enabled only for sums from 1 to MAX_PAYMENT_SUM while input is
 * unlocked. It is checked after each edit, at start and on unlock.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import ru.pelmeria.tnsmobile.IPresenter
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.addons.FieldView

/**
 * Шаг 2 смены email, оплат по ЛС нет: оплата любой суммы, после неё - ввод этой оплаты на шаге 3
 */
class ChangeEmailStep2NoPaymentsFragment : ChangeEmailStep2Fragment() {
    private lateinit var fvSum: FieldView
    private lateinit var bPay: Button

    override fun getContentLayoutId() = R.layout.fragment_change_email_step_2_no_payments

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fvSum = view.findViewById(R.id.change_email_step_two_sum_payment_fieldView)
        bPay = view.findViewById(R.id.change_email_two_pay_button)

        with(fvSum) {
            setLabelText(getString(R.string.Payment_page_payment_value_label))
            // Numeric keyboard with a decimal point. DecimalDigitsInputFilter rejects any edit
            // that would leave more than two digits after the point.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            input.filters = arrayOf(DecimalDigitsInputFilter())
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) { validateInput() }
            })
        }
        // Initial check, so the button starts disabled while the field is empty.
        validateInput()
        // The field text is sent exactly as typed.
        bPay.setOnClickListener { presenter.loadPaymentPage(fvSum.text.toString()) }
        view.findViewById<View>(R.id.change_email_two_do_not_have_bill_for_last_year).setOnClickListener {
            (activity as StartActivity).openTicketsFragment(IPresenter.enumThemeIntent.RecoveryPassword, presenter.ls)
        }
    }

    private fun validateInput() {
        // Unparsable text, including an empty field, counts as 0 and disables paying. For example,
        // 0.5 disables the button, 1 and 100000 enable it, and 100001 disables it.
        val sum = fvSum.text.toString().toFloatOrNull() ?: 0f
        bPay.isEnabled = !isLockedInput && sum >= 1f && sum <= MAX_PAYMENT_SUM
    }

    override fun lockInput() {
        super.lockInput()
        fvSum.isEnabled = false
        bPay.isEnabled = false
    }

    override fun unlockInput() {
        super.unlockInput()
        fvSum.isEnabled = true
        validateInput()
    }
}
