/*
 * Shows billing notifications in a RecyclerView. Each row displays the notification text. Tapping
 * a row passes the file URL, message id and title to a PdfOpenerPresenter built on the hosting
 * MainActivity. Assigning a new list refreshes every row.
 */
package ru.pelmeria.tnsmobile.addons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.pelmeria.tnsapi.Model.BillingNotificationModel
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.MainFragments.pdfUrlOpener.PdfOpenerPresenter
import ru.pelmeria.tnsmobile.databinding.BillingNotificationItemBinding

class BillingNotificationAdapterMainPage() :
        RecyclerView.Adapter<BillingNotificationAdapterMainPage.NotificationViewHolder>() {

    var notifications: List<BillingNotificationModel> = ArrayList()
        set(value) {
            field = value
            // Every assignment redraws all rows because no diffing is done, so assigning an equal
            // list still triggers a full refresh.
            notifyDataSetChanged()
        }

    class NotificationViewHolder(val binding: BillingNotificationItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding: BillingNotificationItemBinding = BillingNotificationItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)

        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // The position comes from the adapter, and getItemCount bounds it by the same list, so it
        // stays inside the current list.
        val model = notifications[position]
        val binding = holder.binding

        binding.title.text = model.text

        binding.host.setOnClickListener {
            // This cast requires the row's context to be a MainActivity. Any other host would
            // throw ClassCastException on the first tap.
            val mainActivity = it.context as MainActivity
            PdfOpenerPresenter(mainActivity).openPdfFragment(
                    model.fileUrl.toString(), model.messageId, model.title.toString()
            )
        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }
}
