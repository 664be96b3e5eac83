/*
 * Describes a server response that adds a list of notifications to SimpleServerData. Each
 * notification carries an icon, a message and zero or more buttons, and each button has a type and
 * a title.
 */
package ru.pelmeria.tnsapi.Model

import com.google.gson.annotations.SerializedName

class NotificationsApiModel : SimpleServerData() {
    @SerializedName("notifications")
    val notifications: List<Notification> = listOf()

    @Suppress("CanBePrimaryConstructorProperty")
    data class Notification(
            @SerializedName("icon")
            val icon: String,

            @SerializedName("message")
            val message: String,

            @SerializedName("buttons")
            val buttons: List<Button> = listOf()
    )

    data class Button(
            @SerializedName("type")
            val type: String,

            @SerializedName("title")
            val title: String
    )
}
