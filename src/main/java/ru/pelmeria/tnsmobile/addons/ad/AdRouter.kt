/*
 * Navigation for the ad screen: going back, or leaving it for the screen the banner's action
 * names.
 */
package ru.pelmeria.tnsmobile.addons.ad

import androidx.fragment.app.FragmentActivity
import ru.pelmeria.tnsmobile.FragmentOpener
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.addons.core.Router

interface AdRouter : Router {
    fun back()
    fun toAction(action: String?, data: String?)
}

class AdRouterImpl(private val activity: FragmentActivity) : AdRouter {
    override fun back() = activity.supportFragmentManager.popBackStack()

    // экран рекламы закрывается, открывается экран действия баннера
    override fun toAction(action: String?, data: String?) {
        // Pops at once, not queued as in back(), so the ad is gone before the action's screen
        // opens.
        activity.supportFragmentManager.popBackStackImmediate()
        FragmentOpener.openFragmentByType(activity as MainActivity, action, data ?: "")
    }
}
