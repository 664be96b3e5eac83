/*
 * Moves between the start screens by swapping fragments in one container through the given
 * FragmentManager, and restarts the activity when asked. Only the registration screen is put on
 * the back stack; the other screens replace the current fragment without leaving a back entry.
 */
package ru.pelmeria.tnsmobile.StartFragments.common

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import javax.inject.Inject
import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2AgreementsFragment
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1ByListFragment
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1Fragment
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.MagickLinkLoginErrorFragment
import ru.pelmeria.tnsmobile.StartFragments.registration2.ui.fragments.RegistrationRootFragment

class StartRouterImpl @Inject constructor(
    val activity: Activity,
    val fragmentManager: FragmentManager,
    @IdRes val containerId: Int,
) : StartRouter {
    override fun toLoginScreen() {
        fragmentManager.beginTransaction().replace(containerId, Login2Step1Fragment()).commit()
    }

    override fun toSavedAccountsScreen() {
        fragmentManager.beginTransaction().replace(containerId, Login2Step1ByListFragment()).commit()
    }

    override fun toAgreementScreenByMagickLink(loginServerData: LoginServerData) {
        // Pops the back-stack entry named after Login2AgreementsFragment and every entry above it,
        // so the agreements screen does not end up stacked twice; with no such entry nothing is
        // popped.
        fragmentManager.popBackStack(
            Login2AgreementsFragment::class.java.simpleName,
            FragmentManager.POP_BACK_STACK_INCLUSIVE,
        )

        fragmentManager.beginTransaction().replace(containerId, Login2AgreementsFragment.newInstance(loginServerData.email, loginServerData)).commit()
    }

    override fun toMagickLinkErrorScreen(loginServerData: LoginServerData, id: String) {
        fragmentManager.beginTransaction().replace(
            containerId,
            MagickLinkLoginErrorFragment.newInstance(loginServerData, id),
        ).commit()
    }

    override fun restartApplication() {
        // The launching intent is read before finish so the same activity starts again with its
        // original extras.
        val i = activity.intent
        activity.finish()
        activity.startActivity(i)
    }

    override fun toRegistrationScreen() {
        // Named by the class simple name, so Back returns to the screen underneath.
        fragmentManager.beginTransaction()
            .replace(containerId, RegistrationRootFragment())
            .addToBackStack(RegistrationRootFragment::class.java.simpleName)
            .commit()
    }
}
