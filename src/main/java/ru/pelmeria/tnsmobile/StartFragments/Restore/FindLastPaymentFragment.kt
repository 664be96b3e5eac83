/*
 * Help screen that explains where to find the last payment sum. It sets the start toolbar title,
 * makes the toolbar arrow act as back and fills in the fixed text.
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
 * Где найти сумму последней оплаты
 */
class FindLastPaymentFragment : RestoreEmailBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_find_last_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as StartActivity
        // initToolbar looks up start_toolbar in the fragment currently in the root container, so
        // this screen's layout must include one.
        activity.initToolbar().setNavigationOnClickListener { onBackPressed() }
        activity.setToolbarTitle(getString(R.string.FindLastPaymentFragment_title))
        view.findViewById<TextView>(R.id.fragment_find_last_payment_text_view).text = getString(R.string.FindLastPaymentFragment_text)
    }
}
