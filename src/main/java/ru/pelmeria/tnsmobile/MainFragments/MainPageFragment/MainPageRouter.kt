/*
 * Navigation contract for the main page: opens the ad screen for a banner.
 */
package ru.pelmeria.tnsmobile.MainFragments.MainPageFragment

import ru.pelmeria.tnsapi.Model.BannersApiModel

interface MainPageRouter {

    fun toAdScreen(banner: BannersApiModel.BannerData)

}
