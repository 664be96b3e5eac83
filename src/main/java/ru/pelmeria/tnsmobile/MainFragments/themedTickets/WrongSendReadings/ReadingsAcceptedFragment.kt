/*
 * Result screen shown when the readings are accepted. It hides the activity toolbar and uses its
 * own header and close button, and lists each entered zone value under the counter spoiler. It
 * also offers sending the readings to an email address prefilled from the account. onDestroyView
 * restores the default toolbar, and the send button depends only on the lock state.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.FragmentReadingsAcceptedBinding

/**
 * Показания оказались не меньше прежних: они переданы, их можно отправить на почту
 */
class ReadingsAcceptedFragment : WrongSendReadingsBaseFragment() {
    private lateinit var binding: FragmentReadingsAcceptedBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReadingsAcceptedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).hideToolbar()
        binding.readingsAcceptedFragmentToolbarTitle.setText(R.string.Readings_Accepted_Fragment_title)
        binding.readingsAcceptedFragmentCloseFragment.setOnClickListener { (activity as MainActivity).openMainPageFragment() }
        binding.fragmentReadingAcceptedCounterSpoiler.setSpoilerTitleText(
            getString(R.string.Wrong_Send_Readings_Step_1_recycler_view_counter_number, presenter.counterNumber))
        // One text row per zone in the form name: value, built from the values collected in step
        // 2.
        presenter.zonesValues.forEach {
            val row = TextView(context)
            row.text = it.name + ": " + it.value
            binding.fragmentReadingAcceptedCounterSpoiler.spoilerDetailLayout.addView(row)
        }
        binding.fragmentReadingAcceptedEmailFieldView.setLabelText(getString(R.string.Tickets_ContactDetail_EmailInput))
        // The email field checks its text against the platform's email address pattern.
        binding.fragmentReadingAcceptedEmailFieldView.setPattern(Patterns.EMAIL_ADDRESS)
        binding.fragmentReadingAcceptedEmailFieldView.setText(presenter.activity.user_email)
        binding.fragmentReadingAcceptedSendReadingButton.setText(R.string.Readings_Accepted_Fragment_send_email)
        binding.fragmentReadingAcceptedSendReadingButton.setOnClickListener {
            // The field text goes to the presenter exactly as entered.
            presenter.sendReadingsToEmail(binding.fragmentReadingAcceptedEmailFieldView.text.toString())
        }
    }

    /**
     * The as? cast skips the toolbar reset when the activity is gone or is not a MainActivity; the
     * default toolbar is restored before super runs.
     */
    override fun onDestroyView() {
        (activity as? MainActivity)?.initDefaultToolbar()
        super.onDestroyView()
    }

    override fun updateLockState() = validateInput()

    override fun validateInput() {
        // Only the lock state counts here, so an empty email does not disable the button.
        binding.fragmentReadingAcceptedSendReadingButton.isEnabled = !lockedInput
    }
}
