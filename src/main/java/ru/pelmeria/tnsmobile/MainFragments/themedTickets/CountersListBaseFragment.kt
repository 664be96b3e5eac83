/*
 * Base screen for choosing a counter. It reads the non-working-counter flag from its arguments,
 * inflates the list layout and sends continue clicks to the presenter. On every resume it installs
 * a fresh adapter, restores the selection from the presenter's rowId and then validates.
 * Subclasses supply clearUniqueUserInput, which the adapter calls when the selection changes.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.LoadButton

abstract class CountersListBaseFragment : ThemedTicketsFragment() {
    lateinit var rvListReading: RecyclerView
    var bContinue: LoadButton? = null
    var disableNonWorkingCounter = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the default true is kept. With a bundle that lacks the key, getBoolean
        // gives false.
        arguments?.also { bundle ->
            disableNonWorkingCounter = bundle.getBoolean(ARG_DISABLE_NON_WORKING_COUNTER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wrong_send_readings_step_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvListReading = view.findViewById(R.id.fragment_wrong_send_reading_step_1_list_reading_rv)
        bContinue = view.findViewById(R.id.fragment_wrong_send_reading_step_1_btn_continue)
        bContinue?.setOnClickListener { presenter?.onAfterCounterSelect() }
    }

    abstract fun clearUniqueUserInput()

    override fun onResume() {
        super.onResume()
        // loadData must run first, because validateInput casts the adapter it installs.
        loadData()
        validateInput()
    }

    open fun loadData() {
        // The new adapter starts at NO_POSITION, and the loop below restores the selection.
        rvListReading.adapter = CountersListAdapter(this, disableNonWorkingCounter)

        // There is no break, so the last matching group wins. If groups 1 and 3 both match rowId,
        // row 3 is selected.
        for ((currentIndex, counterData) in presenter?.mReadingList?.withIndex()!!) {
            if (counterData[0].rowID == presenter?.rowId) {
                val adapter = rvListReading.adapter as CountersListAdapter
                adapter.selectedPosition = currentIndex
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val ARG_DISABLE_NON_WORKING_COUNTER = "ARG_DISABLE_NON_WORKING_COUNTER"
    }

    /**
     * Any change of lock state re-runs validation, so the button follows lockedInput.
     */
    override fun updateLockState() {
        validateInput()
    }

    override fun validateInput() {
        // Continue is enabled only when input is unlocked and a row is selected.
        bContinue?.isEnabled = (!lockedInput  && (rvListReading.adapter as CountersListAdapter).selectedPosition != RecyclerView.NO_POSITION)
    }
}
