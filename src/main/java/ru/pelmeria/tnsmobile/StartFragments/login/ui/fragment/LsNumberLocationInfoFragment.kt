/*
 * Static information screen in the login flow with no footer, a titled toolbar with a close icon
 * and no help icon, and no inputs of its own.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui.fragment

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentLsNumberLocationInfoBinding

@AndroidEntryPoint
class LsNumberLocationInfoFragment :
    Login2BaseFragment(R.layout.fragment_ls_number_location_info) {

    private val binding: FragmentLsNumberLocationInfoBinding by viewBinding(
        FragmentLsNumberLocationInfoBinding::bind
    )

    /**
     * Set at construction, before any view callback of the base class can read it.
     */
    init {
        hasFooter = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(binding.root)
    }

    override fun initView(rootView: View) {
        super.initView(rootView, getString(R.string.LsLocationToolbarHeader))

        startToolbarBinding.startToolbar.setNavigationIcon(R.drawable.ic_close_grey_24dp)
        startToolbarBinding.startToolbarIvHelp.visibility = View.GONE
    }

    /**
     * Does not call super, so only the toolbar follows the input lock.
     */
    override fun updateViewsEnabling() {

        startToolbarBinding.startToolbar.isEnabled = !isInputLocked
    }

    override fun onRestoreClick() {}

    override fun onShowHelpHintsClick() {}
}
