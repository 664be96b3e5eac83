/*
 * Builds a warning banner with a header, body text, two action buttons and a link, and configures
 * it through newInstance from a DelegateLsCard and display flags. Taps go to an OnClickKvitButton
 * callback with a code: 0 for the first button, 1 for the second and 2 for the link. Code 4 is
 * used when the card has no email and is a master, and only the first button is then shown. All
 * child views are looked up in init, so the lateinit fields can be used as soon as the constructor
 * returns. isEnabledButtons enables or disables both buttons together and dims them when they are
 * disabled.
 */
package ru.pelmeria.tnsmobile.addons

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import ru.pelmeria.tnsapi.Model.DelegateLsCard
import ru.pelmeria.tnsmobile.R

class EmailWarningLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The shorter constructors chain down to the four-argument one, filling in null attrs and zero
     * style values.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    lateinit var tvHeader : TextView

    private lateinit var tvText : TextView
    lateinit var bConnect : Button
    lateinit var bConnectToEmail : Button
    lateinit var tvLinkMore : TextView

    init {
        val layoutInflater = LayoutInflater.from(context)

        layoutInflater.inflate(R.layout.connect_emails_layout, this)

        // The banner asks for full width and content height. These params apply until a parent
        // assigns its own.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        setBackgroundColor(resources.getColor(R.color.backgroundWarning))
        val padding = resources.getDimension(R.dimen.layout_margin).toInt()
        setPadding(padding, padding, padding, padding)

        tvHeader = findViewById(R.id.connect_emails_layout_header)
        tvText = findViewById(R.id.connect_emails_layout_text)
        tvLinkMore = findViewById(R.id.connect_emails_layout_link_more)
        bConnect = findViewById(R.id.connect_emails_layout_connect_kvit_button)
        bConnectToEmail = findViewById(R.id.connect_emails_layout_connect_kvit_to_email_button)
    }

    /**
     * The initializer writes false straight to the backing field without running the setter, so
     * the buttons stay enabled and fully opaque until this property is assigned.
     */
    var isEnabledButtons: Boolean = false
        set(enabledButtons) {
            field = enabledButtons
            bConnect.isEnabled = enabledButtons
            bConnectToEmail.isEnabled = enabledButtons
            if (enabledButtons) {
                bConnect.alpha = 1.0f
                bConnectToEmail.alpha = 1.0f
            } else {
                // At 0.3 alpha the disabled buttons appear faded but stay in the layout.
                bConnect.alpha = 0.3f
                bConnectToEmail.alpha = 0.3f
            }
        }

    interface OnClickKvitButton {
        fun execute(delegateLsCard: DelegateLsCard?, buttonId : Int)
    }

    companion object {
        @JvmStatic
        fun newInstance(
                root : ViewGroup,
                header:Spanned,
                text: Spanned,
                showConnectionButton: Boolean,
                showSpecifyAnotherEmail: Boolean,
                showLinkMore: Boolean,
                delegateLsCard: DelegateLsCard?,
                onClickCallback: OnClickKvitButton?,
                connectButtonText: String
        ) : EmailWarningLayout {

            val layout = EmailWarningLayout(root.context)

            layout.tvHeader.text = header
            layout.tvText.text = text
            // The body view is removed from layout when the text is empty, so a header-only banner
            // takes no extra space.
            layout.tvText.visibility = if (text.toString().isEmpty()) View.GONE else View.VISIBLE

            val email: String? = delegateLsCard?.email

            // A null card counts as having no email. The shortcut below is taken only if the card
            // also reports isIs_master() == true. Otherwise a card without an email goes through
            // the normal flag-driven setup.
            if (email == null || email.isEmpty()) {
                if (delegateLsCard?.isIs_master() == true) {
                    layout.bConnectToEmail.visibility = View.GONE
                    layout.bConnect.text =
                            layout.context.getString(R.string.Main_info_page_email_empty_button)
                    layout.bConnect.setOnClickListener {
                        onClickCallback?.execute(delegateLsCard,4)
                    }
                    // This early return skips the flag handling below. The link keeps its
                    // layout-default visibility and gets no listener, and only the first button
                    // reacts, with code 4.
                    return layout
                }
            }

            layout.bConnectToEmail.visibility =
                    if (showSpecifyAnotherEmail) View.VISIBLE else View.GONE


            layout.bConnect.visibility = if (showConnectionButton) View.VISIBLE else View.GONE

            // When the first button is shown, it takes the caller's label and the second button
            // gets the change-email text. When it is hidden, the second button gets an alternate
            // label, a green background and white text instead.
            if (showConnectionButton) {
                layout.bConnect.text = connectButtonText
                layout.bConnectToEmail.text = layout.context.getString(R.string.fragment_digital_receipt_from_change_email)
            } else {
                layout.bConnectToEmail.text = layout.context.getString(R.string.fragment_digital_receipt_from_change_email_v2)
                layout.bConnectToEmail.background = layout.context.getDrawable(R.color.colorTextGreen)
                layout.bConnectToEmail.setTextColor(Color.WHITE)
            }


            layout.tvLinkMore.visibility =
                    if (showLinkMore) View.VISIBLE else View.GONE

            // The callback is optional; if it is null, taps on any control do nothing.
            layout.bConnect.setOnClickListener {
                onClickCallback?.execute(delegateLsCard,0)
            }

            layout.bConnectToEmail.setOnClickListener {
                onClickCallback?.execute(delegateLsCard,1)
            }

            layout.tvLinkMore.setOnClickListener {
                onClickCallback?.execute(delegateLsCard,2)
            }

            return layout
        }
    }
}
