/*
 * Runs a ticket flow about metering devices. It fetches send-readings data, then either opens a
 * subtheme fragment directly or shows step 0 so the user can pick a counter. Theme id, subthemes,
 * month/year selections and the prior interval live in activity.crossFragmentStorage under the
 * SIS_* keys, so every fragment opened with this presenter sees the same values. openStep1 must
 * set the subtheme tag before the request, because the callback reads it. sendThemedTicketOnClick
 * builds the readings text for the chosen counter and hands it to sendThemedTicket, and
 * onAfterSendTicket reports the outcome.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.devicesOfMetering

import android.os.Bundle
import android.widget.Toast
import ru.pelmeria.tnsapi.Model.SendReadingsModel
import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel
import ru.pelmeria.tnsapi.Model.ThemedSectionOfTicketsModel
import ru.pelmeria.tnsapi.Model.TicketAddNewModel
import ru.pelmeria.tnsapi.TnsNetCallback
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.ThemedTicketsPresenter
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.TicketThemeId
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.TnsDialog

class ThemedTicketsDevicesPresenter : ThemedTicketsPresenter {

    /**
     * Assigned in the constructor and passed to getSendReadings by openStep1 each time a subtheme
     * is chosen.
     */
    private var apiCallbackSendReadingsForm: ru.pelmeria.tnsapi.TnsNetCallback<SendReadingsModel>

    constructor(mainActivity: MainActivity, savedState: Bundle?) : super(mainActivity, savedState){

        stepsStringList = ArrayList()
        stepsStringList.add(activity.getString(R.string.fragment_themed_devices_step0))
        stepsStringList.add(activity.getString(R.string.fragment_themed_devices_step1))
        stepsStringList.add(activity.getString(R.string.fragment_themed_devices_step2))

        // Restores subthemes written by onSaveInstanceState after the activity is recreated.
        if (savedState != null){
            if (savedState.containsKey(SIS_THEMES_LIST))
                loadThemesData(savedState.getParcelable(SIS_THEMES_LIST))
        }

        // On success, data and cross-fragment storage are wiped before the new model is stored.
        // This resets the stored theme id and month/year selections for a fresh ticket.
        apiCallbackSendReadingsForm = TnsNetCallback { result, data ->
            if (result) {
                clearData()
                activity.clearCrossFragmentStorage()
                sendReadingsModel = data

                // With exactly one readings group whose first zone's raschSch is not the "Не
                // работает" marker, that zone becomes the current counter and step 0 is skipped.
                // With two groups, or a marked one, the user chooses in step 0.
                if(mReadingList.size == 1 && mReadingList[0][0].raschSch != "Не работает" ) {
                    currentCounterData = mReadingList[0][0]

                    openCurrentSubtheme()
                } else{
                    openStep0()
                }
            } else {
                TnsDialog(activity).setDialogType(TnsDialog.DialogTypes.dtError).setHeader(data.errorHeader).setSpannedMessage(data.errorMessage).show()
            }
        }
    }

    var currentSubthemeTag : TicketThemeId? = null

    var lastCounterCheckMonthName : String? = null
    var lastCounterCheckYearName : String? = null

    /**
     * node and currentSubthemeTag must be set before the request, since the callback's
     * openCurrentSubtheme reads the tag.
     */
    fun openStep1(ticketThemeData: ThemeTicketNodeModel, subtheme: TicketThemeId){
        node = ticketThemeData
        currentSubthemeTag = subtheme
        activity.tnsApi.getSendReadings(apiCallbackSendReadingsForm)
    }

    override fun openMainFragment() {
        // Always throws; entry to this flow goes through openStep1 instead.
        throw Exception("Функцию openMainFragment() в классе ThemedTicketsPresenter использовать нельзя т.к. надо указать ID темы. Вместо нее используется loadSubthemes(themeId: String)")
    }



    private val stepsStringList : ArrayList<String>


    val SIS_THEME_ID = "ThemedTicketsPresenter_SIS_THEME_ID"
                            var themeId : TicketThemeId?
        get() {
            val eval = activity.crossFragmentStorage.getString(SIS_THEME_ID)
            return if(eval == TicketThemeId.WrongIntervalTheme.eval())
                    TicketThemeId.WrongIntervalTheme
                else if(eval == TicketThemeId.WrongSendReadings.eval())
                    TicketThemeId.WrongSendReadings
                else if(eval == TicketThemeId.OldIpuData.eval())
                    TicketThemeId.OldIpuData
                else if(eval == TicketThemeId.CloseContract.eval())
                    TicketThemeId.CloseContract
                else
                    null
        }
        set(value) {
            activity.crossFragmentStorage.putString(SIS_THEME_ID, value?.eval() ?:"")
        }

    val SIS_THEMES_LIST = "ThemedTicketsDevicesPresenter_SIS_THEMES_LIST"
                            /**
                             * Kept in cross-fragment storage; also copied into the instance-state
                             * bundle by onSaveInstanceState.
                             */
                            var subthemesModel : ThemedSectionOfTicketsModel?
        get() = activity.crossFragmentStorage.getParcelable(SIS_THEMES_LIST)
        set(value) {
            activity.crossFragmentStorage.putParcelable(SIS_THEMES_LIST, value)
        }

    fun loadThemesData(themedData: ThemedSectionOfTicketsModel?) {
        subthemesModel = themedData
    }

    /**
     * Stores the theme first so later screens and sendThemedTicketOnClick can read it. Only
     * WrongIntervalTheme and OldIpuData open a fragment; any other id shows a toast.
     */
    fun openThemedFragment(itemTypeId : TicketThemeId) {
        themeId = itemTypeId
        if(!themeSubject.equals(themeSubject, false))
            clearUniqueUserInput()

        if(itemTypeId == TicketThemeId.WrongIntervalTheme)
            openWrongIntervalFragment()
        else if(itemTypeId == TicketThemeId.OldIpuData)
            openOldIpuDataFragment()
        else
            Toast.makeText(activity, "Неизвестная тема обращения. Выберите другую тему."  ,Toast.LENGTH_SHORT).show()
    }

    /**
     * Resets the month/year pickers to index 0 and drops attached files.
     */
    fun clearUniqueUserInput() {
        lastCounterCheckMonthSelection = 0
        lastCounterCheckYearSelection = 0
        filesList.clear()
    }

    private fun openWrongIntervalFragment() {
        (activity as MainActivity).openFragment(MpiIsWrongDevicesFragment::class.java, this, true)
    }

    fun openOldIpuDataFragment() {
        (activity as MainActivity).openFragment(OldIpuDataDevicesFragment::class.java, this, true)
    }

    /**
     * Writes subthemes only when both the model and the bundle are non-null.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if(subthemesModel != null && outState != null)
            outState.putParcelable(SIS_THEMES_LIST, subthemesModel)
    }

    override fun stepsString(): List<String> = stepsStringList

    val SIS_LAST_COUNTER_CHECK_MONTH_SELECTION = "ThemedTicketsDevicesPresenter_SIS_LAST_COUNTER_CHECK_MONTH_SELECTION"
    /**
     * Picker positions are stored as ints in cross-fragment storage, so they survive fragment
     * switches until clearUniqueUserInput or clearCrossFragmentStorage runs.
     */
    var lastCounterCheckMonthSelection : Int
        get() = activity.crossFragmentStorage.getInt(SIS_LAST_COUNTER_CHECK_MONTH_SELECTION)
        set(value) {
            activity.crossFragmentStorage.putInt(SIS_LAST_COUNTER_CHECK_MONTH_SELECTION, value)
        }
    val SIS_LAST_COUNTER_CHECK_YEAR_SELECTION = "ThemedTicketsDevicesPresenter_SIS_LAST_COUNTER_CHECK_YEAR_SELECTION"
    var lastCounterCheckYearSelection : Int
        get() = activity.crossFragmentStorage.getInt(SIS_LAST_COUNTER_CHECK_YEAR_SELECTION)
        set(value) {
            activity.crossFragmentStorage.putInt(SIS_LAST_COUNTER_CHECK_YEAR_SELECTION, value)
        }


    val SIS_PRIOR_MONTH = "ThemedTicketsDevicesPresenter_SIS_PRIOR_MONTH"
    /**
     * Month and year of the prior interval, substituted into the message by makeMessage.
     */
    var priorMPIIntervalMonth : String?
        get() = activity.crossFragmentStorage.getString(SIS_PRIOR_MONTH)
        set(value){
            activity.crossFragmentStorage.putString(SIS_PRIOR_MONTH, value)
        }
    val SIS_PRIOR_YEAR = "ThemedTicketsDevicesPresenter_SIS_PRIOR_YEAR"
    var priorMPIIntervalYear : String?
        get() = activity.crossFragmentStorage.getString(SIS_PRIOR_YEAR)
        set(value){
            activity.crossFragmentStorage.putString(SIS_PRIOR_YEAR, value)
        }

    protected override fun makeMessage(titlePattern: String, messagePattern: String) {
        themeSubject = titlePattern
        // Example: month "March" and year "2020" turn "{PRIOR_INTERVAL}" into "March 2020". A null
        // part is concatenated as the text "null".
        message = messagePattern.replace("{PRIOR_INTERVAL}", priorMPIIntervalMonth +" "+ priorMPIIntervalYear)
    }

    override fun sendThemedTicketOnClick() {
        // Input is locked while the ticket is built and sent; contactsFragment is set by
        // openContactFragment.
        contactsFragment?.lockInput()

        //к каждому счетчику преокрепляются все зоны показаний, сами показания в чате, а дата передачи отдельно

        val sbCounter = StringBuilder()
        val sbDate = StringBuilder()
        var yandexMetricaNameTemp = ""
        for (readings in mReadingList){
            // Only groups whose first zone's zavodNomer equals counterNumber are used. Their zones
            // are joined as "nomerTarifa: predPok". For example, T1 at 100 and T2 at 50 give "T1:
            // 100 / T2: 50". The zones are also collected into currentCounterZonesList.
            if (readings[0].zavodNomer == counterNumber){
                var first = true
                for (counterZone in readings){
                    sbCounter.append((if (first) "" else " / ") + counterZone.nomerTarifa + ": " + counterZone.predPok)
                    currentCounterZonesList?.add(counterZone)
                    first = false
                }
                // The date comes from the first zone of the group, reformatted by reformatDate.
                sbDate.append(ThemedTicketsPresenter.reformatDate(readings[0].datePok))
            }
        }
        yandexMetrikaName = "Неверно переданы показания, нужен перерасчет"
        // Nothing is sent when no theme is stored. For OldIpuData the last argument is
        // "month.year" from the chosen names; otherwise it is the empty temp string.
        themeId?.run {
            sendThemedTicket(this, "Тариф " +sbCounter, sbDate.toString(), if(this is TicketThemeId.OldIpuData) "$lastCounterCheckMonthName.$lastCounterCheckYearName" else  yandexMetricaNameTemp)
        }
    }
    fun openCurrentSubtheme(){
        // Does nothing for a null tag or any tag other than the two that have fragments.
        currentSubthemeTag?.let {
            if(it == TicketThemeId.WrongIntervalTheme)
                openThemedFragment(it)
            else if(it == TicketThemeId.OldIpuData)
                openThemedFragment(it)
        }
    }
    /**
     * Opens the counter-selection screen, built by newInstance through the factory lambda.
     */
    private fun openStep0(){
        (activity as MainActivity).openFragment(DevicesOfMeteringStep0Fragment::class.java, this, true, true, true){
            DevicesOfMeteringStep0Fragment.newInstance();
        }
    }

    /**
     * Called once a counter is picked in step 0, continuing to the stored subtheme.
     */
    override fun onAfterCounterSelect() {
        openCurrentSubtheme()
    }

    override fun openContactFragment(){ //переход на страницу контактов
        // Keeps the contacts fragment so sendThemedTicketOnClick can lock its input.
        contactsFragment = (activity as MainActivity).openFragment(DevicesOfMeteringContactsFragment::class.java, this, true, true, true, null) as DevicesOfMeteringContactsFragment
    }

    override fun onAfterSendTicket(result: Boolean, data: TicketAddNewModel?) {
        if (result) {
            // On success, data is assumed non-null; its data field and the email fill the success
            // string. On failure, a cancelable error dialog shows data's message, if any.
            val text = activity.getString(R.string.ThemedTicketsPresenter_send_ticket_success_text, data!!.data, email)
            showSuccessDialog(text)
        } else {
            TnsDialog(activity).setDialogType(TnsDialog.DialogTypes.dtError).setHeader(activity.getString(R.string.Ticket_detail_error_from_archive)).setSpannedMessage(data?.errorMessage).setCancelable(true).setCanceledOnTouchOutside(true).show()
        }
    }

    companion object
}
