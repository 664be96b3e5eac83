/*
 * A plain icon-and-text menu row inflated from ls_card_simple_menu_item. Unlike LsCardMenuItem it
 * binds no data itself: callers set the text, icon and enabled state after construction. The
 * @JvmOverloads constructors let it be inflated from XML or built in code.
 */
package ru.pelmeria.tnsmobile.addons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import kotlin.jvm.JvmStatic

import ru.pelmeria.tnsmobile.R

class LsCardSimpleMenuItem @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var ivIcon: ImageView
    private lateinit var tvItemText: TextView

    var itemText: CharSequence
        set(value) {
            tvItemText.text = value
        }
        get() = tvItemText.text

    /**
     * Dims the row to alpha 0.4 when disabled and restores it to 1 when enabled, on top of the
     * normal View enabled flag.
     */
    var itemEnabled: Boolean
        get() = super.isEnabled()
        set(value) {
            super.setEnabled(value)
            if (value) alpha = 1f
            else alpha = 0.4f
        }

    fun setImageResource(resId: Int) {
        ivIcon.setImageResource(resId)
    }

    /**
     * The views are resolved here, so itemText and setImageResource work only once construction
     * has finished.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.ls_card_simple_menu_item, this)
        ivIcon = findViewById(R.id.ls_card_simple_menu_item__icon)
        tvItemText = findViewById(R.id.ls_card_simple_menu_item__item_text)
    }

    companion object {
        /**
         * Gives Java callers a static factory that uses the default attrs and style values.
         */
        @JvmStatic
        fun newInstance(context: Context): LsCardSimpleMenuItem =
            LsCardSimpleMenuItem(context)
    }
}
