/*
 * Display states for a password rule, each pairing a text color resource with a check-circle
 * drawable. NONE uses the platform tab_indicator_text color.
 */
package ru.pelmeria.tnsmobile.addons

import ru.pelmeria.tnsmobile.R

sealed class NewPasswordRuleState(val color: Int, val iconDrawable: Int) {
    object ERROR : NewPasswordRuleState(R.color.colorTextRed, R.drawable.ic_check_circle_24_red)
    object SUCCESS :
        NewPasswordRuleState(R.color.colorTextBlackHigh, R.drawable.ic_check_circle_24_green)

    object NONE :
        NewPasswordRuleState(android.R.color.tab_indicator_text, R.drawable.ic_check_circle_24_gray)
}
