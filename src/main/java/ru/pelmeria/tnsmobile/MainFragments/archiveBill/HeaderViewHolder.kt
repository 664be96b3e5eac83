/*
 * Holds a header row and shows the row's value formatted into the year tab string.
 */
package ru.pelmeria.tnsmobile.MainFragments.archiveBill

import android.content.Context
import android.view.View
import android.widget.TextView

import ru.pelmeria.tnsmobile.R

internal class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {

    val tvHeader: TextView

    override fun bind(item: ArchiveBillRowModel, context: Context) {

        tvHeader.text = context.getString(R.string.Tickets_list_year_tab, item.value)
    }

    init {
        tvHeader = itemView.findViewById(R.id.fragment_archive_bill_row_header)
        // Type 0 marks this holder as a header.
        type = 0

    }

}
