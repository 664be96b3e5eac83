/*
 * Shows an e-mail field prefilled from the fragment arguments and a connect button that passes the
 * field to a callback set from outside. Create it through newInstance, because onCreate reads "ls"
 * and "kvit_email" from the arguments and fails without them. onViewCreated builds the field and
 * button. onStart sets up the host activity's toolbar, with ls as part of its title and a back
 * arrow that calls onBackPressed.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.FieldView
import ru.pelmeria.tnsmobile.addons.Procedure
import ru.pelmeria.tnsmobile.addons.TnsFragment

class DelegationConnectLsEKvitFragment: TnsFragment<DelegationPresenter>() {
  private lateinit var fvEmail: FieldView
  /**
   * The callback gets the FieldView itself rather than its text, so it can read and change the
   * field. While this is null, tapping connect does nothing.
   */
  var connectKvitCallback: Procedure<FieldView>? = null

  private var ls: String? = null
  private var kvitEmail: String? = null

  companion object {
    @JvmStatic
    fun newInstance(ls: String, kvitEmail: String?): DelegationConnectLsEKvitFragment {
      val fragment = DelegationConnectLsEKvitFragment()
      val args = Bundle()
      args.putString("ls", ls)
      // A null e-mail is stored as an empty string, so kvitEmail is "" rather than null when
      // onCreate reads it back, and the field starts blank.
      if (kvitEmail == null) {
        args.putString("kvit_email", "")
      } else {
        args.putString("kvit_email", kvitEmail)
      }
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A fragment made with the no-argument constructor has no arguments Bundle. It fails here
    // instead of showing an empty screen.
    if (arguments == null) {
      throw Exception("Не заданы входные аргументы. Скорее всего экземпляр класса должен быть создан через вызов newInstance()")
    }

    arguments?.let {
      ls = it.getString("ls")
      kvitEmail = it.getString("kvit_email")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_delegation_connect_ls_ekvit, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val fvDelegationKvitEmail = view.findViewById<FieldView>(R.id.fragment_delegation_connect_ls_ekvit_email)
    fvDelegationKvitEmail.setLabelText(getString(R.string.Digital_receipt_change_email_page_email_label))
    fvDelegationKvitEmail.setText(kvitEmail)
    fvDelegationKvitEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT)
    // The field takes focus and the soft keyboard opens as soon as the view exists, so the user
    // can type straight away.
    fvDelegationKvitEmail.input.requestFocus()
    showSoftKeyboard(fvDelegationKvitEmail.input)
    // fvEmail is lateinit, and the click listener reads it. It is assigned here, before any click
    // can happen.
    fvEmail = fvDelegationKvitEmail

    val bDelegationConnect = view.findViewById<Button>(R.id.fragment_delegation_connect_ls_ekvit_connect_button)

    bDelegationConnect.setOnClickListener {
      connectKvitCallback?.execute(fvEmail)
    }
    bConnect = bDelegationConnect
  }

  private var bConnect: Button? = null
  override fun onStart() {
    super.onStart()

    // The cast throws ClassCastException if the fragment is hosted by any activity other than
    // MainActivity.
    val main = activity as MainActivity
    val v = main.findViewById<Toolbar>(R.id.main_toolbar)
    main.setSupportActionBar(v)
    main.setMultiLineToolbar(R.string.DelegationConnectLsEKvitFragment_Title, ls)
    main.removeLeftMenu()

    main.supportActionBar?.let {
      // Home-as-up is turned off so that only the navigation icon set below, with its own
      // listener, handles going back.
      it.setDisplayHomeAsUpEnabled(false)
      it.setDisplayShowHomeEnabled(false)
    }

    v?.let {
      it.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
      it.setNavigationOnClickListener {
        onBackPressed()
      }
    }
  }
}
