package ru.pelmeria.tnsapi.Model

import com.google.gson.annotations.SerializedName

/**
 * Данные главной страницы
 */
class MainPageModel : SimpleServerData()
{
    // сумма к оплате (переплата - со знаком минус)
    @SerializedName("summ")
    var summ: String? = null

    @SerializedName("emailAndKvitStatusModel")
    var emailAndKvitStatus: EmailAndKvitStatusModel? = null

    override fun toString(): String
    {
        return super.toString() + "; summ = \"$summ\"; emailAndKvitStatus = $emailAndKvitStatus;"
    }
}
