/*
 * Error screen for a failed magic-link login, built through newInstance with the server's error
 * data and the link id as arguments. initView fills the texts and picks which buttons to show from
 * the error code. The buttons call the viewModel, and the Loading and Working screen states lock
 * and unlock them.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import kotlin.jvm.JvmStatic
import ru.pelmeria.tnsapi.Model.SimpleServerData
import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartFragments.login.presentation.ScreenState
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentMagickLinkLoginErrorBinding

class MagickLinkLoginErrorFragment :
    Login2BaseFragment(R.layout.fragment_magick_link_login_error) {

    private val binding: FragmentMagickLinkLoginErrorBinding by viewBinding(
        FragmentMagickLinkLoginErrorBinding::bind
    )

    init {
        hasFooter = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        setupListeners()

        subscribe()
    }

    private fun initView() {
        initView(binding.root)

        startToolbarBinding.startToolbarTvToolbarTitle.visibility = View.GONE
        startToolbarBinding.startToolbarIvHelp.visibility = View.GONE

        with(binding) {

            // Without this argument the texts and buttons are left as the layout defines them.
            arguments?.getParcelable<LoginServerData?>(ARG_SIMPLE_SERVER_DATA)?.let {

                errorHeaderTextView.text = it.errorHeader

                // The message is parsed as HTML, so tags in it render as formatting rather than as
                // text.
                errorMessageTextView.text = Html.fromHtml(it.errorMessage)

                // Code 1001 offers repeating the link or logging in with another account; any
                // other code, e.g. 0, shows only the close button.
                if (it.error == ERROR_REPEAT_MAGICK_LINK) {
                    repeatMagickLinkLoadButton.visibility = View.VISIBLE
                    openLoginButton.visibility = View.VISIBLE
                    closeButton.visibility = View.GONE
                } else {
                    repeatMagickLinkLoadButton.visibility = View.GONE
                    openLoginButton.visibility = View.GONE
                    closeButton.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setupListeners() {

        with(binding) {
            repeatMagickLinkLoadButton.setOnClickListener {
                // The link id comes from the arguments set by newInstance; requireArguments throws
                // if the fragment has none.
                viewModel.repeatMagickLink(id = requireArguments().getString(ARG_MAGICK_LINK_ID).toString())
            }

            openLoginButton.setOnClickListener {
                viewModel.loginByAnotherAccount()
            }

            closeButton.setOnClickListener {
                viewModel.closeMagickLinkLoginError()
            }
        }
    }

    private fun subscribe() {

        viewModel.screenState.observe(viewLifecycleOwner) { screenState ->

            when (screenState) {
                is ScreenState.Working -> showWorking()
                is ScreenState.Loading -> showLoading()
                else -> Unit
            }
        }
    }

    private fun showWorking() {
        lockInput(false)
    }

    private fun showLoading() {
        lockInput(true)
    }

    /**
     * All three buttons share one lock, whatever their visibility.
     */
    override fun updateViewsEnabling() {

        super.updateViewsEnabling()

        with(binding) {
            repeatMagickLinkLoadButton.isEnabled = !isInputLocked
            openLoginButton.isEnabled = !isInputLocked
            closeButton.isEnabled = !isInputLocked
        }
    }

    companion object {

        const val ARG_SIMPLE_SERVER_DATA = "ARG_SHOW_REPEAT_LINK"
        const val ARG_MAGICK_LINK_ID = "ARG_MAGICK_LINK_ID"

        /**
         * Error code that switches initView to the repeat and login buttons.
         */
        const val ERROR_REPEAT_MAGICK_LINK = 1001

        /**
         * The only construction path shown that fills both argument keys.
         */
        @JvmStatic
        fun newInstance(simpleServerData: SimpleServerData, id: String) =
            MagickLinkLoginErrorFragment().apply {
                arguments = bundleOf(
                    ARG_SIMPLE_SERVER_DATA to simpleServerData,
                    ARG_MAGICK_LINK_ID to id
                )
            }
    }
}
