/*
 * Shows the saved accounts in a RecyclerView list, with each row showing the record's ls and
 * address. The row's open and delete buttons pass that row's DBLogins to the two callbacks given
 * to the adapter. List updates are diffed by id and ls.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.pelmeria.tnsapi.repositories.DBLogins
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.databinding.SavedAccountsItemBinding

class SavedAccountsAdapter(
    private val onOpenLsClick: (DBLogins) -> Unit,
    private val onDeleteLsClick: (DBLogins) -> Unit

) : ListAdapter<DBLogins, SavedAccountsAdapter.Holder>(DiffUtilCallback()) {
    class Holder(
        val item: View,
        val onOpenLsClick: (DBLogins) -> Unit,
        val onDeleteLsClick: (DBLogins) -> Unit
    ) : RecyclerView.ViewHolder(item) {

        private val binding = SavedAccountsItemBinding.bind(item)
        /**
         * The listeners set in init read this field at click time, so a recycled holder always
         * reports the item it was most recently bound to.
         */
        private lateinit var data: DBLogins

        init {
            binding.openAccountButton.setOnClickListener { onOpenLsClick(data) }
            binding.deleteAccountButton.setOnClickListener { onDeleteLsClick(data) }
        }

        /**
         * Only ls and address are shown, so other DBLogins fields never reach the row.
         */
        fun bind(data: DBLogins) = with(binding) {
            this@Holder.data = data
            lsAccount.text = data.ls
            lsAddress.text = data.address
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.saved_accounts_item, parent, false)
        return Holder(view, onOpenLsClick, onDeleteLsClick)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffUtilCallback : DiffUtil.ItemCallback<DBLogins>() {
        override fun areItemsTheSame(oldItem: DBLogins, newItem: DBLogins): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only id and ls are compared, so a row whose address alone changes is treated as
         * unchanged and is not rebound.
         */
        override fun areContentsTheSame(oldItem: DBLogins, newItem: DBLogins): Boolean {
            return oldItem.id == newItem.id && oldItem.ls == newItem.ls
        }
    }
}
