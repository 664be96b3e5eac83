/*
 * Gson reply holding the current billing notifications; the list starts empty, so a reply without
 * the key yields an empty list.
 */
package ru.pelmeria.tnsapi.Model

import com.google.gson.annotations.SerializedName

/**
 * Текущие биллинговые (важные) уведомления
 */
class LoadBillingNotificationsData : SimpleServerData()
{
    @SerializedName("notification_list")
    var notificationList: List<BillingNotificationModel> = ArrayList()

    override fun toString(): String
    {
        return super.toString() + "; notificationList = $notificationList;"
    }
}
