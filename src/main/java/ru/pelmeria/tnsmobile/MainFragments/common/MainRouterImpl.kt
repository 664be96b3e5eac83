/*
 * Moves the main activity's fragment container between screens. Both screen changes first clear
 * the whole back stack. One then puts the new-password screen in the container, and the other lets
 * the activity open its first fragment. Logout is passed straight to the activity.
 */
package ru.pelmeria.tnsmobile.MainFragments.common

import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.MainFragments.domain.MainRouter
import ru.pelmeria.tnsmobile.MainFragments.forceChangePassword.NewPasswordFragment

class MainRouterImpl @Inject constructor(
    val mainActivity: MainActivity,
    val containerId: Int,
) : MainRouter {

    private val fragmentManager = mainActivity.supportFragmentManager
    override fun toForcePasswordChangeScreen(message: String) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so no earlier screen stays
        // beneath the password screen.
        fragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        fragmentManager.beginTransaction()
            .addToBackStack(NewPasswordFragment::class.simpleName)
            .replace(containerId, NewPasswordFragment.newInstance(message))
            .commit()
    }

    override fun logout() {
        mainActivity.logout()
    }

    override fun toMainPageAsFirst() {
        // Clearing the stack first makes the first fragment the only screen left.
        fragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        mainActivity.initAndOpenFirstFragment()
    }
}
