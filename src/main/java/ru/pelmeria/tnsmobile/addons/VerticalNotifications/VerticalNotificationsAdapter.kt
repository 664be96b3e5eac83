/*
 * Recycler adapter for the notification list. Each row shows the message rendered from HTML, an
 * icon chosen from the icon field, and a nested list of the notification's buttons.
 */
package ru.pelmeria.tnsmobile.addons.VerticalNotifications

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pelmeria.tnsapi.Model.NotificationsApiModel
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.VerticalNotifyItemBinding

class VerticalNotificationsAdapter(private var context: Context, var notifications: List<NotificationsApiModel.Notification>?, val onItemClickCallback: (((NotificationsApiModel.Button) -> Unit)?) = null): RecyclerView.Adapter<VerticalNotificationsAdapter.NotificationsHolder>() {
	private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsHolder {
		val binded: VerticalNotifyItemBinding = VerticalNotifyItemBinding.inflate(layoutInflater, parent, false)
		return NotificationsHolder(binded)
	}

	override fun getItemCount(): Int {
		return notifications?.size ?: 0
	}

	override fun onBindViewHolder(holder: NotificationsHolder, position: Int) {
		holder.bind(notifications?.get(position))
	}

	inner class NotificationsHolder(var binded: VerticalNotifyItemBinding): RecyclerView.ViewHolder(binded.root) {
		fun bind(notification: NotificationsApiModel.Notification?) {
			// A null notification clears the text, the icon and the row click listener.
			if (notification == null) {
				binded.tvMessage.text = null
				binded.ivIcon.setBackgroundResource(0)
				binded.root.setOnClickListener(null)
			} else {
				binded.tvMessage.text = Html.fromHtml(notification.message)

				// Only the exact value "warning" gets the orange warning icon. Any other value
				// gets the red block icon.
				binded.ivIcon.setBackgroundResource(if (notification.icon == "warning") R.drawable.ic_warning_orange_24dp else R.drawable.ic_block_red_35dp)

				// Buttons get their own vertical list, whose adapter receives this adapter's
				// callback so link clicks reach the same listener. With no buttons, the list is
				// hidden and its adapter dropped so a recycled row shows no stale links.
				if (notification.buttons.size > 0) {
					binded.rlLinks.visibility = View.VISIBLE
					binded.rlLinks.layoutManager = LinearLayoutManager(context)
					binded.rlLinks.adapter = VerticalNotificationsLinksAdapter(
							context,
							notification.buttons,
							onItemClickCallback
					)
				} else {
					binded.rlLinks.visibility = View.GONE
					binded.rlLinks.adapter = null
				}
			}
		}
	}
}
