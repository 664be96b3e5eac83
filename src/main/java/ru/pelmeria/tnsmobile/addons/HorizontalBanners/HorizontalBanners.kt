package ru.pelmeria.tnsmobile.addons.HorizontalBanners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.pelmeria.tnsmobile.databinding.BannersHorizontalBinding

class HorizontalBanners(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {

	private val binding = BannersHorizontalBinding.inflate(LayoutInflater.from(context), this, true)
}
