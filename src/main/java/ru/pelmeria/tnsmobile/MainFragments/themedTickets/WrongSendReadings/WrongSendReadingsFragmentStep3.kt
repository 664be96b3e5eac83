/*
 * Third step of the wrong-readings ticket flow, where the user attaches files before moving on to
 * contacts. The presenter's files list is the source of truth. loadData copies it into the
 * recycler adapter, new attachments arrive through drawAttachFileCard and are added to both, and
 * deletions are mirrored by index. Description edits are written back from the adapter and
 * persisted. After each of these changes the list container visibility and the continue button are
 * recomputed, and onResume reloads everything whenever the fragment becomes visible again.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import ru.pelmeria.tnsmobile.MainFragments.themedTickets.IFilesListFragment
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.FilesListRecyclerView

class WrongSendReadingsFragmentStep3 : WrongSendReadingsBaseFragment(), IFilesListFragment {

    lateinit var tvTitle: TextView
    lateinit var tvSampleReading: TextView

    override lateinit var rvFilesList: FilesListRecyclerView
    override lateinit var llFilesList: LinearLayout
    override lateinit var bFileAttach: Button
    override lateinit var bContinue: Button
    override lateinit var attachmentRequirementsTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wrong_send_readings_step3, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the step number is in place before any view callbacks run.
        step = 3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar?.title = getString(R.string.Wrong_Send_Readings_Step_3_toolbar)

        tvTitle = view.findViewById(R.id.fragment_wrong_send_reading_step_3_header_text_view)
        bFileAttach = view.findViewById(R.id.fragment_wrong_send_reading_step_3_attach_button)
        rvFilesList = view.findViewById(R.id.fragment_wrong_send_reading_step_3_files_list_recycler_view)
        bContinue = view.findViewById(R.id.fragment_wrong_send_reading_step_3_continue_button)
        llFilesList = view.findViewById(R.id.fragment_wrong_send_reading_step_3_files_list_layout)
        tvSampleReading = view.findViewById(R.id.fragment_wrong_send_reading_step_3_information_about_photo_text_view)
        attachmentRequirementsTextView = view.findViewById(R.id.fragment_mpi_is_wrong_attach_file_types)
        updateAttachmentRequirements(requireContext())

        tvSampleReading.setOnClickListener {
            presenter.openSamplePhotoReadingFragment()
        }

        // Removing by index keeps the presenter list in the same order as the adapter; the
        // visibility and the continue button are then refreshed, so deleting the last file
        // disables continue.
        rvFilesList.setOnAfterDeleteFile { index, _ ->
            presenter.deleteFromFilesList(index)
            updateLlFilesListVisibility()
            validateInput()
        }

        // Only a changed description triggers a save, so descriptions survive leaving this step.
        rvFilesList.setOnAfterSelectDescription { _, _ ->
            putValues()
        }

        bFileAttach.setOnClickListener(dialogChooseIntent)

        bContinue.setOnClickListener {
            presenter.openContactFragment()
        }

    }

    /**
     * Called from loadData so the lock applies to both buttons after every reload.
     */
    override fun updateLockState() {
        validateInput()
        bFileAttach.setEnabled(!lockedInput)
    }

    override fun loadData() {
        tvTitle.text = getString(R.string.Wrong_Send_Readings_Step_3_title, presenter.counterNumber)
        rvFilesList.adapter.loadFromList(presenter.filesList)
        updateLlFilesListVisibility()

        updateLockState()
    }

    override fun drawAttachFileCard(fileName: String,
                                    fileSize: Long,
                                    filePath: String,
                                    fileDescription: String) {
        // The card gets a fixed type label from resources, and the value returned by addFile is
        // what the presenter stores.
        presenter.addToFilesList(rvFilesList.addFile(true, filePath, getString(R.string.Wrong_Send_Readings_Step_3_file_type), fileSize))
        updateLlFilesListVisibility()
        validateInput()
    }

    override fun validateInput() {
        // For example, unlocked with zero files leaves continue disabled, and one attached file
        // enables it.
        bContinue.setEnabled(!lockedInput && presenter.filesList.size > 0)
    }

    override fun onResume() {
        super.onResume()
        hideSoftKeyboard(view)
        // Reloading here rebuilds the adapter from the presenter after returning from screens such
        // as the sample photo.
        loadData()
    }

    // Saves the adapter's file descriptions back into the presenter and persists them
    private fun putValues() {
        // Adapter first, then persist, so the stored data includes the latest description.
        rvFilesList.adapter.saveToList(presenter.filesList)
        presenter.onSaveToCrossFragmentStorage()
    }
}
