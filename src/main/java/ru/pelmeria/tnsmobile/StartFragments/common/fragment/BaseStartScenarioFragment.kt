/*
 * Base fragment for start-scenario screens. It binds a shared toolbar and an optional footer onto
 * the content view, routes their clicks to abstract hooks and shows result dialogs. Subclasses
 * call initView once the view exists, and the bindings stay valid until onDestroyView clears them.
 * lockInput stores a flag and pushes it to the views through updateViewsEnabling, which subclasses
 * may override. Both dialogs target this fragment with their own request codes, and their OK or
 * not-OK result returns through onActivityResult to the single stored callback
 * onErrorDialogResult.
 */
package ru.pelmeria.tnsmobile.StartFragments.common.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import dagger.hilt.android.AndroidEntryPoint
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.StartFragments.common.dialog.LoginScenarioErrorDialog
import ru.pelmeria.tnsmobile.StartFragments.common.dialog.SuccessEmailSentDialog
import ru.pelmeria.tnsmobile.StartFragments.login.ui.LoginCommandAction
import ru.pelmeria.tnsmobile.databinding.LoginFooterBinding
import ru.pelmeria.tnsmobile.databinding.StartToolbarBinding

@AndroidEntryPoint
public abstract class BaseStartScenarioFragment(
    @LayoutRes contentLayoutId: Int
) : Hilt_BaseStartScenarioFragment(contentLayoutId) {

    private var _startToolbarBinding: StartToolbarBinding? = null
    /**
     * Throws if read before initToolbar has run or after onDestroyView.
     */
    val startToolbarBinding get() = _startToolbarBinding!!

    private var _footerBinding: LoginFooterBinding? = null
    val footerBinding get() = _footerBinding!!

    /**
     * Read by updateViewsEnabling. Change it through lockInput so the views stay in sync.
     */
    protected var isInputLocked = false

    /**
     * Shared by both dialogs, so the most recently shown dialog's callback replaces any earlier
     * one.
     */
    protected var onErrorDialogResult: ((Boolean) -> Unit)? = null

    /**
     * Must be set before initView. When false the footer is never bound and footerBinding must not
     * be read.
     */
    protected var hasFooter = true

    private val ERROR_DIALOG_REQUEST_CODE = 100
    private val ERROR_MAGICK_LINK_SENT_REQUEST_CODE = 101


    /**
     * Each view is enabled exactly when input is not locked. The footer is touched only when
     * hasFooter is set, because its binding is null otherwise.
     */
    open fun updateViewsEnabling() {
        startToolbarBinding.apply {
            startToolbarIvHelp.isEnabled = !isInputLocked
        }

        if (hasFooter) {
            footerBinding.apply {
                restoreAccessTextView.isEnabled = !isInputLocked
            }
        }
    }

    public fun lockInput(lockInput: Boolean) {
        isInputLocked = lockInput
        updateViewsEnabling()
    }

	/**
	 * Overrides must call super, or the toolbar and footer bindings are never created.
	 */
	@CallSuper
    public open fun initView(rootView: View, header: String) {
        initToolbar(rootView, header)
        initFooter(rootView)
    }

    protected fun initToolbar(
        rootView: View,
        header: String,
    ) {
        (activity as StartActivity).initToolbar(true, rootView)

        // Bound only after the activity has set up its toolbar on the same root view.
        _startToolbarBinding = StartToolbarBinding.bind(rootView)

        startToolbarBinding.apply {
            startToolbarIvHelp.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    onShowHelpHintsClick()
                }
            }

            startToolbarTvToolbarTitle.apply {
                text = header
                visibility = View.VISIBLE
            }

            startToolbar.setNavigationOnClickListener {
                requireFragmentManager().popBackStack()
            }

            // With 0 back-stack entries there is nothing to return to, so the toolbar is hidden. A
            // count of 1 or more shows it. Throws if the fragment has no fragment manager.
            startToolbar.visibility = if(fragmentManager?.backStackEntryCount!! <= 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }


    private fun initFooter(rootView: View) {
        if (hasFooter) {
            _footerBinding = LoginFooterBinding.bind(rootView)

            footerBinding.apply {
                restoreAccessTextView.setOnClickListener {
                    onRestoreClick()
                }
            }
        }
    }

    abstract fun onShowHelpHintsClick()

    abstract fun onRestoreClick()

    public fun showErrorDialog(action: LoginCommandAction.ShowErrorDialog) {
        // Stored before the dialog is shown so its result has somewhere to go.
        onErrorDialogResult = action.onAfterDialog

        LoginScenarioErrorDialog.newInstance(
            action.header,
            action.message,
            action.showPositiveButton,
            action.positiveButtonText
        ).apply {
            // The target fragment and request code let the dialog report back through
            // onActivityResult.
            this.setTargetFragment(this@BaseStartScenarioFragment, ERROR_DIALOG_REQUEST_CODE)
            this.show(this@BaseStartScenarioFragment.requireFragmentManager(), this@BaseStartScenarioFragment.javaClass.name)
        }
    }

    public fun openSuccessSentMagickLinkDialog(action: LoginCommandAction.OpenSuccessSentMagickLinkDialog) {
        onErrorDialogResult = action.onAfterDialog

        SuccessEmailSentDialog.newInstance(
            action.header,
            action.message,
            action.email
        ).apply {
            this.setTargetFragment(this@BaseStartScenarioFragment, ERROR_MAGICK_LINK_SENT_REQUEST_CODE)
            this.show(this@BaseStartScenarioFragment.requireFragmentManager(), this@BaseStartScenarioFragment.javaClass.name)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both request codes feed the same callback, with true only for RESULT_OK. Any other
        // request code is ignored.
        if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
            onErrorDialogResult?.invoke(resultCode == Activity.RESULT_OK)
        } else if (requestCode == ERROR_MAGICK_LINK_SENT_REQUEST_CODE) {
            onErrorDialogResult?.invoke(resultCode == Activity.RESULT_OK)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bindings with the view hierarchy. The accessors throw until initView runs
        // again.
        _startToolbarBinding = null
        _footerBinding = null
    }
}
