/*
 * Shows the outcome of an email-disconnect confirmation link as a heading, a message and an icon
 * that is the red block on error and the accept image otherwise. The texts and the error flag
 * arrive in the argument bundle built by newInstance and are read in onCreate. updateMessage
 * pushes them onto the views each time onResume runs. setError can replace them later, but only
 * once onViewCreated has bound the views. The button passes control to the presenter's enterToLK.
 */
package ru.pelmeria.tnsmobile.StartFragments.DisconnectEmail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.TnsActivity

class DisconnectEmailAfterLinkFragment : DisconnectEmailBaseFragment() {
    private var llSuccess: LinearLayout? = null
    private lateinit var bContinuesLC: Button
    private lateinit var ivIcon: ImageView
    private lateinit var tvHead: TextView
    private lateinit var tvMessage: TextView
    private var headerText: String? = null
    private var messageText: String? = null
    /**
     * Picks the icon in updateMessage: true gives the red block image, false gives the accept
     * image.
     */
    private var errorFlag: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, all three fields keep their defaults, so updateMessage shows empty
        // texts and the accept icon.
        arguments?.let {
            headerText = it.getString(ARG_HEADER_MESSAGE)
            messageText = it.getString(ARG_BODY_MESSAGE)
            errorFlag = it.getBoolean(ARG_FLAG_ERROR)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_disconnect_email_after_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        llSuccess = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_after_success_layout)
        bContinuesLC = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_after_lc_button)
        ivIcon = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_after_image_view)
        tvHead = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_after_head_text_view)
        tvMessage = view.findViewById(R.id.fragment_digital_receipt_disconnect_email_after_message_text_view)

        // Leaving this screen is the presenter's job; the fragment only forwards the click.
        bContinuesLC.setOnClickListener { presenter.enterToLK()}
    }

    /**
     * Replaces the shown result at runtime. tvHead, tvMessage and ivIcon are lateinit, so calling
     * this before onViewCreated throws UninitializedPropertyAccessException. The values are also
     * stored in the fields, so the next onResume redraws the same result.
     */
    fun setError(head: String, message: String, flagError: Boolean) {
        this.tvHead.text = head
        this.tvMessage.text = message
        this.headerText = head
        this.messageText = message
        this.errorFlag = flagError
        updateMessage()

    }

    private fun updateMessage() {
        tvHead.text = headerText
        tvMessage.text = messageText
        if (errorFlag) {
            ivIcon.setImageResource(R.drawable.ic_block_red_35dp)
        } else {
            ivIcon.setImageResource(R.drawable.ic_accept)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as TnsActivity).swipeRefreshLayout.isRefreshing = false
        updateMessage()
    }

    companion object {

        private const val ARG_HEADER_MESSAGE = "ARG_HEADER_MESSAGE"
        private const val ARG_BODY_MESSAGE = "ARG_BODY_MESSAGE"
        private const val ARG_FLAG_ERROR = "ARG_FLAG_ERROR"

        /**
         * Packs the three values into the arguments bundle, which the fragment manager keeps when
         * it recreates the fragment, so onCreate can read them back.
         */
        @JvmStatic
        fun newInstance(headerMessage: String, bodyMessage: String, flagError: Boolean) =
                DisconnectEmailAfterLinkFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_HEADER_MESSAGE, headerMessage)
                putString(ARG_BODY_MESSAGE, bodyMessage)
                putBoolean(ARG_FLAG_ERROR, flagError)
            }
        }
    }
}
