/*
 * Lists billing notifications in two sections, not yet read and read, loaded from the API for the
 * activity's current account on view creation and on each refresh. The network callback discards
 * its result once the view is gone. Otherwise it stops the shared refresh spinner and lets
 * checkErrorUpdateApp intercept an outdated-app response before showing data or an error message.
 * Notifications are flattened into header and item entries for NotificationBillingAdapter.
 */
package ru.pelmeria.tnsmobile.MainFragments.billingNotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import ru.pelmeria.tnsapi.Model.BillingNotificationModel
import ru.pelmeria.tnsapi.Model.LoadBillingNotificationsData
import ru.pelmeria.tnsapi.TnsNetCallback
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.MainFragments.MainPageFragment.MainPagePresenter
import ru.pelmeria.tnsmobile.MainFragments.billingNotification.adapter.NotificationBillingAdapter
import ru.pelmeria.tnsmobile.MainFragments.billingNotification.adapter.NotificationBillingDataItem
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.TnsFragment
import ru.pelmeria.tnsmobile.databinding.FragmentBillingNotificationBinding

/**
 * Список важных (биллинговых) уведомлений: сначала новые, потом прочитанные
 */
class BillingNotificationFragment : TnsFragment<MainPagePresenter>() {

    /**
     * Nullable backing binding: null after onDestroyView, which the network callback checks.
     */
    private var _binding: FragmentBillingNotificationBinding? = null

    /**
     * Kept across view recreation and reattached in onViewCreated.
     */
    private val adapter = NotificationBillingAdapter()

    val mainActivity: MainActivity
        get() = activity as MainActivity

    override fun onStart() {
        super.onStart()
        mainActivity.initSimpleGamburgerToolbar(getString(R.string.BillingNotifications_toolbar_title))
    }

    override fun onResume() {
        super.onResume()
        mainActivity.swipeRefreshLayout.isEnabled = true
        // Safe calls let this step be skipped when the navigation view or the menu item is absent.
        mainActivity.navigationView?.menu?.findItem(R.id.nav_billing_notifications)?.isChecked = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBillingNotificationBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding!!.notificationsList.layoutManager = LinearLayoutManager(context)
        _binding!!.notificationsList.adapter = adapter
        loadNotifications()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun refreshFragment() {
        loadNotifications()
    }

    private fun loadNotifications() {
        try {
            // The spinner starts before the request; the callback or the catch block stops it.
            mainActivity.swipeRefreshLayout.isRefreshing = true
            mainActivity.tnsApi.getBillingNotifications(mainActivity.ls, TnsNetCallback<LoadBillingNotificationsData> { isSuccess, data ->
                if (_binding == null) return@TnsNetCallback
                mainActivity.swipeRefreshLayout.isRefreshing = false
                if (checkErrorUpdateApp(data)) return@TnsNetCallback
                if (isSuccess) showNotifications(data.notificationList)
                else showError(data.errorMessage)
            })
        } catch (e: Exception) {
            mainActivity.swipeRefreshLayout.isRefreshing = false
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    // статус 2 - прочитано
    private fun showNotifications(notifications: List<BillingNotificationModel>) {
        val items = mutableListOf<Any>()
        // partition puts every status other than 2 first and status 2 second, and zip pairs the
        // two lists with their headers. The filter drops an empty section so no header appears
        // alone. Statuses [0, 2, 1] give: new header, items 0 and 1, read header, item 2.
        notifications.partition { it.status != 2 }.toList()
            .zip(listOf(R.string.BillingNotifications_new, R.string.BillingNotifications_read))
            .filter { it.first.isNotEmpty() }
            .forEach { (group, header) ->
                items.add(NotificationBillingDataItem.Header(getString(header)))
                group.forEach {
                    // Null text or file URL become empty strings for the adapter.
                    items.add(NotificationBillingDataItem.Item(it.messageId, it.text ?: "", it.fileUrl ?: "", it.status))
                }
            }
        adapter.updateList(items)
        // The empty-list placeholder appears only when both sections were empty.
        _binding!!.emptyListHost.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}
