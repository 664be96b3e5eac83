/*
 * Shows the screen where the user sets a new password, with an HTML message taken from the
 * fragment arguments above the input card. The view model is built by a factory from the injected
 * router, commander and resource holder, plus an interactor around the hosting `MainActivity`'s
 * `tnsApi`. Two flags, `isInputLocked` and `isValidPassword`, redraw the controls in
 * `updateViewsState` whenever either is assigned. This keeps the back button, submit button and
 * password card consistent. The internal `show*` and `open*Dialog` methods change those flags, the
 * activity's refresh spinner and dialogs, and both dialogs send `ScreenState.Working` back to the
 * view model.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.MainFragments.domain.MainRouter
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.CardCheckNewPassword
import ru.pelmeria.tnsmobile.addons.TnsDialog
import ru.pelmeria.tnsmobile.addons.TnsUtils
import ru.pelmeria.tnsmobile.addons.core.Command
import ru.pelmeria.tnsmobile.addons.core.ResourceHolder
import ru.pelmeria.tnsmobile.addons.ext.hideSoftKeyboard
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentNewPasswordBinding

@AndroidEntryPoint
class NewPasswordFragment :
    Hilt_NewPasswordFragment(R.layout.fragment_new_password) {

    @Inject
    lateinit var mainRouter: MainRouter

    @Inject
    lateinit var resourceHolder: ResourceHolder

    @Inject
    lateinit var commander: Command

    val binding by viewBinding(FragmentNewPasswordBinding::bind)

    /**
     * The factory lambda runs only when `viewModel` is first read, after Hilt has injected the
     * fields it uses. It casts `activity` to `MainActivity`, so hosting this fragment in any other
     * activity throws `ClassCastException`.
     */
    val viewModel: ViewModel by viewModels(factoryProducer = {
        ForceChangePasswordViewModelFactory(
            requireActivity(),
            RouterImpl(mainRouter),
            commander,
            InteractorImpl(
                (activity as MainActivity).tnsApi
            ),
            resourceHolder
        )
    })

    /**
     * Every assignment, even of the same value, reruns `updateViewsState`.
     */
    private var isInputLocked: Boolean = false
        set(value) {
            field = value
            updateViewsState()
        }
    /**
     * Set only by the password card's validity listener, from `setupListeners`.
     */
    private var isValidPassword: Boolean = false
        set(value) {
            field = value
            updateViewsState()
        }

    override fun onResume() {
        // Pull-to-refresh of the host activity is turned off each time this screen resumes.
        super.onResume()
        (activity as MainActivity).swipeRefreshLayout.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()
        initViews()
        subscribe()
        setupListeners()
    }

    private fun initViews() {
        (activity as MainActivity).removeLeftMenu()

        // Debug builds start with both password fields prefilled
        if (TnsUtils.isDebug(context)) {
            binding.passwordCardCheckNewPassword.setPassword1("12345Aa,")
            binding.passwordCardCheckNewPassword.setPassword2("12345Aa,")
        }
    }

    /**
     * With no arguments the message view keeps its layout text. Flag 0 is
     * `Html.FROM_HTML_MODE_LEGACY`.
     */
    private fun loadArguments() {
        arguments?.let {
            binding.messageAboutPassword.text =
                Html.fromHtml(
                    it.getString(ARG_MESSAGE),
                    0
                )
        }
    }

    private fun subscribe() {
        lifecycleScope.launch {
            // Restarts the subscription each time the fragment reaches STARTED and cancels it when
            // it drops below, so no state updates arrive while stopped.
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
                NewPasswordFragmentStateSubscription(this@NewPasswordFragment)
            )
        }

        // Tied to the view lifecycle, so collection ends when the view is destroyed and never
        // touches a stale `binding`.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.commander.commandActionLiveData.collect(
                NewPasswordFragmentActionCollector(this@NewPasswordFragment)
            )
        }
    }

    /**
     * Internal rather than private so other code in this module can call it; the same holds for
     * the other `show*` and `open*` methods.
     */
    internal fun showWorking() {
        isInputLocked = false
        (activity as MainActivity).swipeRefreshLayout.isRefreshing = false
    }

    internal fun showLoading() {
        // The keyboard is hidden before locking so it does not stay over the spinner.
        hideSoftKeyboard()
        isInputLocked = true
        (activity as MainActivity).swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Unlike `showWorking`, this leaves input locked; it only stops the spinner.
     */
    internal fun showError() {
        isInputLocked = true
        (activity as MainActivity).swipeRefreshLayout.isRefreshing = false
    }

    /**
     * For example, locked=false and valid=true enables the submit button. With locked=true every
     * control is disabled whatever the validity.
     */
    private fun updateViewsState() {
        binding.apply {
            backImageView.isEnabled = !isInputLocked

            changePasswordLoadButton.isEnabled = !isInputLocked && isValidPassword

            passwordCardCheckNewPassword.isEnabled = !isInputLocked
            passwordCardCheckNewPassword.setLockInput(isInputLocked)
            passwordCardCheckNewPassword.setLockInput(isInputLocked)
        }
    }

    private fun setupListeners() {
        binding.apply {
            backImageView.setOnClickListener {
                viewModel.logout()
            }

            changePasswordLoadButton.setOnClickListener {
                // A disabled button gets no clicks, but this guard also covers a click queued
                // before the lock. Neither submit path checks `isValidPassword`; both pass the two
                // raw entries to `changePassword`.
                if (!isInputLocked) {
                    viewModel.changePassword(
                        binding.passwordCardCheckNewPassword.getPassword1(),
                        binding.passwordCardCheckNewPassword.getPassword2()
                    )
                }
            }

            // The keyboard done action is not gated by the button's enabled state, so only
            // `isInputLocked` stops a submit here.
            passwordCardCheckNewPassword.setOnPasswordDoneClick {
                if (!isInputLocked) {
                    viewModel.changePassword(
                        binding.passwordCardCheckNewPassword.getPassword1(),
                        binding.passwordCardCheckNewPassword.getPassword2()
                    )
                }
            }

            passwordCardCheckNewPassword.setOnChangeValidListener(object :
                CardCheckNewPassword.OnValidListener {
                override fun newPasswordListener(isValid: Boolean) {
                    isValidPassword = isValid

                }
            })

        }
    }

    internal fun openSuccessTnsDialog() {
        TnsDialog(activity)
            .apply {
                setDialogType(TnsDialog.DialogTypes.dtInfo)
                setHeaderImage(R.drawable.ic_success_picture)
                setHeader(activity.getString(R.string.OptionsNewPasswordSuccessTitle))
                setSpannedMessage(activity.getString(R.string.you_can_use_new_password_for_lk))
                setPositiveButtonText(activity.getString(R.string.Button_OK))
                setShowPositiveButton(true)
                setShowNegativeButton(false)
                setPositiveButtonColorRes(R.color.colorTextGreen)
                // Confirming the success dialog returns the screen to the Working state.
                setPositiveOnClickListener { _, _ ->
                    viewModel.changeState(ScreenState.Working)
                }
            }
            .show()
    }

    internal fun openErrorTnsDialog(action: Action.ShowErrorDialog) {
        TnsDialog(requireActivity())
            .apply {
                setDialogType(TnsDialog.DialogTypes.dtError)
                setHeader(action.header)
                setSpannedMessage(action.message)
                setNegativeButtonText(requireActivity().getString(R.string.ButtonClose))
                // The error dialog has only a close button; closing it requests the Working state.
                setNegativeOnClickListener { _, _ ->
                    viewModel.changeState(ScreenState.Working)
                }
            }
            .show()
    }

    companion object {
        const val ARG_MESSAGE = "ARG_MESSAGE"
        /**
         * Stores `message` under `ARG_MESSAGE`, which `loadArguments` reads and renders as HTML.
         */
        fun newInstance(message: String): NewPasswordFragment {
            return NewPasswordFragment().apply {
                arguments = bundleOf(
                    ARG_MESSAGE to message
                )
            }
        }
    }
}
