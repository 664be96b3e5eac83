/*
 * Second wrong-readings step: it builds one required numeric field per zone of the selected
 * counter, labelled with the zone and its previous reading. Continue locks input and replaces the
 * presenter's zone values with the typed texts in zone order. It then saves to storage and lets
 * the presenter choose the next screen. loadData refills the fields from saved values by position.
 * validateInput enables Continue only when input is unlocked and every field parses as an Int.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.FieldView
import ru.pelmeria.tnsmobile.databinding.FragmentWrongSendReadingsStep2Binding

/**
 * Шаг 2 неверно переданных показаний: верные показания по зонам счётчика
 */
class WrongSendReadingsFragmentStep2 : WrongSendReadingsBaseFragment() {
    private lateinit var binding: FragmentWrongSendReadingsStep2Binding
    /**
     * Kept in the same order as currentCounterZonesList, so index i in both refers to the same
     * zone.
     */
    private val zoneFields = ArrayList<FieldView>()

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = validateInput()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        step = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWrongSendReadingsStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar?.title = getString(R.string.Wrong_Send_Readings_toolbar_testimony)
        binding.fragmentWrongSendReadingStep2CounterWrongHeaderTextView.text =
            getString(R.string.Wrong_Send_Readings_Step_1_recycler_view_counter_number, presenter.counterNumber)
        binding.fragmentWrongSendReadingStep2CounterSpoiler.setSpoilerTitleText(getString(R.string.Send_Readings_page_last_readings_title))
        binding.changeEmailStepThreeNewEmailChangeEmailButton.setLabelText(R.string.ButtonContinue)
        // Clearing first stops fields from doubling when the view is created again for the same
        // fragment.
        binding.fragmentWrongSendReadingStep2ZonesLayout.removeAllViews()
        zoneFields.clear()
        presenter.currentCounterZonesList?.forEach { zone ->
            val field = FieldView(requireContext())
            field.setLabelText(getString(R.string.Wrong_Send_Readings_Step_2_zone_label, zone.label, zone.predPok))
            field.setInputType(InputType.TYPE_CLASS_NUMBER)
            field.setRequired(true)
            field.input.addTextChangedListener(watcher)
            binding.fragmentWrongSendReadingStep2ZonesLayout.addView(field)
            zoneFields.add(field)
        }
        binding.changeEmailStepThreeNewEmailChangeEmailButton.setOnClickListener {
            lockInput()
            presenter.zonesValues.clear()
            // Values are matched to fields by index; with a null zone list no values are stored.
            presenter.currentCounterZonesList?.forEachIndexed { i, zone ->
                presenter.zonesValues.add(WrongSendReadingsPresenter.ZoneValue(zone.label, zoneFields[i].text.toString()))
            }
            presenter.onSaveToCrossFragmentStorage()
            presenter.openStep3orReadingAccept()
        }
        loadData()
    }

    override fun loadData() {
        // Saved values are applied by index, and values beyond the current field count are
        // skipped.
        presenter.zonesValues.forEachIndexed { i, zone -> if (i < zoneFields.size) zoneFields[i].setText(zone.value) }
        validateInput()
    }

    override fun updateLockState() = validateInput()

    override fun validateInput() {
        // Example: 1234 and 0 pass, while blank text, 12.5 or a number beyond Int range fails
        // toIntOrNull and disables Continue. With no zones, all() is true, so only the lock
        // counts.
        binding.changeEmailStepThreeNewEmailChangeEmailButton.isEnabled = !lockedInput &&
                zoneFields.all { it.text.toString().toIntOrNull() != null }
    }
}
