/*
 * Lets the user attach files for one step of a metering-device ticket and continue only once at
 * least one file is attached. Each attached file is added as a row to the recycler view, and the
 * returned row data is also stored in the presenter's files list. The presenter's list is what
 * onResume reloads into the adapter, so rows persist when the view is recreated. After every add,
 * delete or resume, the code refreshes the files-list visibility and the lock state. The lock
 * state gates all three controls.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets.devicesOfMetering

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
import ru.pelmeria.tnsmobile.addons.attachedFiles.AttachedFilesAdapter

class OldIpuDataDevicesFragment : DevicesOfMeteringBaseFragment(), IFilesListFragment {
    override lateinit var llFilesList: LinearLayout
    override lateinit var rvFilesList: FilesListRecyclerView
    override lateinit var bContinue: Button
    override lateinit var bFileAttach: Button
    override lateinit var attachmentRequirementsTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStep(3)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_old_ipu_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBar?.setTitle(getString(R.string.ThemedTicketsPresenter_toolbar_step2))

        llFilesList = view.findViewById(R.id.fragment_old_ipu_data_files_list_layout)
        bFileAttach = view.findViewById(R.id.fragment_old_ipu_data_file_attach_button)
        bContinue = view.findViewById(R.id.fragment_old_ipu_data_continue_button)
        rvFilesList = view.findViewById(R.id.fragment_old_ipu_data_files_list_recycler_view)
        attachmentRequirementsTextView = view.findViewById(R.id.fragment_old_ipu_data_attach_file_types)

        updateAttachmentRequirements(requireContext())

        // Removes the same index from the presenter's list, so the view and the presenter stay
        // aligned by position, then refreshes visibility and button state.
        rvFilesList.setOnAfterDeleteFile { position: Int, _: AttachedFilesAdapter.FileRowData ->
            presenter!!.deleteFromFilesList(position)
            updateLlFilesListVisibility()
            updateLockState()
        }

        bFileAttach.setOnClickListener(dialogChooseIntent)
        bContinue.setOnClickListener {
            presenter!!.openContactFragment()
        }
    }

    override fun drawAttachFileCard(
        fileName: String,
        fileSize: Long,
        filePath: String,
        fileDescription: String
    ) {
        // Stores the row built by addFile in the presenter. The row's description is always the
        // fixed resource string rather than the fileDescription argument.
        presenter?.addToFilesList(
            rvFilesList.addFile(
                true,
                filePath,
                resources.getString(R.string.fragment_old_ipu_file_description),
                fileSize
            )
        )
        updateLlFilesListVisibility()
        updateLockState()
    }

    override fun onResume() {
        super.onResume()

        // Rebuilds the rows from the presenter's list, since a recreated view starts with an empty
        // adapter.
        rvFilesList.adapter.loadFromList(presenter?.filesList)
        validateInput()
        updateLlFilesListVisibility()
    }

    override fun validateInput() {
        updateLockState()
    }

    override fun updateLockState() {
        // With one file and unlocked input, continue is enabled. With no files it stays disabled
        // even when unlocked. When lockedInput is true, every control is disabled.
        bContinue.isEnabled = rvFilesList.filesList.isNotEmpty() && !lockedInput
        bFileAttach.isEnabled = !lockedInput
        rvFilesList.isEnabled = !lockedInput
    }

    override fun getMetrikaEventName(): String {
        return getString(R.string.ThemedTicketsPresenter_metrika_wrongMPI)
    }
}
