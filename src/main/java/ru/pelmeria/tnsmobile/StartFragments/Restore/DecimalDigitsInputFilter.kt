package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.text.InputFilter
import android.text.Spanned

/** Наибольшая сумма оплаты при восстановлении доступа, ₽ */
const val MAX_PAYMENT_SUM = 100000

/**
 * Сумма в рублях: не больше двух знаков после точки
 */
class DecimalDigitsInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        return if (result.matches(Regex("^\\d*(\\.\\d{0,2})?$"))) null else ""
    }
}
