/*
 * Passes both navigation calls to MainRouter; toFirstPage opens the main page as the first page.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import ru.pelmeria.tnsmobile.MainFragments.domain.MainRouter

class RouterImpl(private val mainRouter: MainRouter) : Router {
    override fun logout() = mainRouter.logout()

    override fun toFirstPage() = mainRouter.toMainPageAsFirst()
}
