/*
 * Shows the files attached to a request as rows with an extension label, the file name and a
 * description. Rows are kept in files: loadFromList fills them from stored FileData with their
 * descriptions fixed, and saveToList writes them back. Deleting a row or picking one of its
 * offered descriptions changes the list and then calls the matching callback with the row's
 * position. Both do nothing while enabled is false.
 */
package ru.pelmeria.tnsmobile.addons.attachedFiles

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize
import ru.pelmeria.tnsmobile.databinding.AttachedFileSpoilerLayoutTopBinding
import ru.pelmeria.tnsmobile.databinding.AttachedFilesSpoilerBinding
import java.io.File

/**
 * Список прикреплённых к обращению файлов
 */
class AttachedFilesAdapter : RecyclerView.Adapter<AttachedFilesAdapter.FileHolder>() {

    /** Прикреплённый файл для хранения в презентере */
    @Parcelize
    class FileData(val path: String, var description: String, val size: Long) : Parcelable

    /** Строка списка; descriptions - варианты описания на выбор */
    class FileRowData(
        val fixedDescription: Boolean,
        val path: String,
        var description: String,
        val size: Long,
        val descriptions: List<String>? = null
    ) {
        /**
         * Drops fixedDescription and the choices, so rows reloaded by loadFromList come back fixed
         * and with no choices.
         */
        fun toFileData() = FileData(path, description, size)
    }

    class FileHolder(val root: AttachedFilesSpoilerBinding, val top: AttachedFileSpoilerLayoutTopBinding) :
        RecyclerView.ViewHolder(root.root)

    /**
     * Rows in screen order; change them through the adapter's methods so that the RecyclerView is
     * notified.
     */
    val files = ArrayList<FileRowData>()

    var enabled = true

    /**
     * Called after a row is removed, with its former position and the removed row.
     */
    var onAfterDeleteFile: ((Int, FileRowData) -> Unit)? = null

    var onAfterSelectDescription: ((Int, String) -> Unit)? = null

    fun addFile(file: FileRowData): FileRowData {
        files.add(file)
        notifyItemInserted(files.size - 1)
        return file
    }

    fun loadFromList(list: List<FileData>?) {
        files.clear()
        // A null list just leaves the adapter empty.
        list?.forEach { files.add(FileRowData(true, it.path, it.description, it.size)) }
        notifyDataSetChanged()
    }

    fun saveToList(list: MutableList<FileData>?) {
        // With a null target nothing is saved.
        list?.clear()
        files.forEach { list?.add(it.toFileData()) }
    }

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = AttachedFilesSpoilerBinding.inflate(inflater, parent, false)
        return FileHolder(root, AttachedFileSpoilerLayoutTopBinding.inflate(inflater, root.root))
    }

    override fun onBindViewHolder(holder: FileHolder, position: Int) {
        val file = files[position]
        val name = File(file.path).name
        // Takes the extension after the last dot and uppercases it; for example, report.pdf gives
        // PDF, and a name with no dot gives empty text.
        holder.top.attachedFileSpoilerLayoutIconTextView.text = name.substringAfterLast('.', "").uppercase()
        holder.top.attachedFileSpoilerLayoutFileNameTextView.text = name
        holder.top.attachedFileSpoilerLayoutFileNameExtTextView.text = file.description
        holder.top.attachedFileSpoilerLayoutDeleteImageView.setOnClickListener {
            // Position is read at click time, since earlier deletions shift rows; -1 means the row
            // is already leaving.
            val index = holder.bindingAdapterPosition
            if (!enabled || index < 0) return@setOnClickListener
            val removed = files.removeAt(index)
            notifyItemRemoved(index)
            onAfterDeleteFile?.invoke(index, removed)
        }
        holder.top.attachedFileSpoilerLayoutFileNameExtTextView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            val descriptions = file.descriptions
            // Does nothing for fixed descriptions or when there are no choices to offer.
            if (!enabled || index < 0 || file.fixedDescription || descriptions.isNullOrEmpty()) return@setOnClickListener
            AlertDialog.Builder(it.context)
                .setItems(descriptions.toTypedArray()) { _, which ->
                    file.description = descriptions[which]
                    notifyItemChanged(index)
                    onAfterSelectDescription?.invoke(index, file.description)
                }
                .show()
        }
    }
}
