/*
 * Base for themed ticket steps: it copies the scenario step names from the presenter into
 * stepsString before the toolbar base's onViewCreated runs, and skips this when there is no
 * presenter.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets

import android.os.Bundle
import android.view.View
import ru.pelmeria.tnsmobile.addons.TnsExpandedToolbarFragment

/**
 * Шаг тематического обращения: шаги сценария берутся у презентера
 */
abstract class ThemedTicketsBaseFragment : TnsExpandedToolbarFragment<ThemedTicketsPresenter>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter?.let { stepsString = it.stepsString() }
        super.onViewCreated(view, savedInstanceState)
    }
}
