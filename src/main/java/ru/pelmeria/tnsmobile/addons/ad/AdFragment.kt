/*
 * Shows one banner ad passed in the fragment arguments: its header, HTML message and a button.
 * Pressing the button reports the ad to the interactor and then asks the router to open the
 * banner's action. The close icon just goes back.
 */
package ru.pelmeria.tnsmobile.addons.ad

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.BundleCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.ext.viewBinding
import ru.pelmeria.tnsmobile.databinding.FragmentAdvertismentBinding

// Экран рекламы (баннера главной страницы)
@AndroidEntryPoint
class AdFragment : Hilt_AdFragment(R.layout.fragment_advertisment) {
    @Inject
    lateinit var router: AdRouter

    @Inject
    lateinit var interactor: AdInteractor

    private val binding by viewBinding(FragmentAdvertismentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments carry no ad under ARG_AD, which is where newInstance puts it.
        val ad = BundleCompat.getParcelable(requireArguments(), ARG_AD, AdData::class.java)!!
        binding.tvHeader.text = ad.header
        binding.tvMessage.text = Html.fromHtml(ad.message)
        binding.submitButton.text = ad.buttonText
        binding.submitButton.setOnClickListener {
            // Reported first, since toAction pops this screen off the back stack at once.
            interactor.onSubmit(ad)
            router.toAction(ad.action, ad.data)
        }
        binding.ivCloseButton.setOnClickListener { router.back() }
    }

    companion object {
        private const val ARG_AD = "ARG_AD"

        @JvmStatic
        fun newInstance(ad: AdData) = AdFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_AD, ad) }
        }
    }
}
