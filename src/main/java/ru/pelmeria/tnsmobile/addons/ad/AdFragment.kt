package ru.pelmeria.tnsmobile.addons.ad

import android.os.Bundle
import android.view.View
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
        binding.ivCloseButton.setOnClickListener { router.back() }
    }
}
