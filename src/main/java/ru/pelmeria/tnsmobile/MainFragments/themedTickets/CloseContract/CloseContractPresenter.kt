/*
 * Drives a four-step themed ticket for terminating a contract: choose the reason, give details of
 * the home, attach documents, then enter contacts and send. One shared instance from getInstance
 * holds the user's answers and four attachment lists, one per document category, and each step's
 * fragment reads and writes them here. Answers are copied to the activity's cross-fragment storage
 * on save and read back on restore, and the attachment lists are written there after every add or
 * delete. Before sending, putDataToFilesList merges the category lists into the inherited
 * filesList, and makeMessage fills the address, owner and reason into the message pattern.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract

import android.os.Bundle

import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel
import ru.pelmeria.tnsapi.Model.TicketAddNewModel
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.ThemedTicketsPresenter
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.TicketThemeId
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.TnsDialog
import ru.pelmeria.tnsmobile.addons.attachedFiles.AttachedFilesAdapter
import ru.pelmeria.tnsmobile.addons.attachedFiles.AttachedFilesAdapter.FileData

/**
 * The constructor is private, so instances come only from getInstance.
 */
class CloseContractPresenter private constructor (mainActivity: MainActivity, savedState: Bundle?) : ThemedTicketsPresenter(mainActivity, savedState) {
    private var closeContractAttachDocsFragmentStep3: CloseContractAttachDocsFragmentStep3? = null
    private var closeContractFragmentChooseReasonStep1: CloseContractFragmentChooseReasonStep1? = null
    private var closeContractInfoAboutHomeFragmentStep2: CloseContractInfoAboutHomeFragmentStep2? = null
    /**
     * Keys under which answers and attachment lists are kept in the activity's cross-fragment
     * storage Bundle.
     */
    private var SIS_CHECK_REASON = "SIS_CHECK_REASON"
    private var SIS_TYPE_ATTACH_FILE = "SIS_TYPE_ATTACH_FILE"
    private var SIS_ANOTHER_REASON = "SIS_ANOTHER_REASON"
    private var SIS_ADDRESS = "SIS_ADDRESS"
    private var SIS_FIO = "SIS_FIO"
    private var SIS_FILE_LIST_PASSPORT = "SIS_FILE_LIST_PASSPORT"
    private var SIS_FILE_LIST_BILLS = "SIS_FILE_LIST_BILLS"
    private var SIS_FILE_LIST_COPY_CONTRACT = "SIS_FILE_LIST_COPY_CONTRACT"
    private var SIS_FILE_LIST_ACT = "SIS_FILE_LIST_ACT"
    /**
     * Values of typeAttachFile that addToFilesList and deleteFromFilesList compare against to pick
     * a category list.
     */
    val KEY_ATTACH_PASSPORT = "attach_passport"
    val KEY_ATTACH_BILLS = "attach_bills"
    val KEY_ATTACH_COPY_CONTRACT = "attach_copy_contract"
    val KEY_ATTACH_ACT = "attach_act"
    /**
     * When false, putDataToFilesList leaves out contract copies and acts and empties their lists.
     * It starts as true and clearData sets it back to true.
     */
    var isObjectWasSoldReason = true
    private val stepsStringList: ArrayList<String> = ArrayList<String>()
    var attachPassportList: ArrayList<FileData>? = ArrayList<FileData>()
    var attachBillsList: ArrayList<FileData>? = ArrayList<FileData>()
    var attachCopyContractList: ArrayList<FileData>? = ArrayList<FileData>()
    var attachActList: ArrayList<FileData>? = ArrayList<FileData>()
    /**
     * Selects the list that add and delete act on. If it is null or matches no key, they change no
     * list but still rewrite storage.
     */
    var typeAttachFile: String? = null
    var reason: String? = null
    var addressHome: String? = null
    var ownerFIO: String? = null

    /**
     * Titles are added in step order, and stepsString returns this list.
     */
    init {
        stepsStringList.add(activity.getString(R.string.CloseFragmentChooseReason_title))
        stepsStringList.add(activity.getString(R.string.CloseContract_toolbar_info_about_home))
        stepsStringList.add(activity.getString(R.string.CloseContract_toolbar_attach_docs))
        stepsStringList.add(activity.getString(R.string.CloseContract_toolbar_contacts))
    }

    /**
     * Clearing the storage here means a new flow does not restore answers left from an earlier
     * one.
     */
    fun openCloseContractFragmentChooseReasonStep1(ticketThemeData: ThemeTicketNodeModel) {
        setNode(ticketThemeData)
        activity.clearCrossFragmentStorage()
        closeContractFragmentChooseReasonStep1 = (activity as MainActivity).openFragment(CloseContractFragmentChooseReasonStep1::class.java, this, true) as CloseContractFragmentChooseReasonStep1
    }

    fun openCloseContractInfoAboutHomeFragmentStep2() {
        closeContractInfoAboutHomeFragmentStep2 = (activity as MainActivity).openFragment(CloseContractInfoAboutHomeFragmentStep2::class.java, this, true) as CloseContractInfoAboutHomeFragmentStep2
    }

    fun openCloseContractAttachDocksFragmentStep3() {
        closeContractAttachDocsFragmentStep3 = (activity as MainActivity).openFragment(CloseContractAttachDocsFragmentStep3::class.java, this, true) as CloseContractAttachDocsFragmentStep3
    }

    /**
     * The fragment is kept in the inherited contactsFragment, which sendThemedTicketOnClick later
     * locks.
     */
    override fun openContactFragment() {
        contactsFragment = (activity as MainActivity).openFragment(CloseContractContactsFragment::class.java, this, true, true, true, null) as CloseContractContactsFragment
    }

    /**
     * Rebuilds filesList from scratch, so calling it again does not duplicate entries. Files are
     * added in this order: passport, bills, then contract copy and act. The description is set on
     * the same FileData objects that the category lists hold. Example: 2 passport files, 1 bill
     * and 1 copy with isObjectWasSoldReason false give 3 entries, and the copy list is left empty.
     */
    fun putDataToFilesList() {
        if (filesList == null) filesList = ArrayList<FileData>() else filesList!!.clear()
        if (attachPassportList != null) {
            for (f: FileData in attachPassportList!!) {
                f.description = activity.getString(R.string.CloseContractAttachDocksFragments_passport_text_view)
                filesList!!.add(f)
            }
        }
        if (attachBillsList != null) {
            for (f: FileData in attachBillsList!!) {
                f.description = activity.getString(R.string.CloseContractAttachDocksFragments_bills_text_view)
                filesList!!.add(f)
            }
        }
        // Clearing the lists in the not-sold case keeps those files from coming back if the reason
        // is later switched to sold.
        if (isObjectWasSoldReason) {
            if (attachCopyContractList != null) {
                for (f: FileData in attachCopyContractList!!) {
                    f.description = activity.getString(R.string.CloseContractAttachDocksFragments_copy_text_view)
                    filesList!!.add(f)
                }
            }
            if (attachActList != null) {
                for (f: FileData in attachActList!!) {
                    f.description = activity.getString(R.string.CloseContractAttachDocksFragments_act_home_text_view)
                    filesList!!.add(f)
                }
            }
        } else {
            // Contract copy and act are only needed when the object was sold
            if (attachCopyContractList != null) attachCopyContractList!!.clear()
            if (attachActList != null) attachActList!!.clear()
        }
    }

    /**
     * Only the plain answers are written here. saveFilesListToStorage writes the attachment lists
     * when they change.
     */
    override fun onSaveToCrossFragmentStorage() {
        super.onSaveToCrossFragmentStorage()
        val crossFragmentStorage = activity.crossFragmentStorage
        crossFragmentStorage.putBoolean(SIS_CHECK_REASON, isObjectWasSoldReason)
        crossFragmentStorage.putString(SIS_TYPE_ATTACH_FILE, typeAttachFile)
        crossFragmentStorage.putString(SIS_ANOTHER_REASON, reason)
        crossFragmentStorage.putString(SIS_ADDRESS, addressHome)
        crossFragmentStorage.putString(SIS_FIO, ownerFIO)
    }

    override fun onRestoreToCrossFragmentStorage() {
        super.onRestoreToCrossFragmentStorage()
        // With empty storage the current fields are kept. Bundle.getBoolean would otherwise return
        // false and turn off isObjectWasSoldReason.
        if (activity.crossFragmentStorage.size() == 0) return
        activity.crossFragmentStorage?.let {
            isObjectWasSoldReason = it.getBoolean(SIS_CHECK_REASON)
            typeAttachFile = it.getString(SIS_TYPE_ATTACH_FILE)
            reason = it.getString(SIS_ANOTHER_REASON)
            addressHome = it.getString(SIS_ADDRESS)
            ownerFIO = it.getString(SIS_FIO)
            // Each list is emptied and refilled from its stored array. A missing key gives a null
            // array and leaves the list empty.
            val myArray = activity.crossFragmentStorage.getParcelableArray(SIS_FILE_LIST_PASSPORT)
            if (attachPassportList == null) attachPassportList = ArrayList<FileData>() else attachPassportList!!.clear()
            myArray?.forEach { atr -> attachPassportList!!.add(atr as FileData) }
            val myArray2 = activity.crossFragmentStorage.getParcelableArray(SIS_FILE_LIST_BILLS)
            if (attachBillsList == null) attachBillsList = ArrayList<FileData>() else attachBillsList!!.clear()
            myArray2?.forEach { atr -> attachBillsList!!.add(atr as FileData) }
            val myArray3 = activity.crossFragmentStorage.getParcelableArray(SIS_FILE_LIST_COPY_CONTRACT)
            if (attachCopyContractList == null) attachCopyContractList = ArrayList<FileData>() else attachCopyContractList!!.clear()
            myArray3?.forEach { atr -> attachCopyContractList!!.add(atr as FileData) }
            val myArray4 = activity.crossFragmentStorage.getParcelableArray(SIS_FILE_LIST_ACT)
            if (attachActList == null) attachActList = ArrayList<FileData>() else attachActList!!.clear()
            myArray4?.forEach { atr -> attachActList!!.add(atr as FileData) }
        }
    }

    /**
     * This flow has no counter selection step, so any call to this method is rejected with an
     * exception.
     */
    override fun onAfterCounterSelect() {
        throw Exception("Метод CloseContractPresenter.onAfterCounterSelect() не может быть вызван т.к. нет фрагмента с выбором счетчиков.")
    }

    override fun stepsString() = stepsStringList

    /**
     * The theme subject is the pattern as given. The message pattern has every occurrence of each
     * placeholder replaced, for example "{ADDRESS}/{OWNER}" with address A and owner B becomes
     * "A/B".
     */
    override fun makeMessage(titlePattern: String, messagePattern: String) {
        setThemeSubject(titlePattern)
        setMessage(messagePattern
                .replace("{ADDRESS}", addressHome.toString())
                .replace("{OWNER}", ownerFIO.toString())
                .replace("{REASON}", reason.toString()))
    }

    /**
     * The file goes into the list chosen by typeAttachFile. All four lists are then saved, so a
     * later restore sees the new file.
     */
    override fun addToFilesList(fileData: AttachedFilesAdapter.FileRowData) {
        when (typeAttachFile) {
            KEY_ATTACH_PASSPORT -> attachPassportList?.add(fileData.toFileData())
            KEY_ATTACH_BILLS -> attachBillsList?.add(fileData.toFileData())
            KEY_ATTACH_COPY_CONTRACT -> attachCopyContractList?.add(fileData.toFileData())
            KEY_ATTACH_ACT -> attachActList?.add(fileData.toFileData())
        }
        saveFilesListToStorage()
    }

    /**
     * file is an index into the list chosen by typeAttachFile. removeAt throws if the index is out
     * of range.
     */
    override fun deleteFromFilesList(file: Int) {
        when (typeAttachFile) {
            KEY_ATTACH_PASSPORT -> attachPassportList!!.removeAt(file)
            KEY_ATTACH_BILLS -> attachBillsList!!.removeAt(file)
            KEY_ATTACH_COPY_CONTRACT -> attachCopyContractList!!.removeAt(file)
            KEY_ATTACH_ACT -> attachActList!!.removeAt(file)
        }
        saveFilesListToStorage()
    }

    /**
     * A null list stores a null array, which onRestoreToCrossFragmentStorage turns into an empty
     * list.
     */
    private fun saveFilesListToStorage() {
        activity.crossFragmentStorage.putParcelableArray(SIS_FILE_LIST_PASSPORT, attachPassportList?.toTypedArray())
        activity.crossFragmentStorage.putParcelableArray(SIS_FILE_LIST_BILLS, attachBillsList?.toTypedArray())
        activity.crossFragmentStorage.putParcelableArray(SIS_FILE_LIST_COPY_CONTRACT, attachCopyContractList?.toTypedArray())
        activity.crossFragmentStorage.putParcelableArray(SIS_FILE_LIST_ACT, attachActList?.toTypedArray())
    }

    /**
     * Returns every field to its starting value. The lists are emptied but keep the same objects.
     */
    override fun clearData() {
        super.clearData()
        isObjectWasSoldReason = true
        typeAttachFile = null
        reason = null
        addressHome = null
        ownerFIO = null
        attachPassportList?.clear()
        attachBillsList?.clear()
        attachCopyContractList?.clear()
        attachActList?.clear()
    }

    /**
     * Input is locked before sending so the contacts cannot be edited while the request runs.
     */
    override fun sendThemedTicketOnClick() {
        contactsFragment?.let { it.lockInput() }
        setYandexMetrikaName("Расторжение договора энергоснабжения")
        sendThemedTicket(TicketThemeId.CloseContract)
    }

    /**
     * On success result is taken as non-null. Its data and the email are formatted into the dialog
     * text, then the answers and the storage are cleared so the next flow starts empty. On failure
     * result may be null, and the error dialog uses its message.
     */
    override fun onAfterSendTicket(isSuccess: Boolean, result: TicketAddNewModel?) {
        if (isSuccess) {
            showSuccessDialog(activity.getString(R.string.CloseContractContactsFragments_message_dialog, result!!.data, email.toString()))
            clearData()
            activity.clearCrossFragmentStorage()
        } else {
            TnsDialog(activity)
                    .setDialogType(TnsDialog.DialogTypes.dtError)
                    .setHeader(activity.getString(R.string.Ticket_detail_error_from_archive))
                    .setSpannedMessage(result?.errorMessage)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show()
        }
    }

    companion object {
        /**
         * Single shared instance, so state outlives the fragments of each step.
         */
        private lateinit var instance: CloseContractPresenter

        @JvmStatic
        fun getInstance(mainActivity: MainActivity, savedState: Bundle?, createNew: Boolean = false): CloseContractPresenter {
            // A new presenter is built only on first use or when createNew is set, and savedState
            // is used only then. Otherwise the existing instance keeps its answers and just
            // receives the current activity.
            if ((!::instance.isInitialized) || (createNew)) instance = CloseContractPresenter(mainActivity, savedState) else instance.setActivity(mainActivity)
            return instance
        }
    }
}
