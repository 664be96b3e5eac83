/*
 * Base screen for a themed ticket's contact step: it collects email, name and phone in FieldView
 * inputs, checks them, and copies them into the presenter before the ticket is sent. Email and
 * phone show an error when they lose focus holding text that fails their pattern, and clear it on
 * focus. Text changes rerun validateInput, which enables the continue button from the email and
 * name checks and the lock flag. Values flow both ways: onPause, onSaveInstanceState and the
 * button push the fields into the presenter, and onResume pulls them back through loadData.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import java.util.regex.Pattern

import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.FieldView
import ru.pelmeria.tnsmobile.addons.TnsUtils

abstract class ContactsFragment : ThemedTicketsFragment() {
    override fun beforeCreateView() {

    }

    lateinit var bContinue: Button
    lateinit var fvEmail: FieldView
    lateinit var fvName: FieldView
    lateinit var fvPhone: FieldView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_templates_tickets_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bContinue = view.findViewById(R.id.fragment_templates_tickets_contacts_send_ticket_button)
        fvEmail = view.findViewById(R.id.fragment_templates_tickets_contacts_email_field_view)
        fvName = view.findViewById(R.id.fragment_templates_tickets_contacts_name_input_field_view)
        fvPhone = view.findViewById(R.id.fragment_templates_tickets_contacts_phone_field_view)

        // FVEmail инициализация
        fvEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        fvEmail.setPattern(Patterns.EMAIL_ADDRESS)
        fvEmail.setRequired(true)
        fvEmail.input.addTextChangedListener(checkInputTextWatcher)
        fvEmail.input.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (!fvEmail.checkFilter())
                    fvEmail.showError(getString(R.string.incorrect_email_address))
            } else
                fvEmail.hideError()
        }

        // fvName
        fvName.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        fvName.setRequired(true)
        fvName.input.addTextChangedListener(checkInputTextWatcher)

        // fvPhone
        fvPhone.setInputType(InputType.TYPE_CLASS_PHONE)
        // 18 is the exact length of a formatted number such as +7 (916) 123-45-67, the only shape
        // the pattern on the next line accepts.
        fvPhone.setMaxLength(18)
        fvPhone.setPattern("^\\+7 \\(\\d{3}\\) \\d{3}\\-\\d{2}\\-\\d{2}$")
        fvPhone.input.addTextChangedListener(phoneTextWatcher)
        fvPhone.input.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (!fvPhone.checkFilter())
                    fvPhone.showError(getString(R.string.incorrect_phone))
            } else
                fvPhone.hideError()
        }

        bContinue.setOnClickListener {
            putValuesToPresenter()
            presenter?.sendThemedTicketOnClick()
        }
    }

    /**
     * Shared by the email and name inputs so the button state follows every edit to either.
     */
    var checkInputTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            validateInput()
        }
    }

    override fun validateInput() {
        bContinue.isEnabled = fvEmail.checkFilter() &&
                fvName.checkFilter() &&
                !lockedInput
    }

    var phoneTextWatcher: TextWatcher = object : TextWatcher {
        // Matches runs of the separators that formatting inserts (whitespace, plus, minus,
        // parentheses); used both to strip them and to test single characters before the cursor.
        var pattern: Pattern = Pattern.compile("[\\s\\+\\-\\(\\)]+")

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            try {
                var a = Regex(pattern.toString()).replace(s.toString(), "")//Убираем все ненужное, оставляем только цифры

                if (a.length > 1 && (a[0] == '8' || a[0] == '7'))
                    a = a.substring(1)//Отбрасываем ведущую 8 или 7

                if (a.length == 10) {//Если осталось 10 цифр, приводим к виду +7 (...) ...-..-..
                    // For input 89161234567: stripping leaves 11 digits, the leading 8 is dropped,
                    // and the remaining ten become +7 (916) 123-45-67.
                    val xx = Regex("(\\d{3})(\\d{3})(\\d{2})(\\d{2})").replaceFirst(a, "+7 (\$1) \$2-\$3-\$4")
                    // Detached while the text is replaced so the change does not re-enter this
                    // method.
                    fvPhone.input.removeTextChangedListener(this)
                    fvPhone.setText(xx)
                    fvPhone.input.addTextChangedListener(this)
                    fvPhone.input.setSelection(xx.length)
                } else {

                    // Handles edits to a full number that leave other than ten digits. Example:
                    // deleting the last 7 of +7 (916) 123-45-67 gives start 17, before 1; the
                    // stripped 7916123456 loses its leading 7, leaving 9 digits, and 9 + 1 reaches
                    // 10. Seven separators lie before the cursor, so the text becomes +7916123456
                    // and the cursor goes to 17 - 7 + 1 = 11, its end.
                    if (a.length + before >= 10) {
                        var charss = 0

                        for (i in start downTo 1) {

                            if (pattern.matcher(s[i - 1].toString()).find()) {//считаем символы-разделители перед курсором
                                charss++
                            }
                        }
                        a = "+7$a"

                        fvPhone.input.removeTextChangedListener(this)
                        fvPhone.setText(a)
                        fvPhone.input.addTextChangedListener(this)
                        fvPhone.input.setSelection(start - charss + 1)
                    }
                }

            } catch (e: Exception) {
                // Any failure in the reformatting is logged; the toast appears only when
                // TnsUtils.isDebug(context) is true.
                if (TnsUtils.isDebug(context))
                    Toast.makeText(context, getString(R.string.MainActivity_EditTextError), Toast.LENGTH_SHORT).show()
                Log.d("Ошибка заполнения поля", "onTextChanged: " + e.message)
            }

            // Runs even after a caught failure, so the button state is refreshed on every phone
            // edit.
            validateInput()
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    fun loadData() {

        if (TnsUtils.isDebug(context))
            fvEmail.setText("tester@mail.example")
        else {
            // A null or empty saved email falls back to the email from loginServerData; debug
            // builds get a fixed test address instead.
            fvEmail.setText(if (presenter?.email.isNullOrEmpty()) presenter?.loginServerData?.email else presenter?.email)
        }

        fvName.setText(presenter?.name)
        fvPhone.setText(presenter?.phone)
    }


    override fun onResume() {
        super.onResume()
        // The fields are refilled on every resume from what onPause stored in the presenter.
        loadData()
        validateInput()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        putValuesToPresenter()
        super.onSaveInstanceState(outState)
    }

    /**
     * Copies the raw field text with no validation; the continue button calls it right before
     * sending.
     */
    private fun putValuesToPresenter() {
        presenter?.email = fvEmail.text.toString()
        presenter?.name = fvName.text.toString()
        presenter?.phone = fvPhone.text.toString()
    }

    override fun updateLockState() {
        fvEmail.isEnabled = !lockedInput
        fvName.isEnabled = !lockedInput
        fvPhone.isEnabled = !lockedInput

        // Disabling the inputs alone would leave the button enabled, so the check reruns with the
        // new lockedInput value.
        validateInput()
    }

    override fun onPause() {
        putValuesToPresenter()
        super.onPause()
    }


}
