/*
 * Moves through the login screens by replacing fragments in one container. Flows that leave this
 * container, such as registration, restore, email and signing in, go to StartActivity or
 * StartRouter. Every fragment transaction except the one in toStep1 is added to the back stack
 * under a class-name tag. toStep3 and toAgreement first pop any entry with their own tag, so
 * repeated calls don't pile up copies.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.domain

import androidx.fragment.app.FragmentManager
import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.StartFragments.AgreementTextFragment
import ru.pelmeria.tnsmobile.StartFragments.common.StartRouter
import ru.pelmeria.tnsmobile.StartFragments.login.data.MagickLinkErrorData
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2AgreementsFragment
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step1Fragment
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step2Fragment
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.Login2Step3Fragment
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.LsNumberLocationInfoFragment
import ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment.SendMagickLinkErrorsFragment
import ru.pelmeria.tnsmobile.addons.hints.HintsFirstFragment

class RouterImpl(
    val fragmentManager: FragmentManager,
    val containerId: Int,
    val startRouter: StartRouter,
    var startActivity: StartActivity,
): Router {
    override fun toStep1() {
        // No back-stack entry is added, so popping cannot undo this replacement.
        fragmentManager
            .beginTransaction()
            .replace(containerId, Login2Step1Fragment())
            .commit()
    }

    override fun toStep2() {
        // The entry is tagged with the Step1 name, so popping by that tag removes step 2 and
        // brings back the screen it replaced.
        fragmentManager
            .beginTransaction()
            .replace(containerId, Login2Step2Fragment())
            .addToBackStack(Login2Step1Fragment::class.simpleName)
            .commit()
    }

    override fun toStep3() {
        // POP_BACK_STACK_INCLUSIVE removes the old step 3 entry and everything above it. This pop
        // is queued before the commit below, so it runs first.
        fragmentManager.popBackStack(Login2Step3Fragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager
            .beginTransaction()
            .replace(containerId, Login2Step3Fragment())
            .addToBackStack(Login2Step3Fragment::class.simpleName)
            .commit()
    }

    override fun toRegistrationNewUser() {
        startActivity.openRegisterFragment()
    }

    override fun toFindLsInstruction() {
        fragmentManager
            .beginTransaction()
            .replace(containerId, LsNumberLocationInfoFragment())
            .addToBackStack(LsNumberLocationInfoFragment::class.simpleName)
            .commit()
    }

    override fun back() {
        // Pops through the activity's own supportFragmentManager rather than the fragmentManager
        // field, undoing the most recent back-stack entry.
        startActivity.supportFragmentManager.popBackStack()
    }

    override fun toMagickLinkSendErrorScreen(error: MagickLinkErrorData) {
        fragmentManager
            .beginTransaction()
            .replace(containerId, SendMagickLinkErrorsFragment.newInstance(error))
            .addToBackStack(SendMagickLinkErrorsFragment::class.simpleName)
            .commit()
    }

    override fun toAgreement(email: String) {
        // Uses the same pop-then-push order as toStep3, so only one agreements entry stays on the
        // stack.
        fragmentManager.popBackStack(Login2AgreementsFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager
            .beginTransaction()
            .replace(containerId, Login2AgreementsFragment.newInstance(email))
            .addToBackStack(Login2AgreementsFragment::class.simpleName)
            .commit()
    }

    override fun toAgreementText(ls: String, agreementType: String) {
        fragmentManager
            .beginTransaction()
            .replace(containerId, AgreementTextFragment().apply {
                // The agreement is set on the new fragment before the fragment is handed to the
                // transaction.
                showAgreement(ls, agreementType)
            })
            .addToBackStack(AgreementTextFragment::class.simpleName)
            .commit()
    }

    override fun loginToLs(data: LoginServerData) {
        startActivity.loginToLS(data, false)
    }

    override fun openEmailClient(email: String) {
        // The packages found for the address are passed straight to showEmailIntent.
        startActivity.getEmailPackages(email).let{
            startActivity.showEmailIntent(it)
        }
    }

    override fun toRestoreAccess() {
        startActivity.openRestoreFragment()
    }

    override fun toHelperHints() {
        // This entry is tagged with the AgreementTextFragment name, so popping by that tag also
        // matches the hints screen.
        fragmentManager
            .beginTransaction()
            .replace(containerId, HintsFirstFragment())
            .addToBackStack(AgreementTextFragment::class.simpleName)
            .commit()
    }

    override fun toLoginScreen() {
        // Unlike toStep1, this adds step 1 to the back stack, so back returns to the screen shown
        // before it.
        fragmentManager
            .beginTransaction()
            .replace(containerId, Login2Step1Fragment())
            .addToBackStack(Login2Step1Fragment::class.simpleName)
            .commit()
    }

    override fun closeApplication() {
        startActivity.finish()
    }

    override fun restartApplication() {
        startRouter.restartApplication()
    }


}
