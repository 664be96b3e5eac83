/*
 * Row holder for section headers: it marks itself as TYPE_HEADER and binds the header text, which
 * may be null, into its single TextView.
 */
package ru.pelmeria.tnsmobile.MainFragments.info

import android.view.View
import android.widget.TextView

import ru.pelmeria.tnsmobile.R

class InfoHeaderHolder(itemView: View) : InfoHolder(itemView) {
    val tvHeader: TextView

    fun setHeader(header: String?) {
        tvHeader.text = header
    }

    init {
        type = TYPE_HEADER
        tvHeader = itemView.findViewById(R.id.fragment_info_item_header)
    }
}
