/*
 * Base for the contract-closing steps: it casts the presenter to CloseContractPresenter and gives
 * each step an empty loadData hook to override.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract

import ru.pelmeria.tnsmobile.MainFragments.themedTickets.ThemedTicketsFragment

abstract class CloseContractBaseFragment : ThemedTicketsFragment() {
    override fun getPresenter(): CloseContractPresenter = super.getPresenter() as CloseContractPresenter

    open fun loadData() {}
}
