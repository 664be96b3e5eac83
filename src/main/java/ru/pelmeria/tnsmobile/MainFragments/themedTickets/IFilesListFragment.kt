/*
 * Contract for steps with attached files: implementers supply the views, and the default methods
 * fill in the attachment requirements text and toggle the file list container.
 */
package ru.pelmeria.tnsmobile.MainFragments.themedTickets

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsBaseFragment
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.FilesListRecyclerView

/**
 * Шаг с прикреплёнными файлами: список файлов и требования к ним
 */
interface IFilesListFragment {
    var rvFilesList: FilesListRecyclerView
    var llFilesList: LinearLayout
    var bFileAttach: Button
    var bContinue: Button
    var attachmentRequirementsTextView: TextView

    fun updateAttachmentRequirements(context: Context) {
        // The string resource takes the maximum attached file count from TicketsBaseFragment,
        // passed as text.
        attachmentRequirementsTextView.text = context.getString(R.string.fragment_mpi_is_wrong_attach_file_types,
            TicketsBaseFragment.MAX_ATTACHED_FILES_QUANTITY.toString())
    }

    // список виден, когда в нём есть файлы
    fun updateLlFilesListVisibility() {
        llFilesList.visibility = if (rvFilesList.filesList.isEmpty()) View.GONE else View.VISIBLE
    }
}
