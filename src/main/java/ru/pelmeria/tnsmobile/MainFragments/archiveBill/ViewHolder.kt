package ru.pelmeria.tnsmobile.MainFragments.archiveBill

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

// Строка архива счетов: заголовок года (type 0) или счёт (type 1)
internal abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var type: Int = 0

    abstract fun bind(item: ArchiveBillRowModel, context: Context)
}
