/*
 * A horizontal pager of banner cards that hides itself when there are no banners. Assigning
 * banners replaces the pager adapter with one built from the list. Each page renders the banner's
 * HTML content, uses its background colour when that colour parses, and reports taps to the
 * listener set through setOnBannerClickListener.
 */
package ru.pelmeria.tnsmobile.addons.HorizontalBanners

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ru.pelmeria.tnsapi.Model.BannersApiModel
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.BannersHorizontalBinding
import ru.pelmeria.tnsmobile.databinding.HorizontalBannerItemBinding

class HorizontalBanners(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

	private val binding = BannersHorizontalBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * Looked up by id after the binding has inflated the layout into this view.
	 */
	private val pager: ViewPager2 = findViewById(R.id.vpBannersList)

	private var onBannerClickListener: ((BannersApiModel.BannerData) -> Unit)? = null

	var banners: List<BannersApiModel.BannerData>? = null
		set(value) {
			field = value
			// A null list and an empty list both hide the block, and both still install an empty
			// adapter.
			visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
			pager.adapter = BannersAdapter(value ?: listOf())
		}

	fun setOnBannerClickListener(onBannerClickListener: ((BannersApiModel.BannerData) -> Unit)?) {
		this.onBannerClickListener = onBannerClickListener
	}

	/**
	 * This is an inner class, so it reaches the outer context and listener field. The listener is
	 * read at tap time, so setting it after the banners still takes effect.
	 */
	private inner class BannersAdapter(val items: List<BannersApiModel.BannerData>): RecyclerView.Adapter<BannerHolder>() {
		override fun getItemCount(): Int = items.size

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
			val item = HorizontalBannerItemBinding.inflate(LayoutInflater.from(context), parent, false)
			// страницы ViewPager2 должны занимать его целиком
			item.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			return BannerHolder(item)
		}

		override fun onBindViewHolder(holder: BannerHolder, position: Int) {
			val banner = items[position]
			holder.item.tvBody.text = Html.fromHtml(banner.content)
			// Color.parseColor throws on a null or malformed value. runCatching drops that
			// failure, and the card keeps whatever background it already has.
			runCatching { Color.parseColor(banner.backgroundColor) }.onSuccess { holder.item.vpBannerCardView.setCardBackgroundColor(it) }
			holder.item.root.setOnClickListener { onBannerClickListener?.invoke(banner) }
		}
	}

	private class BannerHolder(val item: HorizontalBannerItemBinding): RecyclerView.ViewHolder(item.root)
}
