/*
 * First wrong-readings step: the shared counter list, set to step 1, with its own toolbar title
 * and a Continue label.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings

import android.os.Bundle
import android.view.View
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.CountersListBaseFragment
import ru.pelmeria.tnsmobile.R

/**
 * Шаг 1 неверно переданных показаний: выбор счётчика
 */
class WrongSendReadingsFragmentStep1 : CountersListBaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        step = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar?.title = getString(R.string.Wrong_Send_Readings_toolbar_counters)
        bContinue?.setLabelText(R.string.ButtonContinue)
    }

    /**
     * Clears this scenario's own input through the wrong-readings presenter; the cast throws if a
     * different presenter is attached.
     */
    override fun clearUniqueUserInput() {
        (presenter as WrongSendReadingsPresenter).clearUniqueUserInput()
    }
}
