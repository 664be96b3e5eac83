/*
 * Agreement variant of change-email step 2. Continue is enabled only while the agreement box is
 * checked and input is unlocked, and it opens step 3. The other button goes back to search for
 * another bill.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import ru.pelmeria.tnsmobile.R

/**
 * Шаг 2 смены email, оплаты по ЛС есть: согласие и переход к вводу последней оплаты
 */
class ChangeEmailStep2AgreementFragment : ChangeEmailStep2Fragment() {
    private lateinit var cbAgree: CheckBox
    private lateinit var bContinue: Button
    private lateinit var bFindAnotherBill: Button

    override fun getContentLayoutId() = R.layout.fragment_change_email_step_2_agreement

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cbAgree = view.findViewById(R.id.change_email_2_agree_check_box)
        bContinue = view.findViewById(R.id.change_email_2_continue_button)
        bFindAnotherBill = view.findViewById(R.id.change_email_2_find_another_bill_button)

        view.findViewById<TextView>(R.id.change_email_2_agree_text_view).text =
            Html.fromHtml(getString(R.string.digital_agreement_fragment_checkbox12))
        // The explanatory text quotes the continue button's current label.
        view.findViewById<TextView>(R.id.fragment_digital_agreement_pressing_the_button).text =
            getString(R.string.digital_agreement_fragment_text2, bContinue.text)

        // The button follows the checkbox on every click and once at start, so a restored checked
        // state also enables it.
        cbAgree.setOnClickListener { bContinue.isEnabled = cbAgree.isChecked }
        bContinue.isEnabled = cbAgree.isChecked
        bContinue.setOnClickListener { presenter.openChangeEmailFragmentStepThree() }
        // Finding another bill simply returns to the previous screen.
        bFindAnotherBill.setOnClickListener { onBackPressed() }
    }

    override fun lockInput() {
        super.lockInput()
        cbAgree.isEnabled = false
        bContinue.isEnabled = false
    }

    override fun unlockInput() {
        super.unlockInput()
        cbAgree.isEnabled = true
        // Unlocking respects the checkbox, so continue stays disabled while the agreement is
        // unchecked.
        bContinue.isEnabled = cbAgree.isChecked
    }
}
