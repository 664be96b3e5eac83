/*
 * Static screen showing a sample meter photo with a hint text. The close button acts as Back, and
 * since there is no input, the lock and validation hooks do nothing.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.FragmentSamplePhotoReadingBinding

/**
 * Пример фотографии счётчика с показаниями
 */
class SamplePhotoReadingFragment : WrongSendReadingsBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSamplePhotoReadingBinding.inflate(inflater, container, false)
        binding.fragmentWrongSendReadingStep2CounterWrongHeaderTextView.setText(R.string.Sample_Photo_Reading_text)
        // The listener is set in onCreateView on the local binding, because the binding is not
        // kept in a field.
        binding.readingsAcceptedFragmentCloseFragment.setOnClickListener { onBackPressed() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar?.title = getString(R.string.Sample_Photo_Reading_toolbar)
    }

    override fun updateLockState() = Unit

    override fun validateInput() = Unit
}
