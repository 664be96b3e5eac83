/*
 * Password step of the two-step login: the user types a password and either submits it or asks for
 * a magic link, both through the shared viewModel. onViewCreated sets up the field and its watcher
 * before subscribing, so a password pushed in from screenData already fires the watcher and
 * recomputes which buttons are enabled. screenState drives the refresh spinner, the field error
 * and the input lock. onPause hands the current text back to the viewModel.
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
import ru.pelmeria.tnsmobile.addons.FieldView
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentLogin2Step3Binding

@AndroidEntryPoint
class Login2Step3Fragment :
    Login2BaseFragmentWithFooter(R.layout.fragment_login2_step3) {

    private val binding: FragmentLogin2Step3Binding by viewBinding(FragmentLogin2Step3Binding::bind)

    /**
     * Every text change re-runs updateViewsEnabling, so the load button tracks whether the field
     * is empty.
     */
    var passwordTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) = updateViewsEnabling()
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupListeners()
        subscribe()
    }

    /**
     * While input is locked every control is disabled; otherwise the load button also needs
     * non-empty text, e.g. "" keeps it off and "a" turns it on, since only emptiness is checked
     * here and not the field's pattern.
     */
    override fun updateViewsEnabling() {
        super.updateViewsEnabling()
        with(binding) {
            passwordFieldView.isEnabled = !isInputLocked
            loginControlButtons.loginLoadButton.isEnabled =
                !isInputLocked && passwordFieldView.text.isNotEmpty()
            loginControlButtons.takeLinkButton.isEnabled = !isInputLocked
        }
    }

    private fun setupViews() {
        initView(binding.root)
        setupPasswordFieldView()
    }

    private fun setupPasswordFieldView() {

        with(binding.passwordFieldView) {
            input.addTextChangedListener(passwordTextWatcher)
            // The Next action is handled in setupListeners as a submit.
            input.imeOptions = EditorInfo.IME_ACTION_NEXT
            setLabelText(getText(R.string.StartActivity_LoginFragment_PasswordInput))
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setRequired(true)
            // Six or more non-whitespace characters: "abc12" (5 characters) does not match, while
            // "abc123" does.
            setPattern("^\\S{6,}$")
            addInputFilter(FieldView.spaceFilter)
        }
    }

    private fun setupListeners() {

        with(binding.loginControlButtons) {

            takeLinkButton.setOnClickListener { viewModel.sendMagickLink() }

            loginLoadButton.setOnClickListener {
                viewModel.step3ToNext(password = binding.passwordFieldView.text.toString())
            }
        }

        with(binding.passwordFieldView) {
            // Next submits only if the load button is currently enabled, so a locked or empty
            // field does nothing; returning true for every action keeps the keyboard from applying
            // its own default handling.
            input.setOnEditorActionListener { _, actionId, _ ->

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (binding.loginControlButtons.loginLoadButton.isEnabled) {
                        viewModel.step3ToNext(password = binding.passwordFieldView.text.toString())
                    }
                }
                true
            }
        }
    }

    private fun subscribe() {

        viewModel.screenState.observe(viewLifecycleOwner) { screenState ->

            when (screenState) {
                is ScreenState.Working -> showWorking()
                is ScreenState.Loading -> showLoading()
                is ScreenState.Error -> showError(screenState)
                is ScreenState.LsWrongAccountError -> showErrorResId(screenState)
                else -> Unit
            }
        }

        viewModel.screenData.observe(viewLifecycleOwner) { screenData ->

            with(binding) {

                lsValueTextView.text = screenData.ls

                // Refills the field from the viewModel's data, pairing with onPause; setting the
                // text also fires passwordTextWatcher.
                passwordFieldView.setText(screenData.password)
            }
        }
    }

    private fun showWorking() {

        (activity as StartActivity).swipeRefreshLayout.isRefreshing = false

        binding.passwordFieldView.hideError()

        lockInput(false)
    }

    private fun showLoading() {

        (activity as StartActivity).swipeRefreshLayout.isRefreshing = true

        binding.passwordFieldView.hideError()

        lockInput(true)
    }

    override fun showError(screenState: ScreenState.Error) {
        super.showError(screenState)

        binding.passwordFieldView.showError(screenState.message)
    }

    /**
     * Passes the typed password to applyPassword each time the fragment pauses, while the binding
     * is still available.
     */
    override fun onPause() {
        super.onPause()

        viewModel.applyPassword(binding.passwordFieldView.text.toString())
    }
}
