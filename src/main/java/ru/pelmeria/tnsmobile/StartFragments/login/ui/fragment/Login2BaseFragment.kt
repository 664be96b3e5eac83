/*
 * Base for the login screens. Each screen gets injected dependencies and the activity-scoped
 * Login2ViewModel, and relays the view model's commands while its view is at least started.
 * onViewCreated gives the view model a router for the current activity and starts collecting
 * commands. Subclasses override onCommand for their own actions and pass the rest here, where the
 * two shared dialogs are shown.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.pelmeria.tnsapi.repositories.LoginsRepository
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.StartFragments.common.StartApiService
import ru.pelmeria.tnsmobile.StartFragments.common.StartRouter
import ru.pelmeria.tnsmobile.StartFragments.login.domain.Login2InteractorImpl
import ru.pelmeria.tnsmobile.StartFragments.login.domain.RouterImpl
import ru.pelmeria.tnsmobile.StartFragments.login.presentation.Login2ViewModel
import ru.pelmeria.tnsmobile.StartFragments.login.presentation.ScreenState
import ru.pelmeria.tnsmobile.StartFragments.login.ui.LoginCommandAction
import ru.pelmeria.tnsmobile.addons.core.Command
import ru.pelmeria.tnsmobile.addons.core.CommandAction
import ru.pelmeria.tnsmobile.addons.core.ResourceHolder

// Основа экранов входа: общая ViewModel активности и её команды
@AndroidEntryPoint
abstract class Login2BaseFragment(@LayoutRes contentLayoutId: Int) : Hilt_Login2BaseFragment(contentLayoutId) {

    @Inject
    lateinit var startRouter: StartRouter

    @Inject
    lateinit var serviceApi: StartApiService

    @Inject
    lateinit var loginsRepository: LoginsRepository

    @Inject
    lateinit var resourceHolder: ResourceHolder

    @Inject
    lateinit var commander: Command

    /**
     * Scoped to the activity, so all login fragments share one view model. The factory runs only
     * when none exists yet, so the first fragment's injected objects are the ones used.
     */
    val viewModel: Login2ViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                Login2ViewModel(createRouter(), Login2InteractorImpl(serviceApi, loginsRepository), resourceHolder, commander)
            }
        }
    }

    private fun createRouter(): RouterImpl {
        // The host must be StartActivity; any other activity fails this cast.
        val activity = requireActivity() as StartActivity
        return RouterImpl(activity.supportFragmentManager, activity.rootContainerId, startRouter, activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model can outlive the activity, so the router is rebuilt each time to use the
        // current fragment manager and container.
        viewModel.router = createRouter()
        viewLifecycleOwner.lifecycleScope.launch {
            // Commands are collected only while the view is started; collection stops on stop and
            // resumes on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.commander.commandActionLiveData.collect { onCommand(it) }
            }
        }
    }

    /**
     * Other action types are ignored here.
     */
    open fun onCommand(action: CommandAction) {
        when (action) {
            is LoginCommandAction.ShowErrorDialog -> showErrorDialog(action)
            is LoginCommandAction.OpenSuccessSentMagickLinkDialog -> openSuccessSentMagickLinkDialog(action)
        }
    }

    open fun initView(rootView: View) = initView(rootView, getString(R.string.Login2Header))

    /**
     * By default this only unlocks input.
     */
    open fun showError(state: ScreenState.Error) = lockInput(false)

    /**
     * Always shows the fixed wrong-account header and message, whatever state is passed.
     */
    fun showErrorResId(state: ScreenState) {
        lockInput(false)
        showErrorDialog(
            LoginCommandAction.ShowErrorDialog(
                getString(R.string.Login2WrongLsHeader),
                getString(R.string.Login2WrongLsMessage)
            )
        )
    }

    override fun onRestoreClick() = viewModel.openRestoreAccess()

    override fun onShowHelpHintsClick() = viewModel.openHelperHints()
}

/**
 * These three subclasses declare no members of their own.
 */
abstract class Login2BaseFragmentWithFooter(@LayoutRes contentLayoutId: Int) : Login2BaseFragment(contentLayoutId)

abstract class ProgressFragmentWithArgs(@LayoutRes contentLayoutId: Int) : Login2BaseFragment(contentLayoutId)

abstract class BaseFragmentWithViewModel(@LayoutRes contentLayoutId: Int) : Login2BaseFragment(contentLayoutId)
