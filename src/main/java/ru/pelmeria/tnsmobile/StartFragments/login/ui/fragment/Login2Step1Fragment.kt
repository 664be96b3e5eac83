/*
 * Drives the first login step, where the user types an ls number and asks to go on. Input goes
 * from lsFieldView to viewModel through step1ToNext, triggered by the next button or the keyboard
 * Next action, and through applyLs on pause. Two LiveData streams come back. screenState switches
 * between working, loading and error display and locks or unlocks input, while screenData writes
 * ls into the field. Button enabling is recomputed on every text change.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import dagger.hilt.android.AndroidEntryPoint
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.StartFragments.login.presentation.ScreenState
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentLogin2Step1Binding

@AndroidEntryPoint
class Login2Step1Fragment : Hilt_Login2Step1Fragment(R.layout.fragment_login2_step1) {

    private val binding by viewBinding(FragmentLogin2Step1Binding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupListeners()
        subscribe()
    }

    private fun setupViews() {
        binding.run {
            super.initView(root)
            setupLsFieldView()
        }
    }

    /**
     * Hands the typed text to viewModel whenever the fragment pauses, even if the user never
     * pressed next.
     */
    override fun onPause() {
        super.onPause()
        viewModel.applyLs(binding.lsFieldView.text.toString())
    }

    private fun setupListeners() {
        binding.run {
            nextLoadButton.setOnClickListener {
                viewModel.step1ToNext(lsFieldView.text.toString())
            }
            lsFieldView.input.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    viewModel.step1ToNext(lsFieldView.text.toString())
                }
                true
            }
            registerLoadButton.setOnClickListener {
                viewModel.openRegistration()
            }
            findLsInstructionTextView.setOnClickListener {
                viewModel.openFindLsInstruction()
            }
        }
    }

    private fun subscribe() {
        viewModel.screenState.observe(viewLifecycleOwner) {
            when (it) {
                is ScreenState.Working -> showWorking()
                is ScreenState.Loading -> showLoading()
                is ScreenState.Error -> showError(it)
                is ScreenState.LsWrongAccountError -> showErrorResId(it)
            }
        }

        viewModel.screenData.observe(viewLifecycleOwner) {
            // Writes only when the value differs, so an update carrying the ls already shown
            // leaves the field as it is.
            if (binding.lsFieldView.text != it.ls) {
                binding.lsFieldView.setText(it.ls)
            }
        }
    }

    /**
     * The cast throws if the host activity is not a StartActivity, whose refresh spinner serves as
     * this step's loading indicator.
     */
    private fun showWorking() {
        (activity as StartActivity).swipeRefreshLayout.isRefreshing = false
        binding.lsFieldView.hideError()
        lockInput(false)
    }

    private fun showLoading() {
        (activity as StartActivity).swipeRefreshLayout.isRefreshing = true
        binding.lsFieldView.hideError()
        lockInput(true)
    }

    /**
     * Keeps the base handling and also shows the message under the ls field. showLoading and
     * showWorking clear it again.
     */
    override fun showError(state: ScreenState.Error) {
        super.showError(state)
        binding.lsFieldView.showError(state.message)
    }

    override fun updateViewsEnabling() {
        super.updateViewsEnabling()

        startToolbarBinding.startToolbarIvHelp.isEnabled = !isInputLocked

        binding.run {
            // Next stays disabled while input is locked or while checkFilter rejects the field's
            // current content.
            nextLoadButton.isEnabled = !isInputLocked && lsFieldView.checkFilter()
            registerLoadButton.isEnabled = !isInputLocked
            lsFieldView.isEnabled = !isInputLocked
        }
    }


    private fun setupLsFieldView() {
        binding.lsFieldView.run {
            // Matches the IME_ACTION_NEXT check in setupListeners, so the keyboard's action key
            // submits the number.
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            setLabelText(getText(R.string.StartActivity_LoginFragment_LoginInput))
            setInputType(InputType.TYPE_CLASS_NUMBER)
            isRequired = true
            maxLength = 12
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Every edit re-evaluates button enabling, so the checkFilter result tracks
                    // the field as the user types.
                    updateViewsEnabling()
                }
            })
        }
    }
}
