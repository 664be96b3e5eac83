/*
 * Holds a month row of the archive list and reports taps through the adapter's callback, passing
 * the model that was last bound.
 */
package ru.pelmeria.tnsmobile.MainFragments.archiveBill

import android.content.Context
import android.view.View
import android.widget.TextView

import ru.pelmeria.tnsmobile.R

internal class ItemViewHolder(itemView: View, val onClickkCallback: Adapter.OnClickItemCallback) : ViewHolder(itemView) {

        val tvMonth: TextView
        private lateinit var currentItem: ArchiveBillRowItemModel

        init {

            tvMonth = itemView.findViewById(R.id.fragment_archive_bill_row_item_value)

            this.type = 1

            // The listener relies on bind having set currentItem, because a tap before any bind
            // would throw on the lateinit field.
            itemView.setOnClickListener{
                onClickkCallback.execute(currentItem)
            }
        }

        override fun bind(item: ArchiveBillRowModel, context: Context) {
            
            // Only item rows may be bound here, since a header model would fail this cast.
            val model = item as ArchiveBillRowItemModel
            
            // The first item has no top border, and every later item gets one.
            if (model.isFirst){
                tvMonth.background = null
            } else{
                tvMonth.background = context.getDrawable(R.drawable.top_border)
            }

            currentItem = model
            tvMonth.text = item.value
            
        }
}
