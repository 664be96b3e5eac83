/*
 * Base for the metering-device ticket screens. getPresenter casts the inherited presenter to
 * ThemedTicketsDevicesPresenter, and the cast throws ClassCastException if the presenter has any
 * other type.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.devicesOfMetering

import ru.pelmeria.tnsmobile.MainFragments.themedTickets.ThemedTicketsFragment

abstract class DevicesOfMeteringBaseFragment : ThemedTicketsFragment() {
    override fun getPresenter(): ThemedTicketsDevicesPresenter = super.getPresenter() as ThemedTicketsDevicesPresenter
}
