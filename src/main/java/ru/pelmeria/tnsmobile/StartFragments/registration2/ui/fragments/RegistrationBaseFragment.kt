/*
 * A base fragment for registration screens, built on the shared start-scenario fragment with the
 * given content layout.
 */
package ru.pelmeria.tnsmobile.StartFragments.registration2.ui.fragments

import ru.pelmeria.tnsmobile.StartFragments.common.fragment.BaseStartScenarioFragment

class RegistrationBaseFragment(contentLayoutId: Int) : BaseStartScenarioFragment(contentLayoutId) {

    override fun onShowHelpHintsClick() {
        TODO("Not yet implemented")
    }

    override fun onRestoreClick() {
        // Every restore click throws a Throwable, because restoring account access is not offered
        // in the registration scenario.
        throw Throwable("Восстановление доступа к ЛС в сценарии регистрации не предусмотрено")
    }
}
