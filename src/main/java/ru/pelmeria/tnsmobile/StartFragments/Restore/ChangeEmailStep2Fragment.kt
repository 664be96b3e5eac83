/*
 * Common frame of change-email step 2. A shared layout shows the found account number and address,
 * and the subclass's layout from getContentLayoutId is appended inside it. The screen also gets
 * the start toolbar with back navigation.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartActivity

/**
 * Шаг 2 смены email: найденный лицевой счёт и адрес; ниже - содержимое наследника
 */
abstract class ChangeEmailStep2Fragment : RestoreEmailBaseFragment() {

    /** Разметка под блоком лицевого счёта */
    abstract fun getContentLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_change_email_step_2, container, false) as ViewGroup
        // The content is attached to the root, which must be a ViewGroup. With a root given,
        // inflate returns that root, so view itself is returned.
        inflater.inflate(getContentLayoutId(), view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as StartActivity
        // The navigation arrow acts as back.
        activity.initToolbar().setNavigationOnClickListener { onBackPressed() }
        activity.setToolbarTitle(getString(R.string.StartActivity_ChangeEmailFragment))
        view.findViewById<TextView>(R.id.change_email_step_2_ls_text_view).text = presenter.ls
        // The address stays empty when no registered data is present.
        view.findViewById<TextView>(R.id.change_email_step_2_address_text_view).text = presenter.lsRegisteredData?.address
    }
}
