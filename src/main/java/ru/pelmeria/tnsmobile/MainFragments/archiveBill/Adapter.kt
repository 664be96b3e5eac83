/*
 * RecyclerView adapter for the archive bill list, which holds header rows and month item rows in
 * one flat list. Each row's own type field becomes its view type. onCreateViewHolder maps that
 * type to a header or item holder, and binding is left to the holder's bind along with the
 * context. Item taps leave through OnClickItemCallback.
 */
package ru.pelmeria.tnsmobile.MainFragments.archiveBill

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.pelmeria.tnsmobile.MainFragments.info.InfoHolder
import ru.pelmeria.tnsmobile.R

internal class Adapter(
    val context: Context,
    private val archiveList: List<ArchiveBillRowModel>,
    val onItemClick: OnClickItemCallback
) : RecyclerView.Adapter<ViewHolder>() {


        val inflater: LayoutInflater = LayoutInflater.from(context)


        override fun getItemViewType(position: Int): Int {
            return run { archiveList[position].type }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Only a type equal to InfoHolder.TYPE_HEADER gets the header layout, and any other
            // value falls through to the item layout.
            return if (viewType == InfoHolder.TYPE_HEADER) {
                HeaderViewHolder(inflater.inflate(R.layout.fragment_archive_bill_row_header, parent, false))
            } else ItemViewHolder(inflater.inflate(R.layout.fragment_archive_bill_row_item, parent, false), onItemClick)

        }


        override fun getItemCount(): Int {
            return archiveList.size;
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(archiveList[position], context)
        }

        interface OnClickItemCallback{
            fun execute(item: ArchiveBillRowItemModel)
        }
    }
