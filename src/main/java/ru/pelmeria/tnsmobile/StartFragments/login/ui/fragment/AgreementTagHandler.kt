/*
 * A tap on a link reports the account number and the document type, "digital" or "pd". An opening
 * tag records the current output length, and the closing tag spans from there to the end. Setting
 * LinkMovementMethod on the TextView at construction makes the spans respond to taps.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import org.xml.sax.XMLReader

// Теги <agreement_digital_text> и <agreement_pd_text> в тексте становятся ссылками на текст соглашения
class AgreementTagHandler(
    private val ls: String,
    textView: TextView,
    private val color: Int,
    private val onAgreementClick: (ls: String, docType: String) -> Unit,
) : Html.TagHandler {
    /**
     * A single shared start position, so the two tags cannot be nested inside each other.
     */
    private var start = 0

    init {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Tag names are matched in lowercase; any other tag is ignored here.
        val docType = DOC_TYPES[tag.lowercase()] ?: return
        if (opening) {
            start = output.length
            return
        }
        output.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onAgreementClick(ls, docType)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = true
            }
        }, start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        private val DOC_TYPES = mapOf("agreement_digital_text" to "digital", "agreement_pd_text" to "pd")
    }
}
