/*
 * Defines the two row kinds the adapter draws: a notification Item, with file link and status, and
 * a separator Header.
 */
package ru.pelmeria.tnsmobile.MainFragments.billingNotification.adapter

sealed class NotificationBillingDataItem {
    data class Item(
        val messageID: Int,
        val text: String,
        val fileUrl: String,
        val status: Int
    ) : NotificationBillingDataItem()

    data class Header(
        val text: String
    ) : NotificationBillingDataItem()
}
