/*
 * Describes the server's banner list for Gson. It is a nullable list of BannerData entries, and
 * each entry may nest an AdvertismentContent with its own image, header, message and button text.
 */
package ru.pelmeria.tnsapi.Model

import com.google.gson.annotations.SerializedName

class BannersApiModel : SimpleServerData()
{
    @SerializedName("banners")
    var banners: List<BannerData>? = null

    /**
     * Hyphenated JSON keys such as background-color and adv-content map onto camel-case
     * properties. action and data may be null, and a null advContent means the banner has no
     * advertisement block.
     */
    data class BannerData(
            @SerializedName("image")
            val image: String,
            @SerializedName("content")
            val content: String,
            @SerializedName("ymetrika")
            val ymetrika: String = "",
            @SerializedName("action")
            val action: String?,
            @SerializedName("data")
            val data: String?,
            @SerializedName("background-color")
            val backgroundColor: String = "#E7ECF3",
            @SerializedName("adv-content")
            val advContent: AdvertismentContent? = null
    )

    data class AdvertismentContent(
            @SerializedName("image")
            val image: String,
            @SerializedName("header")
            val header: String,
            @SerializedName("message")
            val message: String,
            @SerializedName("button-text")
            val buttonText: String
    )
}
