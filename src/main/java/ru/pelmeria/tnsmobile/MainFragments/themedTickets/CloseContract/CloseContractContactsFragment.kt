/*
 * Final contract-closing step: it reuses the shared contacts screen and only sets its step number
 * and toolbar title.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract

import android.os.Bundle
import android.view.View
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.ContactsFragment
import ru.pelmeria.tnsmobile.R

/**
 * Последний шаг: контакты и отправка обращения
 */
class CloseContractContactsFragment : ContactsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The step number equals the number of scenario steps from the presenter, so this screen
        // counts as the last one; with no presenter it falls back to 0.
        step = presenter?.stepsString()?.size ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar?.title = getString(R.string.CloseContract_toolbar_contacts)
    }
}
