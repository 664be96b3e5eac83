/*
 * Opens the ad screen by swapping the fragment in containerId for an AdFragment built from the
 * mapped banner data.
 */
package ru.pelmeria.tnsmobile.MainFragments.MainPageFragment

import androidx.fragment.app.FragmentManager

import ru.pelmeria.tnsapi.Model.BannersApiModel
import ru.pelmeria.tnsmobile.addons.ad.AdDataMapper
import ru.pelmeria.tnsmobile.addons.ad.AdFragment

class MainPageRouterImpl(
        val fragmentManager: FragmentManager,
        val containerId: Int
)  : MainPageRouter {

    override fun toAdScreen(banner: BannersApiModel.BannerData) {
        fragmentManager.beginTransaction()
                .setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(containerId,  AdFragment.newInstance(AdDataMapper().map(banner)))
                .addToBackStack(AdFragment::class.simpleName)
                .commit()
    }
}
