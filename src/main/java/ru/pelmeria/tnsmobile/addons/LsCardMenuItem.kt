/*
 * A clickable menu row that shows one DelegateLsCard. It inflates ls_card_menu_item, then fills
 * the icon from the card's avatar_type, the alias, and a label carrying slave_ls. A locked card is
 * shown faded and disabled. Clicks pass the card to the optional Procedure, but only while the row
 * is enabled.
 */
package ru.pelmeria.tnsmobile.addons

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import ru.pelmeria.tnsapi.Model.DelegateLsCard
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.R

class LsCardMenuItem(
    context: Context,
    var card: DelegateLsCard,
    onClickListener: Procedure<DelegateLsCard>?
) : RelativeLayout(context, null, 0, 0) {

    private lateinit var ivIcon: ImageView
    private lateinit var tvAlias: TextView
    private lateinit var tvLS: TextView

    /**
     * The View enabled flag is reused, with alpha mirroring it: 1 when enabled and 0.4 when
     * disabled.
     */
    var itemEnabled: Boolean
        set(value) {
            super.setEnabled(value)
            if (value) alpha = 1f
            else alpha = 0.4f
        }
        get() = super.isEnabled()

    var alias: CharSequence
        set(value) {
            tvAlias.text = value
        }
        get() = tvAlias.text

    fun setImageResource(resId: Int) {
        ivIcon.setImageResource(resId)
    }

    var ls: CharSequence
        set(value) {
            tvLS.text = value
        }
        get() = tvLS.text

    /**
     * Inflation must come before findViewById, and the lateinit views must be assigned before the
     * alias and ls setters run, because those setters write straight into the views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.ls_card_menu_item, this)
        ivIcon = findViewById(R.id.ls_card_menu_item__icon)
        tvAlias = findViewById(R.id.ls_card_menu_item__alias)
        tvLS = findViewById(R.id.ls_card_menu_item__ls)

        setImageResource(MainActivity.getItemIconResourceId(card.avatar_type))
        alias = card.alias
        ls = "ЛС: ${card.slave_ls}"

        itemEnabled = !card.isLocked

        // The listener is always installed, and itemEnabled is checked at click time. Toggling
        // itemEnabled later therefore takes effect without re-registering. A null Procedure makes
        // clicks do nothing.
        setOnClickListener {
            if (itemEnabled) {
                onClickListener?.execute(card)
            }
        }
    }
}
