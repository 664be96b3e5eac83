/*
 * Builds a pair of password fields above a list of rule labels. Any edit to either field reruns
 * checkPassword. That check matches the first password against each NewPasswordPattern and
 * recolours the rule's label. It then shows a mismatch error under the second field and reports
 * overall validity to the OnValidListener. Callers register that listener and the Done action, and
 * they read or set the two passwords through the accessors.
 */
package ru.pelmeria.tnsmobile.addons

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.pelmeria.tnsmobile.databinding.PasswordRequirementsBinding

/**
 * Ввод нового пароля с повтором и подсветкой выполненных правил
 */
class CardCheckNewPassword(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Receives true only when the first password passes all rules and equals the second.
     */
    interface OnValidListener {
        fun newPasswordListener(isValid: Boolean)
    }

    private val binding = PasswordRequirementsBinding.inflate(LayoutInflater.from(context), this, true)

    private var onValidListener: OnValidListener? = null

    private var onPasswordDoneClick: (() -> Unit)? = null

    /**
     * checkPassword walks these pairs in order and writes each match into the pattern's own result
     * field, so the pattern objects carry the latest outcome.
     */
    private val rules: List<Pair<NewPasswordPattern, TextView>> = listOf(
        NewPasswordPattern.Length to binding.passwordRequirementsNumberDigitsTextView,
        NewPasswordPattern.Numbers to binding.passwordRequirementsDigitsTextView,
        NewPasswordPattern.LowerLetters to binding.passwordRequirementsLowerLettersTextView,
        NewPasswordPattern.CapitalLetters to binding.passwordRequirementsCapitalLettersTextView,
        NewPasswordPattern.SpecialChars to binding.passwordRequirementsSpecialCharsTextView,
        NewPasswordPattern.OtherChars to binding.passwordRequirementsOtherCharsTextView
    )

    /**
     * Only afterTextChanged acts, so validation sees the text after the edit is complete.
     */
    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            checkPassword()
        }
    }

    init {
        orientation = VERTICAL
        // Both fields get the same password input type, length cap and space filter. They share
        // one watcher, so a change in either field revalidates the pair.
        for (field in listOf(binding.passwordOneFieldView, binding.passwordTwoFieldView)) {
            field.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            field.setMaxLength(NewPasswordPattern.MAX_PASSWORD_LENGTH)
            field.addInputFilter(FieldView.spaceFilter)
            field.getInput().addTextChangedListener(watcher)
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs after the callback.
        binding.passwordTwoFieldView.getInput().setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) onPasswordDoneClick?.invoke()
            false
        }
        // The labels are filled before the first check. The listener is still null at that point,
        // so this initial check only paints every rule in the neutral state.
        for ((pattern, textView) in rules) textView.setText(pattern.fieldErrorTextId)
        checkPassword()
    }

    fun setOnChangeValidListener(listener: OnValidListener?) {
        onValidListener = listener
    }

    fun setOnPasswordDoneClick(action: () -> Unit) {
        onPasswordDoneClick = action
    }

    fun passwordOneField(): FieldView = binding.passwordOneFieldView

    fun passwordTwoField(): FieldView = binding.passwordTwoFieldView

    fun getPassword1(): String = binding.passwordOneFieldView.text.toString()

    fun getPassword2(): String = binding.passwordTwoFieldView.text.toString()

    fun setPassword1(password: String) {
        binding.passwordOneFieldView.text = password
    }

    fun setPassword2(password: String) {
        binding.passwordTwoFieldView.text = password
    }

    fun setLockInput(lock: Boolean) {
        binding.passwordOneFieldView.isEnabled = !lock
        binding.passwordTwoFieldView.isEnabled = !lock
    }

    /**
     * Clearing the input fires the watcher, so the rule labels drop back to their neutral state.
     */
    fun cleanInputFieldView() {
        for (field in listOf(binding.passwordOneFieldView, binding.passwordTwoFieldView)) {
            field.getInput().text = null
            field.hideError()
        }
    }

    // подсвечиваем правила пароля и сообщаем, годится ли он
    private fun checkPassword() {
        val password = getPassword1()
        var isValid = true
        // Every rule is evaluated even after one fails, so all labels are recoloured. An empty
        // password still computes results, but every label is shown as NONE.
        for ((pattern, textView) in rules) {
            pattern.result = pattern.pattern!!.matcher(password).matches()
            isValid = isValid && pattern.result
            val state = when {
                password.isEmpty() -> NewPasswordRuleState.NONE
                pattern.result -> NewPasswordRuleState.SUCCESS
                else -> NewPasswordRuleState.ERROR
            }
            textView.setTextColor(ContextCompat.getColor(context, state.color))
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(state.iconDrawable, 0, 0, 0)
        }
        // The mismatch error appears only once the second field has text, so no warning shows
        // before the user starts repeating the password. Two empty fields count as equal.
        val equal = NewPasswordPattern.IsEqualPasswords(password == getPassword2())
        if (equal.result || getPassword2().isEmpty()) binding.passwordTwoFieldView.hideError()
        else binding.passwordTwoFieldView.showError(context.getString(equal.fieldErrorTextId))
        // This runs on every edit, so the listener can receive the same value many times in a row.
        onValidListener?.newPasswordListener(isValid && equal.result)
    }
}
