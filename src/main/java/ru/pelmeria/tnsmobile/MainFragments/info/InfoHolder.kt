/*
 * Base row holder for the info list; type defaults to TYPE_ITEM (1), and header holders set it to
 * TYPE_HEADER (0).
 */
package ru.pelmeria.tnsmobile.MainFragments.info

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var type: Int = TYPE_ITEM

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
