/*
 * Lists saved logins and lets the user open one or delete it. Row taps call the shared view model,
 * and the list is resubmitted from screenData on each change. Deletion goes through a confirmation
 * dialog whose result returns via onActivityResult, after which the view model deletes the login
 * and sends AfterDeleteLs.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartFragments.login.ui.DeleteLsConfirmationDialog
import ru.pelmeria.tnsmobile.StartFragments.login.ui.LoginCommandAction
import ru.pelmeria.tnsmobile.StartFragments.login.ui.SavedAccountsAdapter
import ru.pelmeria.tnsmobile.addons.core.CommandAction
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentSavedAccountsBinding

// Первый экран, когда входы сохранены: выбор ЛС из списка
class Login2Step1ByListFragment : Login2BaseFragment(R.layout.fragment_saved_accounts) {

    private val binding by viewBinding(FragmentSavedAccountsBinding::bind)

    /**
     * The first callback opens the saved login at step 3; the second asks to delete it.
     */
    private val adapter = SavedAccountsAdapter(
        { viewModel.openSavedAccount(it) },
        { viewModel.askDeleteLs(it) }
    )

    init {
        // Set in the constructor, before any view exists.
        hasFooter = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(binding.root)
        with(binding) {
            savedAccountsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            savedAccountsRecyclerView.adapter = adapter
            loginByAnotherAccountButton.setOnClickListener { viewModel.loginByAnotherAccount() }
            registerButton.setOnClickListener { viewModel.openRegistration() }
        }
        viewModel.screenData.observe(viewLifecycleOwner) { adapter.submitList(it.accountList) }
    }

    override fun onCommand(action: CommandAction) {
        when (action) {
            is LoginCommandAction.DeleteLsDialog ->
                DeleteLsConfirmationDialog.newInstance(action.data.ls, action.data.address).also {
                    // The dialog returns its answer to this fragment under DELETE_LS_REQUEST_CODE.
                    @Suppress("DEPRECATION")
                    it.setTargetFragment(this, DELETE_LS_REQUEST_CODE)
                    it.show(parentFragmentManager, DeleteLsConfirmationDialog::class.simpleName)
                }
            // последний сохранённый вход удалён: вход по номеру ЛС
            is LoginCommandAction.AfterDeleteLs ->
                if (viewModel.screenData.value?.accountList.isNullOrEmpty()) startRouter.toLoginScreen()
            else -> super.onCommand(action)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result carrying the account number deletes; cancelling or a missing extra
        // does nothing.
        if (requestCode == DELETE_LS_REQUEST_CODE && resultCode == Activity.RESULT_OK)
            data?.getStringExtra(DeleteLsConfirmationDialog.ARG_LS)?.let { viewModel.deleteLs(it) }
    }

    companion object {
        private const val DELETE_LS_REQUEST_CODE = 102
    }
}
