/*
 * Shows and edits the monthly push-reminder settings: an on/off switch, a day of the month from 1
 * to 25, and a time of day in half-hour steps. refreshData copies the presenter's stored options
 * into the widgets. The spinner listeners and the switch keep dayOfMonth, hourOfDay and
 * minutesOfHour current and ask the presenter to save. getOptions packs those fields and the
 * switch state into a PushOptionsModel. lockInput disables the switch, and that enabled state also
 * acts as the lock flag that gates the spinners and switch-driven saves.
 */
package ru.pelmeria.tnsmobile.MainFragments.options

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.snackbar.Snackbar

import ru.pelmeria.tnsapi.Model.PushOptionsModel
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.R

class OptionsPushMessageReminderFragment : OptionsRealiseFragment() {

    /**
     * Day choices "1" to "25". refreshData and the day listener convert between these strings and
     * dayOfMonth.
     */
    private val valueDate: List<String> =  (1..25).map { value -> value.toString() }
    /**
     * Filled in onCreate with 48 entries in the form "HH : MM", such as "09 : 30". The time
     * listener reads the digits at fixed positions of this format.
     */
    private val valueTime: ArrayList<String> = ArrayList()
    private var dayOfMonth:Int = 0
    private var hourOfDay:Int = 0
    private var minutesOfHour:Int = 0
    private lateinit var sListDays : Spinner
    private lateinit var sListTime : Spinner
    private lateinit var switchNotification: SwitchCompat
    private lateinit var tvSwitchMessage: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_options_connect_notification_send_reading, container, false)
    }

    private fun initTimesList(){
        for (h in 0 until 24){
            for (m in arrayListOf("00","30")){
                valueTime.add( "${if (h < 10) "0$h" else "$h"} : $m" )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTimesList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a state restore, a presenter built from the saved state is installed if none is
        // present. This happens before the fragment registers itself on the presenter.
        if (savedInstanceState != null){
            setPresenter(presenter ?:  OptionsPresenter(activity as MainActivity, savedInstanceState, OptionsFragment() ))
        }
        presenter.optionsPushMessageReminderFragment = this
        sListDays = view.findViewById(R.id.fragment_options_connect_notification_reading_calendar_data_days_list_spinner)
        sListTime = view.findViewById(R.id.fragment_options_connect_notification_reading_calendar_time_list_spinner)
        switchNotification = view.findViewById(R.id.fragment_options_connect_notification_reading_switch_switch)
        tvSwitchMessage = view.findViewById(R.id.fragment_options_connect_notification_reading_switch_message_text_view )

        presenter.loadPushOptions()

        sListDays.adapter = ArrayAdapter(activity as MainActivity, R.layout.spinner_choose, valueDate).apply {
            setDropDownViewResource(R.layout.spinner_choose_dropdown_checked)
        }
        sListTime.adapter = ArrayAdapter(activity as MainActivity, R.layout.spinner_choose, valueTime).apply {
            setDropDownViewResource(R.layout.spinner_choose_dropdown_checked)
        }

        setupListeners()
    }

    fun showSnackbar(successSendData: Boolean) {
       // Does nothing if the fragment's view no longer exists.
       view?.let {
           val snackbarText =
           when (successSendData) {
               true  -> getString(R.string.OptionsConnectNotificationSendReadingFragment_save_snackbar_success)
               false -> getString(R.string.OptionsConnectNotificationSendReadingFragment_save_snackbar_not_success)
           }

           // The empty action only adds an OK button, and tapping it dismisses the snackbar.
           val snackbar = Snackbar.make(it, snackbarText, Snackbar.LENGTH_LONG).setAction(R.string.button_ok, {})
           snackbar.setActionTextColor(Color.WHITE)
           snackbar.view.setBackgroundResource(
               if (successSendData) R.color.backgroundSnackbar else R.color.textTicketStatusRefusal)
           snackbar.show()
       }
    }

    private fun updateTextSwitch() {
        tvSwitchMessage.text =
            if (switchNotification.isChecked)
                getText( R.string.OptionsConnectNotificationSendReadingFragment_switch_message_on )
            else
                getText( R.string.OptionsConnectNotificationSendReadingFragment_switch_message_off )
    }

    private fun isLockInput(): Boolean {
        return !switchNotification.isEnabled
    }

    fun refreshData(){
        var pushModel= presenter.getPushOptions()
        if (pushModel != null){
            switchNotification.isChecked    = pushModel.isSwitchOn
            // The selection is found by string lookup, so day 7 selects the entry "7" at position
            // 6.
            sListDays.setSelection(valueDate.indexOf(pushModel.dayOfMonth.toString()))
            // The model's time is formatted like the list entries, so 8:30 becomes "08 : 30".
            sListTime.setSelection( valueTime.indexOf( getTimeFromPushOptionsModel(pushModel)) )
        }

        updateTextSwitch()
        updateEnableSpinners()
    }

    private fun getTimeFromPushOptionsModel(pushOptionsModel: PushOptionsModel):String{
        var min = if (pushOptionsModel.minuteOfHour < 10) "0"+pushOptionsModel.minuteOfHour else "${pushOptionsModel.minuteOfHour}"
        var hour = if (pushOptionsModel.hourOfDay < 10) "0"+pushOptionsModel.hourOfDay else "${pushOptionsModel.hourOfDay}"

        return "$hour : $min"
    }

    private fun updateEnableSpinners(){
        var lockInput = isLockInput()
        var checked = switchNotification.isChecked
        // The spinners are editable only while reminders are on and input is not locked.
        sListDays.isEnabled = checked && !lockInput
        sListTime.isEnabled = checked && !lockInput
    }

    override fun refreshFragment() {
        presenter.loadPushOptions()
    }

    override fun getFragmentTitleId() : Int = R.string.OptionsConnectNotificationSendReadingFragment_activity_head

    val sListDaysListener : SpinnerExtendetListener = object : SpinnerExtendetListener() {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The entry text is the day number itself, so it parses directly to an Int.
            val value = parent?.getItemAtPosition(position).toString().toInt()
            if( value != dayOfMonth ) {
                dayOfMonth = value
                // byUser is cleared after every selection, so a later setSelection from
                // refreshData does not trigger a save.
                if (byUser)
                    presenter.savePushOptions()
            }
            byUser = false
        }
    }

    val sListTimeListener : SpinnerExtendetListener = object : SpinnerExtendetListener() {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
           // For "09 : 30", characters 0..1 give "09" and characters 5..6 give "30".
           var hour = parent?.getItemAtPosition(position).toString().substring(0,2)
           if( hour.startsWith("0") ) hour = hour.substring(1)
           if( hourOfDay != hour.toInt() ){
               hourOfDay = hour.toInt()
           }

            var minute = parent?.getItemAtPosition(position).toString().substring(5,7)
            minutesOfHour = minute.toInt()

            // Unlike the day listener, this one saves after any touched selection, even when the
            // time is unchanged.
            if (byUser)
                presenter.savePushOptions()
            byUser = false
        }
    }

    private fun setupListeners () {
        sListDays.onItemSelectedListener = sListDaysListener
        // The touch listener marks the next selection as made by the user.
        sListDays.setOnTouchListener(sListDaysListener)
        sListTime.onItemSelectedListener = sListTimeListener
        sListTime.setOnTouchListener(sListTimeListener)

        switchNotification.setOnCheckedChangeListener { _, _ ->
            updateEnableSpinners()
            updateTextSwitch()
            // While input is locked (switch disabled), the change is shown but not saved.
            if (!isLockInput()) {
                presenter.savePushOptions()
            }
        }
        // Snaps the switch graphics to its current state without animating.
        switchNotification.jumpDrawablesToCurrentState()
    }

    // byUser marks a selection that follows a touch, so only user changes are saved
    abstract class SpinnerExtendetListener : AdapterView.OnItemSelectedListener, View.OnTouchListener {
        var byUser = false

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            byUser = true
            // Returning false leaves the touch to the spinner, so the spinner still opens.
            return false
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).swipeRefreshLayout.isEnabled = true
    }

    public fun lockInput( lock: Boolean ) {
        // The switch's enabled state is the lock flag that isLockInput reads.
        switchNotification.isEnabled = !lock
        updateEnableSpinners()
    }

    fun getOptions(): PushOptionsModel {
        // ls comes from the activity's API object. The other values are the ones the listeners
        // last stored, not values read again from the spinners.
        val result = PushOptionsModel()
        result.ls = (activity as MainActivity).tnsApi.ls
        result.dayOfMonth = dayOfMonth
        result.hourOfDay = hourOfDay
        result.minuteOfHour = minutesOfHour
        result.isSwitchOn = switchNotification.isChecked
        return result
    }
}
