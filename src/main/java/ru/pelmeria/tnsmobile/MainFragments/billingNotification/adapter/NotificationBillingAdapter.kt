/*
 * Shows a RecyclerView list that mixes separator headers and notification rows. getItemViewType
 * picks a type constant from each element's class, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder casts the element back for that holder. updateList replaces the
 * whole list and redraws it. Tapping a row opens its file through PdfOpenerPresenter.
 */
package ru.pelmeria.tnsmobile.MainFragments.billingNotification.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.MainFragments.pdfUrlOpener.PdfOpenerPresenter
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.BillingNotificationHeaderBinding
import ru.pelmeria.tnsmobile.databinding.BillingNotificationItemBinding

/**
 * Адаптер для списка уведомлений
 */
class NotificationBillingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both getItemViewType and onCreateViewHolder use these constants, so they must stay distinct.
     */
    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_HEADER = 0
    }

    /**
     * Typed as Any, so nothing checks elements when they are added; any element that is neither
     * Item nor Header makes getItemViewType throw when its row is laid out.
     */
    private val itemList = mutableListOf<Any>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> ItemViewHolder(
                BillingNotificationItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            TYPE_HEADER -> HeaderViewHolder(
                BillingNotificationHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Не верный viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // The cast holds because getItemViewType chose this holder's type from the same
            // element's class.
            holder.bind(itemList[position] as NotificationBillingDataItem.Item)
        } else if (holder is HeaderViewHolder) {
            holder.bind(itemList[position] as NotificationBillingDataItem.Header)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (itemList[position]) {
            is NotificationBillingDataItem.Item -> TYPE_ITEM
            is NotificationBillingDataItem.Header -> TYPE_HEADER
            else -> throw IllegalArgumentException("Не верный тип")
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later additions or removals in the
     * caller's list are not shown. notifyDataSetChanged then rebinds every row, with no per-item
     * animation.
     */
    fun updateList(updateList: List<Any>) {
        itemList.clear()
        itemList.addAll(updateList)
        notifyDataSetChanged()
    }

    class ItemViewHolder(private val itemBinding: BillingNotificationItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: NotificationBillingDataItem.Item) {
            with(itemBinding) {
                title.text = item.text

                // Status 1 gives the light red background. Status 2 and any other value give the
                // white one.
                host.background = when (item.status) {
                    1 -> host.context.getDrawable(R.color.light_red)
                    2 -> host.context.getDrawable(R.color.backgroundWhite)
                    else -> host.context.getDrawable(R.color.backgroundWhite)
                }

                // Each tap builds a new presenter and casts the row's context to MainActivity, so
                // rows only open when that activity is their context.
                host.setOnClickListener {
                    PdfOpenerPresenter(host.context as MainActivity).openPdfFragment(
                        pdfUrl = item.fileUrl,
                        id = item.messageID,
                        cachePath = item.text
                    )
                }
            }
        }
    }

    class HeaderViewHolder(private val headerBinding: BillingNotificationHeaderBinding) :
        RecyclerView.ViewHolder(headerBinding.root) {

        fun bind(header: NotificationBillingDataItem.Header) {
            with(headerBinding) {
                textSeparator.text = header.text
            }
        }
    }
}
