package ru.pelmeria.tnsapi.Model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на запрос/изменение запрета входа без пароля
 */
class BanWithoutAuthModel : SimpleServerData()
{
    // вход без пароля запрещён
    @SerializedName("on")
    var isOn: Boolean = false
}
