/*
 * Turns a banner from the API model into the ad data that the ad screen shows.
 */
package ru.pelmeria.tnsmobile.addons.ad

import ru.pelmeria.tnsapi.Model.BannersApiModel
import ru.pelmeria.tnsmobile.addons.core.Mapper

class AdDataMapper : Mapper<BannersApiModel.BannerData, AdData> {
    override fun map(from: BannersApiModel.BannerData): AdData {
        // Throws when the banner has no content.
        val content = from.advContent!!
        return AdData(content.header, content.message, content.buttonText, from.action, from.data, from.ymetrika)
    }
}
