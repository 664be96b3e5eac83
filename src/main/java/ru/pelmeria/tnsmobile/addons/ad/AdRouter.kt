package ru.pelmeria.tnsmobile.addons.ad

import androidx.fragment.app.FragmentActivity
import ru.pelmeria.tnsmobile.addons.core.Router

interface AdRouter : Router {
    fun back()
}

class AdRouterImpl(private val activity: FragmentActivity) : AdRouter {
    override fun back() = activity.supportFragmentManager.popBackStack()
}
