/*
 * Shows account information as a list. loadInfo asks TnsAPI for an InfoModel, and showData
 * flattens its sections into rows: one header row per section, followed by one item row per
 * label/value pair. Loading starts when the view is created and runs again on each swipe refresh
 * through refreshFragment. The binding exists only between onCreateView and onDestroyView.
 */
package ru.pelmeria.tnsmobile.MainFragments.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import ru.pelmeria.tnsapi.Model.InfoModel
import ru.pelmeria.tnsapi.TnsNetCallback
import ru.pelmeria.tnsmobile.BasePresenter
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.TnsFragment
import ru.pelmeria.tnsmobile.databinding.FragmentInfoBinding

/**
 * Информация о лицевом счёте
 */
class InfoFragment : TnsFragment<BasePresenter<*, *>>() {

    private var _binding: FragmentInfoBinding? = null

    /**
     * Passed to InfoAdapter once; showData clears and refills this same list and then calls
     * notifyDataSetChanged rather than building a new adapter.
     */
    private val rows = ArrayList<InfoRowModel>()

    val mainActivity: MainActivity
        get() = activity as MainActivity

    override fun onStart() {
        super.onStart()
        mainActivity.initSimpleGamburgerToolbar(getString(R.string.Info_page_toolbar_title))
    }

    override fun onResume() {
        super.onResume()
        // Pull-to-refresh is enabled here because this screen answers it through refreshFragment.
        mainActivity.swipeRefreshLayout.isEnabled = true
        mainActivity.navigationView?.menu?.findItem(R.id.nav_info)?.isChecked = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInfoBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding!!.fragmentInfoInformation.layoutManager = LinearLayoutManager(context)
        _binding!!.fragmentInfoInformation.adapter = InfoAdapter(this, rows)
        loadInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun refreshFragment() {
        loadInfo()
    }

    private fun loadInfo() {
        try {
            mainActivity.swipeRefreshLayout.isRefreshing = true
            // The answer may arrive after the fragment has left its activity, so the callback
            // returns early when activity is null, before mainActivity is cast.
            // checkErrorUpdateApp runs before the success check; when it returns true, the data is
            // neither shown nor reported as an error.
            mainActivity.tnsApi.getInfo(TnsNetCallback<InfoModel> { isSuccess, data ->
                if (activity == null) return@TnsNetCallback
                mainActivity.swipeRefreshLayout.isRefreshing = false
                if (checkErrorUpdateApp(data)) return@TnsNetCallback
                if (isSuccess) showData(data)
                else showError(data.errorMessage)
            })
        } catch (e: Exception) {
            // Exceptions thrown while starting the request, not inside the callback, stop the
            // spinner and show their message as a toast.
            mainActivity.swipeRefreshLayout.isRefreshing = false
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showData(model: InfoModel) {
        // Clearing first means a repeated refresh replaces rows instead of appending to them. Null
        // sections or null row lists are skipped, so a model without sections yields an empty
        // list.
        rows.clear()
        model.sections?.forEach { section ->
            rows.add(InfoRowModel(InfoHolder.TYPE_HEADER, section.header))
            section.rows?.forEach {
                rows.add(InfoRowModel(InfoHolder.TYPE_ITEM, it.label, it.value, R.drawable.ic_info_black_24dp))
            }
        }
        // This null-checked chain covers the case where the view was destroyed before the answer
        // came: the list is still refilled, but nothing is redrawn.
        _binding?.fragmentInfoInformation?.adapter?.notifyDataSetChanged()
    }
}
