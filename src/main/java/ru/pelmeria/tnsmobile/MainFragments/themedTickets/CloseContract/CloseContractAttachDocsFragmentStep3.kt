/*
 * Step 3 of closing a contract, where the user attaches passport, bill, contract-copy and act
 * files into four file lists, each tied to a presenter key. An attach button stores its key in
 * presenter.typeAttachFile before opening the chooser, and drawAttachFileCard reads that key to
 * route the file into the matching list. The lists are loaded from the presenter on resume. They
 * are written back on pause, when a description changes and on continue. Continue is enabled only
 * while input is unlocked and both the passport and bills lists hold at least one file.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsBaseFragment
import ru.pelmeria.tnsmobile.addons.FilesListRecyclerView
import ru.pelmeria.tnsmobile.addons.LoadButton
import ru.pelmeria.tnsmobile.addons.SpoilerView
import ru.pelmeria.tnsmobile.addons.attachedFiles.AttachedFilesAdapter

class CloseContractAttachDocsFragmentStep3 :  CloseContractBaseFragment()
{
    lateinit var svRule : SpoilerView
    lateinit var svNote : SpoilerView

    lateinit var llAttachPassportAndBills : LinearLayout
    lateinit var rvAttachPassport : FilesListRecyclerView
    lateinit var bAttachPassport : Button
    lateinit var rvAttachBills : FilesListRecyclerView
    lateinit var bAttachBills : Button

    lateinit var llAttachCopyContractAndAct : LinearLayout
    lateinit var rvAttachCopyContract : FilesListRecyclerView
    lateinit var bAttachCopyContract : Button
    lateinit var rvAttachAct : FilesListRecyclerView
    lateinit var bAttachAct : Button

    lateinit var bContinue : LoadButton


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_close_contract_attach_docs_step3,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // setStep runs before the base class's onViewCreated, so the step number is already set
        // while that base setup runs.
        setStep(3)
        super.onViewCreated(view,savedInstanceState)


        actionBar?.setTitle(getString(R.string.Wrong_Send_Readings_Step_3_toolbar))

        svNote = view.findViewById(R.id.fragment_close_contract_attach_docks_note_spoiler_view)
        svRule = view.findViewById(R.id.fragment_close_contract_attach_docks_rule_spoiler_view)

        llAttachPassportAndBills = view.findViewById(R.id.fragment_close_contract_attach_docks_passport_and_bills_linear_layout)
        rvAttachPassport = view.findViewById(R.id.fragment_close_contract_step_3_list_docs_passport_recycler_view)
        bAttachPassport = view.findViewById(R.id.fragment_close_contract_step_3_attach_passport_button)
        rvAttachBills = view.findViewById(R.id.fragment_close_contract_step_3_list_docs_bills_recycler_view)
        bAttachBills = view.findViewById(R.id.fragment_close_contract_step_3_attach_bills_button)

        llAttachCopyContractAndAct = view.findViewById(R.id.fragment_close_contract_attach_docks_cope_contract_and_act_frame_layout)
        rvAttachCopyContract = view.findViewById(R.id.fragment_close_contract_step_3_list_docs_cope_contract_recycler_view)
        bAttachCopyContract = view.findViewById(R.id.fragment_close_contract_step_3_attach_cope_contract_button)
        rvAttachAct = view.findViewById(R.id.fragment_close_contract_step_3_list_docs_act_recycler_view)
        bAttachAct = view.findViewById(R.id.fragment_close_contract_step_3_attach_act_button)

        bContinue = view.findViewById(R.id.fragment_close_contract_attach_docks_continue_load_button)

        // The list's key is put in typeAttachFile before deleteFromFilesList, because idx alone
        // does not say which of the four lists it belongs to; afterwards the list's visibility and
        // the Continue button state are refreshed.
        rvAttachPassport.setOnAfterDeleteFile { idx, name ->
            presenter.typeAttachFile = presenter.KEY_ATTACH_PASSPORT
            presenter.deleteFromFilesList(idx)
            updateLlFilesListVisibility(rvAttachPassport)
            updateLockState()
        }
        // A changed description is saved at once, both into the presenter lists and into
        // cross-fragment storage.
        rvAttachPassport.setOnAfterSelectDescription { idx, name -> putValues() }
        rvAttachBills.setOnAfterDeleteFile { idx, name ->
            presenter.typeAttachFile = presenter.KEY_ATTACH_BILLS
            presenter.deleteFromFilesList(idx)
            updateLlFilesListVisibility(rvAttachBills)
            updateLockState()
        }
        rvAttachBills.setOnAfterSelectDescription { idx, name -> putValues() }
        rvAttachCopyContract.setOnAfterDeleteFile { idx, name ->
            presenter.typeAttachFile = presenter.KEY_ATTACH_COPY_CONTRACT
            presenter.deleteFromFilesList(idx)
            updateLlFilesListVisibility(rvAttachCopyContract)
            updateLockState()
        }
        rvAttachCopyContract.setOnAfterSelectDescription { idx, name -> putValues() }
        rvAttachAct.setOnAfterDeleteFile { idx, name ->
            presenter.typeAttachFile = presenter.KEY_ATTACH_ACT
            presenter.deleteFromFilesList(idx)
            updateLlFilesListVisibility(rvAttachAct)
            updateLockState()
        }
        rvAttachAct.setOnAfterSelectDescription { idx, name -> putValues() }

        // Each button passes its own key, so the file later chosen lands in the list under that
        // button.
        bAttachPassport.setOnClickListener { dialogPutValidAttachFile(presenter.KEY_ATTACH_PASSPORT,it)}
        bAttachBills.setOnClickListener { dialogPutValidAttachFile(presenter.KEY_ATTACH_BILLS,it)}
        bAttachCopyContract.setOnClickListener { dialogPutValidAttachFile(presenter.KEY_ATTACH_COPY_CONTRACT,it)}
        bAttachAct.setOnClickListener { dialogPutValidAttachFile(presenter.KEY_ATTACH_ACT,it)}

        var spHeaderText = getString(R.string.CloseContractAttachDocksFragments_note_spoiler_view)
        var spBodyText = getString(R.string.CloseContractAttachDocksFragments_note_spoiler_view_body)
        showSpoilerView(spHeaderText,spBodyText,svNote)

        spHeaderText = getString(R.string.CloseContractAttachDocksFragments_rule_spoiler_view)
        // The rule text is formatted with the maximum attached-file count from
        // TicketsBaseFragment.
        spBodyText = getString(R.string.fragment_mpi_is_wrong_attach_file_types,TicketsBaseFragment.MAX_ATTACHED_FILES_QUANTITY.toString())
        showSpoilerView(spHeaderText,spBodyText,svRule)

        // Files are handed to the presenter and the four lists are saved before the contact step
        // opens, so that step sees the current attachments.
        bContinue.setOnClickListener {
            presenter.putDataToFilesList()
            putValues()
            presenter.openContactFragment()
        }
    }

    /**
     * Lock-state changes only re-run validateInput, which recomputes whether Continue is enabled.
     */
    override fun updateLockState()
    {
        validateInput()
    }

    // Contract copy and act are only asked for when the object was sold
    private fun checkViewReason()
    {
        // This runs from onResume, so the block follows the current reason each time the fragment
        // comes back.
        llAttachCopyContractAndAct.visibility = if (presenter.isObjectWasSoldReason) View.VISIBLE else View.GONE
    }

    /**
     * The key must be set before the chooser opens, because drawAttachFileCard routes the file by
     * typeAttachFile, not by the button that was pressed.
     */
    private fun dialogPutValidAttachFile(key : String, v: View)
    {
        presenter.typeAttachFile = key
        dialogChooseIntent.onClick(v)
    }

    /**
     * Each call appends another body TextView to the detail layout, so calling it twice on one
     * spoiler shows the text twice.
     */
    private fun showSpoilerView(spHeaderText : String, spBodyText : String,spoilerView: SpoilerView)
    {
        spoilerView.setSpoilerTitleText(spHeaderText)
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        spoilerView.spoilerTitle.layoutParams = lp
        val tv = TextView(context)
        tv.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        tv.text = spBodyText
        spoilerView.spoilerDetailLayout.addView(tv)
    }

    /**
     * The card is built from the file path and size with an empty description. If typeAttachFile
     * matches none of the four keys, nothing is added and no list is refreshed.
     */
    override fun drawAttachFileCard(fileName: String, fileSize: Long, filePath: String, fileDescription: String)
    {
        var type = presenter.typeAttachFile
        when(type)
        {
            presenter.KEY_ATTACH_PASSPORT     ->
            {
                presenter.addToFilesList(rvAttachPassport.addFile(true,filePath,"",fileSize))
                updateLlFilesListVisibility(rvAttachPassport)
            }
            presenter.KEY_ATTACH_BILLS        ->
            {
                presenter.addToFilesList(rvAttachBills.addFile(true,filePath,"",fileSize))
                updateLlFilesListVisibility(rvAttachBills)
            }
            presenter.KEY_ATTACH_COPY_CONTRACT->
            {
                presenter.addToFilesList(rvAttachCopyContract.addFile(true,filePath,"",fileSize))
                updateLlFilesListVisibility(rvAttachCopyContract)
            }
            presenter.KEY_ATTACH_ACT          ->
            {
                presenter.addToFilesList(rvAttachAct.addFile(true,filePath,"",fileSize))
                updateLlFilesListVisibility(rvAttachAct)
            }
        }
    }

    private fun updateLlFilesListVisibility(recyclerView : FilesListRecyclerView)
    {
        // An empty list is hidden with GONE, so it takes no space until its first file arrives.
        if (recyclerView.filesList.size > 0){ recyclerView.visibility = View.VISIBLE}
        else { recyclerView.visibility = View.GONE}
        validateInput()
    }

    override fun validateInput()
    {
        // Only passport and bills are required; for example, one passport file and zero bills
        // keeps Continue disabled, while copy contract and act may stay empty even when that block
        // is visible.
        bContinue.isEnabled = !lockedInput && (rvAttachPassport.filesList.size > 0 && rvAttachBills.filesList.size > 0)
    }

    override fun loadData()
    {
        // Every presenter list must be non-null here; a null list throws, because of the non-null
        // assertion.
        rvAttachPassport.adapter_2.loadFromList(presenter.attachPassportList!!)
        rvAttachBills.adapter_2.loadFromList(presenter.attachBillsList!!)
        rvAttachCopyContract.adapter_2.loadFromList(presenter.attachCopyContractList!!)
        rvAttachAct.adapter_2.loadFromList(presenter.attachActList!!)
        validateInput()
    }

    private fun putValues()
    {
        // Adapter contents are copied into the presenter lists before onSaveToCrossFragmentStorage
        // persists them, so the stored data matches what is on screen.
        rvAttachPassport.adapter_2.saveToList(presenter.attachPassportList)
        rvAttachBills.adapter_2.saveToList(presenter.attachBillsList)
        rvAttachCopyContract.adapter_2.saveToList(presenter.attachCopyContractList)
        rvAttachAct.adapter_2.saveToList(presenter.attachActList)
        presenter.onSaveToCrossFragmentStorage()
    }

    override fun onResume()
    {
        super.onResume()
        // Lists are reloaded first, then the copy-contract block is shown or hidden, then Continue
        // is recomputed against the loaded lists.
        loadData()
        checkViewReason()
        validateInput()
    }

    override fun onPause()
    {
        // Values are saved before the base onPause runs, while the adapters still hold the current
        // files.
        putValues()
        super.onPause()
    }
}
