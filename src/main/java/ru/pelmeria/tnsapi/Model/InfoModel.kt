package ru.pelmeria.tnsapi.Model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на запрос информации о лицевом счёте
 */
class InfoModel : SimpleServerData()
{
    // блоки информации: заголовок и строки «подпись - значение»
    @SerializedName("sections")
    var sections: List<Section>? = null

    class Section(
            @SerializedName("header")
            val header: String?,
            @SerializedName("rows")
            val rows: List<Row>?
    )

    class Row(
            @SerializedName("label")
            val label: String?,
            @SerializedName("value")
            val value: String?
    )
}
