/*
 * Shows the login agreement step: the ls and address from the view model, a checkbox whose text
 * carries links to the agreement documents, and a next button. The next button is enabled only
 * while input is unlocked and the box is checked. On view creation it builds the views, wires the
 * listeners, observes the screen state and data, and then passes any LoginServerData argument to
 * the view model. Loading turns on the host StartActivity's refresh indicator and locks input.
 * Working turns it off, clears the checkbox and unlocks input.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint

import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.StartFragments.login.presentation.ScreenState
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentLogin2AgreementsBinding

@AndroidEntryPoint
class Login2AgreementsFragment
    : ProgressFragmentWithArgs(R.layout.fragment_login2_agreements) {

    val binding: FragmentLogin2AgreementsBinding by viewBinding { v ->
        FragmentLogin2AgreementsBinding.bind(v)
    }

    init {
        hasFooter = false
    }

    // For example, with input unlocked but the box unchecked, the button stays disabled. The click
    // listeners call this because toggling the box does not refresh the button by itself.
    override fun updateViewsEnabling() {
        with(binding) {
            agreementCheckBox.isEnabled = !isInputLocked
            agreementTextView.isEnabled = !isInputLocked
            nextLoadButton.isEnabled = !isInputLocked && agreementCheckBox.isChecked
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        subscribe()
        loadArguments()
    }

    private fun subscribe() {
        viewModel.screenState.observe(viewLifecycleOwner) {
            if (it is ScreenState.Loading)
                showLoading()
            else if (it is ScreenState.Working)
                showWorking()
        }
        viewModel.screenData.observe(viewLifecycleOwner) {
            binding.lsValueTextView.text = it.ls
            binding.addressTextView.text = it.address
        }
    }

    private fun showLoading() {
        (activity as StartActivity?)!!.swipeRefreshLayout.isRefreshing = true
        lockInput(true)
    }

    private fun showWorking() {
        (activity as StartActivity?)!!.swipeRefreshLayout.isRefreshing = false
        // Clearing the box means the agreement must be checked again each time the screen returns
        // to Working.
        binding.agreementCheckBox.isChecked = false
        lockInput(false)
    }

    // Covers the deprecated Html.fromHtml overload with a tag handler and Resources.getColor(int).
    @Suppress("DEPRECATION")
    private fun setupViews() {
        initView(binding.root)
        with(binding) {
            agreementHeaderTextView.text = this@Login2AgreementsFragment.getString(
                R.string.digital_agreement_fragment_text2,
                this@Login2AgreementsFragment.getString(R.string.login_fragment_start_work)
            )

            agreementTextView.linksClickable = true
            agreementTextView.movementMethod =
                LinkMovementMethod.getInstance()

            val text = getString(
                R.string.Login2AgreementsCheckBoxText
            )

            // This is read once, when the view is set up. If screenData has no value yet, it
            // becomes the string "null", and later screenData updates do not change it.
            val lsTextData = viewModel.screenData.value?.ls.toString()
            val color = agreementTextView.resources.getColor(R.color.colorTextGreen)

            // Custom tags in the text become links that open the agreement documents
            val agreementTagHandler = AgreementTagHandler(lsTextData,
                agreementTextView,
                color,
                { ls, docType ->
                    viewModel.openAgreementTextScreen(ls, docType)
                }
            )

            // The handler receives the custom tags in the string resource and turns them into
            // green links that call openAgreementTextScreen.
            agreementTextView.text = Html.fromHtml(
                text,
                null,
                agreementTagHandler
            )
        }
    }

    private fun setupListeners() {
        with(binding) {
            // Tapping the text also toggles the box, so the whole sentence acts as its label.
            agreementTextView.setOnClickListener {
                agreementCheckBox.toggle()
                updateViewsEnabling()
            }
            agreementCheckBox.setOnClickListener {
                updateViewsEnabling()
            }
            nextLoadButton.setOnClickListener {
                // If ARG_EMAIL is missing, get returns null and the string "null" is sent.
                viewModel.sendAgreementsAndLogin(requireArguments().get(ARG_EMAIL).toString())
            }
        }
    }

    private fun loadArguments() {
        // The argument is present only when newInstance received non-null server data; otherwise
        // the view model is not called.
        requireArguments().getParcelable<LoginServerData>(ARG_LOGIN_SERVER_DATA)?.let {
            viewModel.setDataByMagickLing(it)
        }
    }

    companion object {
        const val ARG_EMAIL = "ARG_EMAIL"
        const val ARG_LOGIN_SERVER_DATA = "ARG_LOGIN_SERVER_DATA"

        @JvmStatic
        fun newInstance(
            email: String,
            loginServerData: LoginServerData? = null
        ) =
            Login2AgreementsFragment().apply {
                // The email is always stored, while server data is added only when it is given.
                arguments = bundleOf(ARG_EMAIL to email).also { bundle ->
                    loginServerData?.let {
                        bundle.putParcelable(ARG_LOGIN_SERVER_DATA, it)
                    }
                }
            }

    }

}
