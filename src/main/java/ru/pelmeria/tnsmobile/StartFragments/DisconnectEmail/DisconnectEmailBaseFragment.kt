/*
 * Base for the email-disconnect screens. onCreate creates a DisconnectEmailPresenter only when
 * none was set, so a presenter assigned before creation is kept.
 */
package ru.pelmeria.tnsmobile.StartFragments.DisconnectEmail

import android.os.Bundle

import ru.pelmeria.tnsmobile.TnsActivity
import ru.pelmeria.tnsmobile.addons.TnsFragment

/**
 * Основа экранов отключения электронной квитанции по ссылке из письма
 */
abstract class DisconnectEmailBaseFragment : TnsFragment<DisconnectEmailPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (presenter == null)
            presenter = DisconnectEmailPresenter(requireActivity() as TnsActivity)
    }
}
