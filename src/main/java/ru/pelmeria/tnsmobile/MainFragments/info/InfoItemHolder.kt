/*
 * Binds one value row of the info list: an icon, an optional label and a value, with the label and
 * value rendered from HTML. The init block tags the holder as TYPE_ITEM and looks up its four
 * views. The adapter then calls setValue on each bind, and setBackground(null) on the last row of
 * a group.
 */
package ru.pelmeria.tnsmobile.MainFragments.info

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ru.pelmeria.tnsmobile.R

class InfoItemHolder(itemView: View) : InfoHolder(itemView) {
    val ivIcon: ImageView
    val tvLabel: TextView
    var tvValue: TextView
    var llValue: LinearLayout

    fun setValue(iconId: Int, label: String?, value: String?) {
        ivIcon.setImageResource(iconId)
        // A null or empty label hides the label view. The else branch sets it back to VISIBLE
        // because a recycled holder may still have it hidden from an earlier row.
        if (label == null || label.isEmpty()) {
            tvLabel.visibility = View.GONE
        } else {
            tvLabel.text = Html.fromHtml(label)
            tvLabel.visibility = View.VISIBLE
        }
        tvValue.text = Html.fromHtml(value)
    }

    fun setBackground(background: Drawable?) {
        llValue.background = background
    }

    init {
        // InfoAdapter.onBindViewHolder checks this type before casting the holder to this class.
        type = TYPE_ITEM
        ivIcon = itemView.findViewById(R.id.fragment_info_item_value_icon)
        tvLabel = itemView.findViewById(R.id.fragment_info_item_value_label)
        tvValue = itemView.findViewById(R.id.fragment_info_item_value)
        llValue = itemView.findViewById(R.id.fragment_info_item_value_layout)
    }
}
