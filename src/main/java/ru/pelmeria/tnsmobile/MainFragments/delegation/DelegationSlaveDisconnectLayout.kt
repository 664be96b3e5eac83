/*
 * A LinearLayout that inflates its own layout and exposes a text view and a link view. newInstance
 * fills the text with an HTML-formatted string that includes ls, and attaches the caller's click
 * listener to the link.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.pelmeria.tnsmobile.R

class DelegationSlaveDisconnectLayout: LinearLayout {
  lateinit var tvDisconnectText: TextView
  lateinit var tvDisconnectLink: TextView

  /**
   * Every shorter constructor chains to the four-argument one, so any of them inflates the layout
   * and sets both lateinit views.
   */
  constructor(context: Context): this(context, null)
  constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): this(context, attrs, defStyleAttr, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):
    super(context, attrs, defStyleAttr, defStyleRes) {
    val layoutInflater = LayoutInflater.from(context)

    // Passing this as the root attaches the inflated children under this layout, so the
    // findViewById calls below find them.
    val l = layoutInflater.inflate(R.layout.main_menu_diconnect_from_master_ls, this) as LinearLayout

    tvDisconnectText = findViewById(R.id.main_menu_diconnect_from_master_ls_text)
    tvDisconnectLink = findViewById(R.id.main_menu_diconnect_from_master_ls_disconnect_link)
  }

  companion object {
    @JvmStatic
    fun newInstance(root: ViewGroup, ls: String, l: View.OnClickListener): DelegationSlaveDisconnectLayout {
      // root is used only for its context. The new view is not added to root, so the caller must
      // attach it.
      val v = DelegationSlaveDisconnectLayout(root.context)

      // The string resource is formatted with ls, and the result is parsed as HTML before it is
      // shown.
      v.tvDisconnectText.text = Html.fromHtml(root.context.getString(R.string.DelegationSlaveDisconnectLayout_Text, ls))
      v.tvDisconnectLink.setOnClickListener(l)
      return v
    }
  }
}
