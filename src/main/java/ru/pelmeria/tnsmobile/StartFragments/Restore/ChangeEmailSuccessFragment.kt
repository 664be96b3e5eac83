/*
 * Final screen of the email and password change. It shows fixed success title and body texts, and
 * its login button asks RestorePresenter to enter the account.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.LoadButton

/**
 * Email и пароль сменены: вход в личный кабинет с новым паролем
 */
class ChangeEmailSuccessFragment : RestoreEmailBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_email_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.success_password_title_text_view).text = getString(R.string.ChangeEmailSuccessFragment_title)
        view.findViewById<TextView>(R.id.success_password_body_text_view).text = getString(R.string.ChangeEmailSuccessFragment_body)
        // The presenter comes from RestoreEmailBaseFragment.onCreate unless it was set earlier, so
        // it is present by the time the view is created.
        view.findViewById<LoadButton>(R.id.success_password_button_login).setOnClickListener { presenter.enterToLK() }
    }
}
