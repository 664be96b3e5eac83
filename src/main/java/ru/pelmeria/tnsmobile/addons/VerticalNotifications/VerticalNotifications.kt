/*
 * Collapsible notification panel. Assigning notifications calls update: an empty list hides the
 * whole view, a single notification is shown without the header, and several get a header with the
 * count whose click expands or collapses the list. The collapsed flag is shared by update, the
 * arrow and the animation. animateCollapse swaps the live list for a bitmap snapshot while the
 * frame height animates, then flips collapsed and puts the list back. The item click listener is
 * read only when update builds the adapter, so set it before assigning notifications.
 */
package ru.pelmeria.tnsmobile.addons.VerticalNotifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelmeria.tnsapi.Model.NotificationsApiModel
import ru.pelmeria.tnsmobile.databinding.NotificationVerticalBinding

class VerticalNotifications(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {

	private val binding = NotificationVerticalBinding.inflate(LayoutInflater.from(context), this, true)

	var notifications: List<NotificationsApiModel.Notification>? = null
			set(value) {
				field = value
				update()
			}

	private var onItemClickListener: ((NotificationsApiModel.Button) -> Unit)? = null

	/**
	 * True means the list frame is hidden behind the header. animateCollapse flips it only when
	 * its animation ends, and update resets it to true for zero or one notification.
	 */
	private var collapsed = true

	val headerOnClickListener = OnClickListener {
		animateCollapse()
	}

	init {
		binding.rvNotificationsList.layoutManager = LinearLayoutManager(context)
		binding.rlHeader.setOnClickListener(headerOnClickListener)
		update()
	}

	/**
	 * Draws the list's current content into an ARGB bitmap of the given size and wraps it in an
	 * image that stretches to fill its parent, so the snapshot squeezes along with the frame as it
	 * animates.
	 */
	private fun getBufImage(w: Int, h: Int): ImageView {
		val imageView = ImageView(context)
		imageView.layoutParams = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		)
		imageView.scaleType = ImageView.ScaleType.FIT_XY
		val b = Bitmap.createBitmap(
				context.resources.displayMetrics,
				w,
				h,
				Bitmap.Config.ARGB_8888
		)
		val c = Canvas(b)
		binding.rvNotificationsList.draw(c)
		imageView.setImageBitmap(b)

		return imageView
	}

	private fun setArrowRotation() {
		if (collapsed) {
			binding.ivArrow.rotation = 0f
		} else {
			binding.ivArrow.rotation = 180f
		}
	}

	private fun animateCollapse() {
		// Measures the list at the root's width with unbounded height, giving its full content
		// height even while its frame is gone.
		val wMeasureSpec = MeasureSpec.makeMeasureSpec(binding.root.width,  MeasureSpec.AT_MOST)
		val hMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
		binding.rvNotificationsList.measure(wMeasureSpec, hMeasureSpec)

		val targetHeight = binding.rvNotificationsList.measuredHeight

		// Imposter
		val buf = getBufImage(binding.rvNotificationsList.measuredWidth, binding.rvNotificationsList.measuredHeight)
		// While the snapshot fills the frame, the live list is detached from it. onAnimationEnd
		// puts it back.
		binding.flNotificationsList.removeAllViews()
		binding.flNotificationsList.addView(buf)

		val a = object : Animation() {

			override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
				// At the end the height returns to wrap content. Before that, with targetHeight
				// 400 and interpolatedTime 0.25, expanding gives height 100 and arrow 45 degrees,
				// while collapsing gives 300 and 135.
				if (interpolatedTime >= 1) {
					binding.flNotificationsList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
				} else {
					if (collapsed) {
						binding.flNotificationsList.layoutParams.height = (targetHeight*interpolatedTime).toInt()
						binding.ivArrow.rotation = interpolatedTime*180
					} else {
						binding.flNotificationsList.layoutParams.height = (targetHeight*(1-interpolatedTime)).toInt()
						binding.ivArrow.rotation = (1-interpolatedTime)*180
					}
				}
				binding.root.requestLayout()
			}

			override fun willChangeBounds(): Boolean {
				return true
			}
		}

		a.setAnimationListener(object : Animation.AnimationListener {

			override fun onAnimationStart(animation: Animation) {
				// The frame is gone while collapsed, so it must be shown before it grows from
				// zero.
				binding.flNotificationsList.visibility = VISIBLE
			}

			override fun onAnimationEnd(animation: Animation) {
				// collapsed is flipped only here, so during the animation it still holds the
				// starting state that applyTransformation reads.
				collapsed = ! collapsed
				setArrowRotation()
				binding.flNotificationsList.visibility = if (collapsed) GONE else VISIBLE
				binding.flNotificationsList.removeAllViews()
				binding.flNotificationsList.addView(binding.rvNotificationsList)
				binding.root.requestLayout()
			}

			override fun onAnimationRepeat(animation: Animation) {}
		})

		a.duration = 300
		binding.flNotificationsList.startAnimation(a)
	}

	fun setOnItemClickListener(onItemClickListener: ((NotificationsApiModel.Button) -> Unit)?) {
		this.onItemClickListener = onItemClickListener
	}

	fun update() {
		if (isInEditMode) {
			visibility = VISIBLE
			collapsed = true
			binding.rvNotificationsList.adapter = null
			binding.flNotificationsList.visibility = GONE
		} else {
			if (!notifications.isNullOrEmpty()) {
				visibility = VISIBLE
				binding.rvNotificationsList.adapter = VerticalNotificationsAdapter(context, notifications, onItemClickListener)
				// Elvis binds tighter than ==, so this tests for exactly one notification. A
				// single one is always shown expanded with no header.
				if (notifications?.size ?: 0 == 1) {
					collapsed = true
					binding.rlHeader.visibility = GONE
					binding.flNotificationsList.visibility = VISIBLE
				} else {
					binding.rlHeader.visibility = VISIBLE
					binding.tvNotificationsCount.text = notifications?.size.toString()
					if (collapsed) binding.flNotificationsList.visibility = GONE
					else binding.flNotificationsList.visibility = VISIBLE
					setArrowRotation()
				}
			} else {
				// An empty or null list hides the whole view and resets collapsed, so the next
				// list with several items starts collapsed.
				visibility = GONE
				collapsed = true
				binding.rvNotificationsList.adapter = null
				binding.flNotificationsList.visibility = VISIBLE
			}
		}
	}
}
