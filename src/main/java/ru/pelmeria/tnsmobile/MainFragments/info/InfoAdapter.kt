/*
 * Shows a list of InfoRowModel rows in a RecyclerView, using each row's type as the view type so
 * that header rows get the header layout and all other rows get the value layout.
 * onCreateViewHolder picks the holder class from the view type, and onBindViewHolder casts back by
 * holder.type, so the two checks must stay in agreement.
 */
package ru.pelmeria.tnsmobile.MainFragments.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.pelmeria.tnsmobile.R

class InfoAdapter(infoFragment: InfoFragment, val mInfoRowModels: List<InfoRowModel>) :
    RecyclerView.Adapter<InfoHolder>() {
    val inflater: LayoutInflater

    /**
     * Because the view type is the row's own type, RecyclerView only reuses a holder for rows of
     * the same type, which is what makes the casts in onBindViewHolder hold.
     */
    override fun getItemViewType(position: Int): Int {
        return mInfoRowModels[position].type
    }

    /**
     * Any view type other than TYPE_HEADER gets the value layout and an InfoItemHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHolder {
        val holder: InfoHolder
        if (viewType == InfoHolder.TYPE_HEADER) {
            val view = inflater.inflate(R.layout.fragment_info_item_header, parent, false)
            holder = InfoHeaderHolder(view)
        } else {
            val view = inflater.inflate(R.layout.fragment_info_item_value, parent, false)
            holder = InfoItemHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return mInfoRowModels.size
    }

    /**
     * The size check comes first, so position + 1 is never read past the end. For example, with
     * rows [header, item, item], position 2 is last and loses its background, while position 1 is
     * followed by an item and keeps it.
     */
    override fun onBindViewHolder(holder: InfoHolder, position: Int) {
        if (holder.type == InfoHolder.TYPE_HEADER) {
            (holder as InfoHeaderHolder).setHeader(mInfoRowModels[position].label)
        } else {
            val value = holder as InfoItemHolder
            value.setValue(
                mInfoRowModels[position].iconId,
                mInfoRowModels[position].label,
                mInfoRowModels[position].value
            )
            // The last item of a group is drawn without its background
            if (position == mInfoRowModels.size - 1 || mInfoRowModels[position + 1].type == InfoHolder.TYPE_HEADER) {
                value.setBackground(null)
            }
        }
    }

    /**
     * The inflater comes from the fragment's context at construction time.
     */
    init {
        inflater = LayoutInflater.from(infoFragment.context)
    }
}
