/*
 * Base for the wrong-readings steps: it casts the presenter to WrongSendReadingsPresenter and
 * gives each step an empty loadData hook.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings

import ru.pelmeria.tnsmobile.MainFragments.themedTickets.ThemedTicketsFragment

abstract class WrongSendReadingsBaseFragment : ThemedTicketsFragment() {
    override fun getPresenter(): WrongSendReadingsPresenter = super.getPresenter() as WrongSendReadingsPresenter

    open fun loadData() {}
}
