/*
 * Displays an error header and message in the email-change restore flow, and offers two buttons
 * that hand control to the inherited presenter: one to enter the account and one to close the app.
 * newInstance packs both strings into the fragment arguments. onCreate reads them back into
 * fields, onViewCreated binds the views and wires the buttons, and onResume copies the stored text
 * into the views. setMessage can replace the text at any time, whether or not the views exist yet.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.LoadButton

class ChangeEmailErrorFragment : RestoreEmailBaseFragment() {
    private var tvHeader: TextView? = null
    private var tvMessage: TextView? = null
    private lateinit var bEnterToLk: LoadButton
    private lateinit var bCloseApp: Button
    private var headerText: String? = null
    private var messageText: String? = null

    companion object {
        /**
         * These keys are shared by newInstance, which writes the strings, and onCreate, which
         * reads them, so they must stay identical on both sides.
         */
        val ARG_ERROR_HEADER = "ARG_ERROR_HEADER"
        val ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE"

        @JvmStatic
        fun newInstance(errorHeader: String, errorMessage: String): ChangeEmailErrorFragment {
            val fragment = ChangeEmailErrorFragment()
            val bundle = Bundle()
            bundle.putString(ARG_ERROR_HEADER, errorHeader)
            bundle.putString(ARG_ERROR_MESSAGE, errorMessage)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, both text fields stay null unless setMessage supplies them later.
        arguments?.let {
            headerText = it.getString(ARG_ERROR_HEADER)
            messageText = it.getString(ARG_ERROR_MESSAGE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_change_email_error, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvHeader = view.findViewById(R.id.success_password_title_text_view)
        tvMessage = view.findViewById(R.id.success_password_body_text_view)

        bEnterToLk = view.findViewById(R.id.fragment_change_email_error_login_button)
        bEnterToLk.isEnabled = true

        bEnterToLk.setOnClickListener { presenter.enterToLK() }

        bCloseApp = view.findViewById(R.id.fragment_change_email_error_close_button)
        bCloseApp.setOnClickListener { presenter.closeApp() }
    }

    override fun onResume() {
        super.onResume()
        // Text is applied on every resume, so a value set before the views were bound still
        // appears once they exist.
        updateMessage()
    }

    // Views may not exist yet when the message is set before the view is created
    private fun updateMessage() {
        tvHeader?.text = headerText
        tvMessage?.text = messageText
    }

    /**
     * Stores the values first, so a call made before onViewCreated is not lost and shows at the
     * next onResume.
     */
    fun setMessage(header: String?, message: String?) {
        headerText = header
        messageText = message
        updateMessage()
    }
}
