/*
 * Is the first step of changing an email: the user enters a 12-digit account number, and Continue
 * passes that text to presenter.gotoStep2. onViewCreated binds the views and prefills the field
 * from presenter.ls. A text watcher and onResume keep Continue enabled only when the field holds
 * exactly 12 characters. lockInput and unlockInput switch every control off or on around the base
 * class's own locking.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.addons.FieldView
import ru.pelmeria.tnsmobile.addons.LoadButton

class ChangeEmailStep1Fragment : RestoreEmailBaseFragment() {
    lateinit var fvLS: FieldView
    lateinit var btContinue: LoadButton
    lateinit var tvLsInform: TextView
    lateinit var tvToolbarTitle: TextView
    lateinit var toolbar: Toolbar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_change_email_step_1, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation, the fragment re-registers itself as the presenter's step-one fragment,
        // so that presenter calls reach this instance.
        if (savedInstanceState != null) {
            presenter.changeEmailFragmentStepOne = this
        }

        initToolbar()

        fvLS = view.findViewById(R.id.change_email_step_1_field_ls)
        fvLS.setLabelText(getString(R.string.StartActivity_RestoreFragment_LS_Label))
        fvLS.setInputType(InputType.TYPE_CLASS_NUMBER)
        fvLS.setRequired(true)
        // The 12-character cap matches the length validateInput demands, and the numeric input
        // type limits entry to digits.
        fvLS.setMaxLength(12)
        fvLS.setText(presenter.ls)

        tvLsInform = view.findViewById(R.id.change_email_step_1_ls_instruction)
        // The link is ignored while the base class reports isLockedInput.
        tvLsInform.setOnClickListener { if (!isLockedInput) (activity as StartActivity).openFindLsBillFragment() }

        btContinue = view.findViewById(R.id.change_email_step_1_button_continue)

        // If getInput returns null, no watcher is attached, and the button state is only
        // recalculated in onResume.
        fvLS.getInput()?.addTextChangedListener(textWatcher)
        btContinue.setOnClickListener { presenter.gotoStep2(fvLS.text.toString()) }
    }

    private fun initToolbar() {
        toolbar = (requireActivity() as StartActivity).initToolbar()
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // If the title view is not in this fragment's layout, the title is not set and
        // tvToolbarTitle stays uninitialized.
        view?.findViewById<TextView>(R.id.start_toolbar_tv_toolbar_title)?.let {
            tvToolbarTitle = it
            tvToolbarTitle.text = getString(R.string.StartActivity_ChangeEmailFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Revalidating here sets the button for prefilled text: a prefilled 12-digit presenter.ls
        // enables Continue immediately.
        validateInput()
    }

    private var textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {  }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {   }

        // Only the after-change callback acts, so the state is judged on the final text of each
        // edit.
        override fun afterTextChanged(s: Editable) { validateInput() }
    }

    // Continue is allowed only for a full 12-digit account number
    private fun validateInput() {
        btContinue.setEnabled(fvLS.text.length == 12)
    }

    override fun lockInput() {
        super.lockInput()
        fvLS.setEnabled(false)
        tvLsInform.setEnabled(false)
        btContinue.setEnabled(false)
    }

    /**
     * Continue is enabled here regardless of length. The 12-character rule applies again at the
     * next edit or the next resume.
     */
    override fun unlockInput() {
        fvLS.setEnabled(true)
        tvLsInform.setEnabled(true)
        btContinue.setEnabled(true)
        super.unlockInput()
    }
}
