/*
 * Runs the "readings were sent wrongly" flow. It fetches the counters form through tnsApi and
 * picks the first screen from how many counters are working, then collects one ZoneValue per
 * tariff zone. If no new value is below its previous reading, it sends the readings directly and
 * can mail a summary. Otherwise it moves on to the photo step and files a themed ticket. The
 * fragment references and zonesValues are shared across all steps, and the fragments lock and
 * unlock their input around each network call.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar

import kotlin.jvm.JvmStatic

import ru.pelmeria.tnsapi.Model.SendReadingsData
import ru.pelmeria.tnsapi.Model.SendReadingsModel
import ru.pelmeria.tnsapi.Model.SendReadingsReceivedModel
import ru.pelmeria.tnsapi.Model.SimpleServerData
import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel
import ru.pelmeria.tnsapi.Model.TicketAddNewModel
import ru.pelmeria.tnsapi.TnsNetCallback
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.ThemedTicketsPresenter
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.TicketThemeId
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsFragment
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsPresenter
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.Procedure
import ru.pelmeria.tnsmobile.addons.TnsDialog
import ru.pelmeria.tnsmobile.addons.TnsDialog.DialogTypes

/**
 * The constructor is private, so instances come only from getInstance, which keeps one shared
 * presenter across the steps' fragments.
 */
class WrongSendReadingsPresenter private constructor(mainActivity: MainActivity?, savedInstanceState: Bundle?) : ThemedTicketsPresenter(mainActivity, savedInstanceState) {

    companion object {
        private var instance: WrongSendReadingsPresenter? = null
        @JvmStatic
        fun getInstance(mainActivity: MainActivity, savedState: Bundle?, createNew: Boolean = false): WrongSendReadingsPresenter {
            // A fresh presenter is built on first use or when createNew is true. Otherwise the
            // existing one is kept with its collected data and only gets the new activity.
            if (instance == null || createNew)
                instance = WrongSendReadingsPresenter(mainActivity, savedState)
            else
                instance!!.setActivity(mainActivity)
            return instance!!
        }
    }

    /**
     * Set in openStep1 and called with 42 from the "no counters" dialog's positive button.
     */
    private var callOpenOtherTheme: Procedure<Int>? = null

    /**
     * One entered zone reading, a label and its typed value. It is Parcelable so the list can be
     * written to the activity's cross-fragment storage and read back.
     */
    class ZoneValue() : Parcelable {
        lateinit var name: String
        lateinit var value: String

        constructor(name: String, value: String) : this() {
            this.name = name
            this.value = value
        }

        constructor(source: Parcel) : this() {
            // A null string read from the parcel becomes "", so both lateinit fields are always
            // initialized after unparcelling.
            name = source.readString() ?: ""
            value = source.readString() ?: ""
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order, name then value, must match the read order in the Parcel constructor.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(name)
            writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<ZoneValue> {
            override fun createFromParcel(source: Parcel): ZoneValue = ZoneValue(source)
            override fun newArray(size: Int): Array<ZoneValue?> = arrayOfNulls(size)
        }
    }

    /**
     * Bundle key under which zonesValues is stored in crossFragmentStorage.
     */
    private val SIS_ZONES_VALUES = "SIS_ZONES_VALUES"

    /**
     * Holds one entry per zone of the current counter, in the same order as
     * getCurrentCounterZonesList(). Both openStep3orReadingAccept and listenerSendReadingButton
     * index it by that list's position.
     */
    var zonesValues = mutableListOf<ZoneValue>()

    /**
     * Sent readings grouped by rowID in insertion order. Each send appends to the existing lists
     * instead of replacing them, and the whole map is passed to sendReadingsToEmail.
     */
    val readingsStructureData = linkedMapOf<String, List<SendReadingsData>>()

    /**
     * The four step titles returned by stepsString, filled once in init.
     */
    private val stepsStringList = ArrayList<String>()

    private var emailForReadings: String? = null

    private var sendReadingsReceivedModel: SendReadingsReceivedModel? = null   // возвращает из метода  sendReadings()

    /**
     * Kept so the network callbacks can unlock this step's input after a send.
     */
    var wrongSendReadingsFragmentStep2: WrongSendReadingsFragmentStep2? = null

    /**
     * Locked and unlocked around the email request.
     */
    var readingsAcceptedFragment: ReadingsAcceptedFragment? = null

    private var ticketsFragment: TicketsFragment? = null

    /**
     * Runs after the superclass constructor, so activity is already available for the string
     * lookups.
     */
    init {
        stepsStringList.add(activity.getString(R.string.Wrong_Send_Readings_toolbar_counters))
        stepsStringList.add(activity.getString(R.string.Wrong_Send_Readings_toolbar_testimony))
        stepsStringList.add(activity.getString(R.string.Wrong_Send_Readings_toolbar_photo))
        stepsStringList.add(activity.getString(R.string.Wrong_Send_Readings_toolbar_contacts))
    }

/////////////////////////////////////// начало работы  ///////////////////////////////////////////////////////////////

    fun openWrongSendReadingsFragmentStep1() {
        val ft = (activity as MainActivity).openFragment(WrongSendReadingsFragmentStep1::class.java, this, true)
                as WrongSendReadingsFragmentStep1
    }

    /**
     * Stores the ticket theme node and the fallback callback before the request, because the form
     * callback may call callOpenOtherTheme.
     */
    fun openStep1(ticketThemeData: ThemeTicketNodeModel, callOpenOtherTheme: Procedure<Int>) {
        // данные для тикета
        node = ticketThemeData
        this.callOpenOtherTheme = callOpenOtherTheme
        // The response goes to apiCallbackSendReadingsForm, which chooses the next screen.
        activity.tnsApi.getSendReadings(apiCallbackSendReadingsForm)
    }


//////////////////////////////////// переходы  ////////////////////////////////////////////////////////////////////////

    fun openWrongSendReadingsFragmentStep2() {
        wrongSendReadingsFragmentStep2 = (activity as MainActivity).openFragment(WrongSendReadingsFragmentStep2::class.java, this, true)
                as WrongSendReadingsFragmentStep2
    }

    fun openWrongSendReadingsFragmentStep3() {
        (activity as MainActivity).openFragment(WrongSendReadingsFragmentStep3::class.java, this, true)
    }

    fun openReadingsAcceptedFragment() {
        // The back stack is cleared first, so going back from the accepted screen does not return
        // to the entry steps.
        activity.clearBackStack()
        readingsAcceptedFragment = (activity as MainActivity).openFragment(ReadingsAcceptedFragment::class.java, this, true) as ReadingsAcceptedFragment
    }

    fun openSamplePhotoReadingFragment() {
        // переход на пример
        (activity as MainActivity).openFragment(SamplePhotoReadingFragment::class.java, this, true)
    }

    fun openTicketsFragment() {
        // Each call builds a new TicketsPresenter rather than reusing one.
        ticketsFragment = (activity as MainActivity).openFragment(TicketsFragment::class.java, TicketsPresenter(activity), true) as TicketsFragment
    }

    /**
     * Decides between sending now and going to the photo step. Each new zone value is compared
     * with that zone's previous reading, e.g. day 1500 vs 1450 passes, but night 700 vs 720 sets
     * flgAccept false. A null zone list leaves flgAccept true. A non-numeric value makes toInt
     * throw.
     */
    fun openStep3orReadingAccept() {
        var flgAccept = true
        getCurrentCounterZonesList()?.forEachIndexed { idx, cntData ->
            val newVal = zonesValues[idx].value.toInt()
            val oldVal = cntData.predPok.toInt()
            if (newVal < oldVal) flgAccept = false
        }

        if (flgAccept) // переданные показания принимаются
            listenerSendReadingButton()
        else {
            // Step 2's input is unlocked here because no send request follows on this branch.
            wrongSendReadingsFragmentStep2?.unlockInput()
            openWrongSendReadingsFragmentStep3()
        }
    }

///////////////////////// ЧТЕНИЕ ДАННЫХ --  запрос getSendReadings выдает данные по счетчикам

    private val apiCallbackSendReadingsForm = TnsNetCallback<SendReadingsModel> { success, data ->
        if (success) {
            // Earlier entries (including zonesValues) are cleared before the new model is stored,
            // so values from a previous run cannot leak into this one.
            clearData()
            // удаление лишних данных из хранилища фрагментов приложения
            activity.clearCrossFragmentStorage()

            // сохраняем полученные данные
            setSendReadingsModel(data)

            // Counts counter groups whose first entry's raschSch is not "Не работает". For
            // example, three groups with one not working gives 2, which opens step 1 to choose a
            // counter.
            when (getMReadingList().count { count_rule -> count_rule[0].raschSch != "Не работает" }) { // проверка условия (счетчики имеются?)
                // 0-ноль счетчиков
                0 -> TnsDialog(activity)
                        .setDialogType(DialogTypes.dtErrorWithPositiveButton)
                        .setHeader(activity.getString(R.string.Wrong_Send_Readings_counters_not_fount_header))
                        .setSpannedMessage(activity.getString(R.string.Wrong_Send_Readings_counters_not_fount_message))
                        .setShowPositiveButton(true)
                        .setShowNegativeButton(true)
                        .setPositiveButtonColorRes(R.color.colorTextGreen)
                        .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
                        .setNegativeButtonText(activity.getString(R.string.ButtonClose))
                        .setPositiveButtonText(activity.getString(R.string.ButtonOpenTickets))
                        .setPositiveOnClickListener { dialog, which ->
                            callOpenOtherTheme?.execute(42)
                        }
                        .show()

                // 1-один счетчик
                1 -> {
                    // Uses the same predicate as the count, so with a count of 1 the index is
                    // always found.
                    val pos = getMReadingList().indexOfFirst { it[0].raschSch != "Не работает" }
                    setCurrentCounterData(getMReadingList()[pos][0]) // шаг 2
                    openWrongSendReadingsFragmentStep2()
                }

                //  2 или 3 и более
                else -> openWrongSendReadingsFragmentStep1()
            }

        } else {
            // The failure branch reads errorHeader and errorMessage straight from data.
            TnsDialog(activity)
                    .setDialogType(DialogTypes.dtError)
                    .setHeader(data.errorHeader)
                    .setSpannedMessage(data.errorMessage)
                    .show()
        }
    }


/////////////////////////////////////////////////////// ТИКЕТ

    // хранение считанных данных по счетчикам
    override fun onSaveToCrossFragmentStorage() {
        // The superclass state is saved first, then the zone values are added under
        // SIS_ZONES_VALUES.
        super.onSaveToCrossFragmentStorage()
        activity.crossFragmentStorage.putParcelableArray(SIS_ZONES_VALUES, zonesValues.toTypedArray())
    }

    @Suppress("RemoveRedundantSpreadOperator")
    override fun onRestoreToCrossFragmentStorage() {
        // Restored values are appended to zonesValues without clearing it first. If the stored
        // array is null, the return leaves the whole method.
        super.onRestoreToCrossFragmentStorage()
        @Suppress("ControlFlowWithEmptyBody")
        if (activity.crossFragmentStorage != null && activity.crossFragmentStorage.containsKey(SIS_ZONES_VALUES)) {
            arrayOf(*(activity.crossFragmentStorage.getParcelableArray(SIS_ZONES_VALUES)
                    ?: return)).forEach {
                // Every stored element is cast to ZoneValue, matching what
                // onSaveToCrossFragmentStorage writes.
                zonesValues.add(it as ZoneValue)
            }
        }
    }

    /**
     * Extends the superclass reset so the entered zone values are dropped too.
     */
    override fun clearData() {
        super.clearData()
        zonesValues.clear()
    }

    override fun openContactFragment() {
        // The opened fragment is handed to setContactsFragment so the superclass can reach it.
        val contactsFragment = (activity as MainActivity).openFragment(WrongSendReadingsContactsFragment::class.java, this, true, true, true, null) as WrongSendReadingsContactsFragment?
        setContactsFragment(contactsFragment)
    }

    /**
     * Called once a counter is picked in step 1; it moves on to entering readings.
     */
    override fun onAfterCounterSelect() {
        openWrongSendReadingsFragmentStep2()
    }

    override fun stepsString(): List<String> {
        return stepsStringList
    }

    /**
     * Builds the ticket text. For example, "Counter {COUNTER_NUMBER}" with number 123 and zone Day
     * = 1500 gives "Counter 123", a newline, then "Day: " plus the Info_page_social_norm_value
     * string formatted with 1500. The title pattern becomes the subject unchanged.
     */
    override fun makeMessage(titlePattern: String, messagePattern: String) {
        val sb = StringBuilder()
        sb.append(messagePattern.replace("{COUNTER_NUMBER}", getCounterNumber().toString()))
        sb.appendLine()
        setThemeSubject(titlePattern)
        zonesValues.forEach {
            sb.append(it.name + ": " + activity.getString(R.string.Info_page_social_norm_value, it.value))
            sb.appendLine()
        }
        setMessage(sb.toString())
    }

    /**
     * Resets only the entered readings and attached files, leaving the selected counter and the
     * loaded form in place.
     */
    fun clearUniqueUserInput() {
        zonesValues.clear()
        getFilesList().clear()
    }

    override fun onAfterSendTicket(result: Boolean, data: TicketAddNewModel?) {
        if (result) {
            // On success, data is dereferenced with !!, and data.data plus getEmail() are
            // formatted into the dialog text.
            val dialogText = activity.getString(R.string.ThemedTicketsPresenter_send_ticket_success_text, data!!.data, getEmail())
            showSuccessDialog(dialogText)
        } else {
            TnsDialog(activity)
                    .setDialogType(DialogTypes.dtError)
                    .setHeader(activity.getString(R.string.Ticket_detail_error_from_archive))
                    .setSpannedMessage(data?.errorMessage)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show()
        }
    }

    override fun sendThemedTicketOnClick() {
        // Contacts input is locked before the request, and yandexMetrikaName is set before
        // sendThemedTicket is called.
        contactsFragment?.lockInput()
        yandexMetrikaName = "Неверно переданы показания, нужен перерасчет"
        sendThemedTicket(TicketThemeId.WrongSendReadings)
    }

//////////////////////////////////////////////// ПЕРЕДАЧА ПОКАЗАНИЙ ////////////////////////////////////////////
    // кнопка  "передать показания"
    private fun listenerSendReadingButton() {

        // заполнение списка для последующей отсылки на сервер
        val mSendReadingList = ArrayList<SendReadingsData>()

        // цикл передачи значений показаний счетчика
        getCurrentCounterZonesList()?.forEachIndexed { sIdx, zData ->
            mSendReadingList.add(SendReadingsData(
                    zData.rowID,
                    zData.nomerTarifa,
                    zonesValues[sIdx].value,
                    zData.label,
                    getCounterNumber()))
        }

        // The structure is updated before the request, so it already holds these readings even if
        // sending fails.
        makeSendReadingsStructureData(mSendReadingList)
        try {
            // Only an exception thrown by the call itself unlocks step 2 here. Otherwise
            // apiCallbackSendReadings does the unlocking.
            activity.tnsApi.sendReadings(mSendReadingList, apiCallbackSendReadings)
        } catch (e: Exception) {
            wrongSendReadingsFragmentStep2?.unlockInput()
            e.printStackTrace()
        }
    }

    /**
     * Appends each reading to the list under its rowID. For example, two sends for row "A" leave a
     * two-item list for "A".
     */
    private fun makeSendReadingsStructureData(mSendReadingList: List<SendReadingsData>) {

        mSendReadingList.forEach {
            val readingDataON = it

            val tmp =
                // if key have value
                if (readingsStructureData.containsKey(it.rowID)) {
                    // then make new temporary list by READING data
                    val x = readingsStructureData[readingDataON.rowID]
                    // The stored list is copied into a mutable one, extended, and then stored back
                    // as a new list.
                    x?.toMutableList()
                } else {
                    // create new empty mutable list
                    mutableListOf<SendReadingsData>()
                }

            // add data to list (or empty list)
            tmp!!.add(it)

            // replace data for key with data from tmp
            readingsStructureData[it.rowID] = tmp.toList()
        }
    }

///////////////////// ОТВЕТ НА ПЕРЕДАЧУ ПОКАЗАНИЙ  ///////////////
    private val apiCallbackSendReadings =
            TnsNetCallback<SendReadingsReceivedModel> { success, data ->
                sendReadingsReceivedModel = data

                // Unlocked before branching, so the button is freed on both success and failure.
                wrongSendReadingsFragmentStep2?.unlockInput() // разблокировка кнопки
                if (success)
                    openReadingsAcceptedFragment()
                else
                    TnsDialog(activity)
                            .setDialogType(DialogTypes.dtError)
                            .setHeader(data?.errorHeader)
                            .setSpannedMessage(data?.errorMessage)
                            .show()
            }

/////////////////////////          Отправка показаний на почту       //////////////////////////////////

    // обращаемся к методу API для передачи показаний на почту
    fun sendReadingsToEmail(email: String?) {
        readingsAcceptedFragment?.lockInput()
        try {
            // Stored before the request because apiCallbackSendToEmail reads emailForReadings, not
            // the argument.
            emailForReadings = email
            activity.tnsApi.sendReadingsToEmail(readingsStructureData, activity.user_address, email, apiCallbackSendToEmail)
        } catch (e: Exception) {
            readingsAcceptedFragment?.unlockInput()
            e.printStackTrace()
        }
    }

    /**
     * The success flag and data are not read. doSuccessSendEmail runs with the stored address, and
     * then the accepted screen is unlocked.
     */
    private val apiCallbackSendToEmail = TnsNetCallback<SimpleServerData> { success, data ->
        doSuccessSendEmail(emailForReadings)
        readingsAcceptedFragment?.unlockInput()
    }

    /**
     * Formats the current date as day.month.year. Calendar.MONTH counts from 0, hence the +1. Only
     * the month is zero-padded, so day 5 of MONTH 2 gives "5.03." plus the year.
     */
    fun dateNow(): String// текущая дата
    {
        val cal = Calendar.getInstance()
        return cal.get(Calendar.DATE).toString() + "." + (cal.get(Calendar.MONTH) + 1).toString().padStart(2, '0') + "." + cal.get(Calendar.YEAR)
    }


    fun doSuccessSendEmail(email: String?) { // алерт
        // Clears the back stack before showing the dialog. Its only button, Close, opens the
        // tickets list.
        activity.clearBackStack()

        TnsDialog(activity)
                .setDialogType(DialogTypes.dtInfo)
                .setHeaderImage(R.drawable.send_email_dialog_alert)
                .setHeader(activity.getString(R.string.Readings_Accepted_Fragment_Dialog_Title))
                .setSpannedMessage(activity.getString(R.string.Readings_Accepted_Fragment_Dialog_Title_Body, email))
                .setNegativeButtonText(activity.getString(R.string.ButtonClose))
                .setPositiveButtonColorRes(R.color.colorTextGreen)
                .setShowNegativeButton(true)
                .setShowPositiveButton(false)
                .setNegativeOnClickListener { dialog, which ->
                    openTicketsFragment()
                }.show()
    }

}
