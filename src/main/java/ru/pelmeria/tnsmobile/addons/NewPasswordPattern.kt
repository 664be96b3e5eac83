/*
 * A closed set of new-password rules. Each rule pairs an optional regex with an importance number
 * and an error string resource, plus a mutable result flag for the rule's outcome. The rule
 * objects are singletons, so their result flags are shared by every user. IsEqualPasswords is
 * instead built per check, with no pattern and the caller's comparison preset as its result.
 */
package ru.pelmeria.tnsmobile.addons

import java.util.regex.Pattern

import ru.pelmeria.tnsmobile.R

sealed class NewPasswordPattern(
    val pattern: Pattern?,
    val importance: Int,
    val fieldErrorTextId: Int = -1,
    var result: Boolean = false
) {

    /**
     * The length bounds come from the companion constants, 8 and 50, and `.` does not match line
     * terminators.
     */
    object Length : NewPasswordPattern(
        Pattern.compile(".{$MIN_PASSWORD_LENGTH,$MAX_PASSWORD_LENGTH}"),
        6,
        R.string.OptionsPasswordFragment_number_digits_helper_fv
    )

    object Numbers : NewPasswordPattern(
        Pattern.compile(".*[0-9].*"),
        1,
        R.string.OptionsPasswordFragment_digits_helper_fv
    )

    object LowerLetters : NewPasswordPattern(
        Pattern.compile(".*[a-z].*"),
        2,
        R.string.OptionsPasswordFragment_lower_letters_helper_fv
    )

    object CapitalLetters : NewPasswordPattern(
        Pattern.compile(".*[A-Z].*"),
        3,
        R.string.OptionsPasswordFragment_capital_letters_helper_fv
    )

    object SpecialChars : NewPasswordPattern(
        Pattern.compile(".*[!@#\$%^&*()~`\\-=_+\\[\\]{}|:;',./<>?].*"),
        4,
        R.string.OptionsPasswordFragment_chars_helper_fv
    )

    /**
     * Anchored with ^, $ and +, so every character must be an ASCII digit, an ASCII letter or a
     * listed symbol. For example, a space or a Cyrillic letter fails this rule, and so does an
     * empty input.
     */
    object OtherChars : NewPasswordPattern(
        Pattern.compile("^[0-9A-Za-z!@#\$%^&*()~`\\-=_+\\[\\]{}|:;',./<>?]+\$"),
        5,
        R.string.OptionsPasswordFragment_password_wrong_input
    )

    /**
     * Has no pattern, since its result is just the equality computed by the caller.
     */
    class IsEqualPasswords(isEqual: Boolean) : NewPasswordPattern(
        null,
        7,
        R.string.OptionsNewPasswordPasswordsNotEquals,
        isEqual
    )

    companion object {
        const val MIN_PASSWORD_LENGTH = 8
        const val MAX_PASSWORD_LENGTH = 50
    }
}
