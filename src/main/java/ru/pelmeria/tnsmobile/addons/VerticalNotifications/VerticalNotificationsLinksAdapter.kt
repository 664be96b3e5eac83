/*
 * Adapter for a notification's buttons. Each row's root view shows the button title, and a click
 * passes the bound button to the callback.
 */
package ru.pelmeria.tnsmobile.addons.VerticalNotifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.pelmeria.tnsapi.Model.NotificationsApiModel
import ru.pelmeria.tnsmobile.databinding.VerticalNotifyItemLinksBinding

class VerticalNotificationsLinksAdapter(private var context: Context, private val buttons: List<NotificationsApiModel.Button>?, private var onLinkClickCallback: (((NotificationsApiModel.Button) -> Unit)?)): RecyclerView.Adapter<VerticalNotificationsLinksAdapter.LinkHolder>() {
	private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

	override fun getItemCount(): Int {
		return buttons?.size ?: 0
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkHolder {
		val b: VerticalNotifyItemLinksBinding = VerticalNotifyItemLinksBinding.inflate(layoutInflater, parent, false)
		return LinkHolder(b)
	}

	override fun onBindViewHolder(holder: LinkHolder, position: Int) {
		holder.bind(buttons?.get(position))
	}

	inner class LinkHolder(var binded: VerticalNotifyItemLinksBinding): RecyclerView.ViewHolder(binded.root),
			View.OnClickListener {

		/**
		 * Set on every bind, so the click listener attached once per holder reports the button the
		 * row currently shows.
		 */
		private var button: NotificationsApiModel.Button? = null

		init {
			binded.root.setOnClickListener(this)
		}

		override fun onClick(v: View) {
			// Does nothing when no button is bound or no callback was given.
			onLinkClickCallback?.invoke(button ?: return)
		}

		fun bind(item: NotificationsApiModel.Button?) {
			button = item
			// A null button hides the row and leaves button null, so its clicks are ignored.
			if (item == null) binded.root.visibility = View.GONE
			else {
				binded.root.text = button?.title
				binded.root.visibility = View.VISIBLE
			}
		}

	}
}
