/*
 * First step of a metering-device ticket. It shows a counter list in which non-working counters
 * stay selectable, and it sets its own title and continue label.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.devicesOfMetering

import android.os.Bundle
import android.view.View
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.CountersListBaseFragment
import ru.pelmeria.tnsmobile.R

/**
 * Проблема с прибором учёта, шаг выбора счётчика (неработающий тоже можно выбрать)
 */
class DevicesOfMeteringStep0Fragment : CountersListBaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate, which runs before onViewCreated, so the step number is in place
        // when the view is built.
        step = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar?.title = getString(R.string.fragment_themed_devices_step0)
        bContinue?.setLabelText(R.string.ButtonContinue)
    }

    /**
     * The inherited presenter has a broader type, so it is cast to the devices presenter before
     * clearing the input.
     */
    override fun clearUniqueUserInput() {
        (presenter as ThemedTicketsDevicesPresenter).clearUniqueUserInput()
    }

    companion object {
        @JvmStatic
        fun newInstance() = DevicesOfMeteringStep0Fragment().apply {
            // Passing false leaves non-working counters selectable on this step.
            arguments = Bundle().apply { putBoolean(ARG_DISABLE_NON_WORKING_COUNTER, false) }
        }
    }
}
