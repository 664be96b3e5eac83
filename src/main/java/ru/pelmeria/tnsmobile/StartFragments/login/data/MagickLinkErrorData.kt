package ru.pelmeria.tnsmobile.StartFragments.login.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Ответ на запрос ссылки для входа (magic link): её отправка или причина отказа
@Parcelize
data class MagickLinkErrorData(
    val result: Boolean = false,
    val ls: String = "",
    val errorHeader: String = "",
    val errorMessage: String = "",
    val showEmail: Boolean = false,
    val email: String = "",
    val iconId: Int = ERROR_ICON_STOP,
) : Parcelable {
    companion object {
        const val ERROR_ICON_WARNING = 1
        const val ERROR_ICON_STOP = 2
    }
}
