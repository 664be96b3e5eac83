/*
 * RecyclerView adapter over a tree of ticket themes. The rows are a flattened list of nodes, and a
 * node's children appear only while that node is expanded. Tapping a row with children toggles
 * isCollapsed on the shared node objects and rebuilds the list; tapping a leaf passes it to the
 * listener. Each row's indentation comes from its node's level.
 */
package ru.pelmeria.tnsmobile.MainFragments.tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.addons.TnsFragment
import ru.pelmeria.tnsmobile.databinding.FragmentThemedTicketsThemeItemBinding

/**
 * Дерево тем обращений: раздел раскрывается нажатием, тема выбирается
 */
class ThemesAdapter(private val themes: MutableList<ThemeTicketAdapterModel>, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<ThemesAdapter.ThemeHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: ThemeTicketNodeModel)
    }

    class ThemeHolder(val binding: FragmentThemedTicketsThemeItemBinding) : RecyclerView.ViewHolder(binding.root)

    // видимые строки: темы верхнего уровня и дети раскрытых разделов
    private var visible: List<ThemeTicketAdapterModel> = flatten(themes)

    /**
     * Depth-first, with each parent before its children. For example, A expanded with children B
     * and C, where B is collapsed and has child D, gives A, B, C. A collapsed node hides its whole
     * subtree.
     */
    private fun flatten(list: List<ThemeTicketAdapterModel>): List<ThemeTicketAdapterModel> =
        list.flatMap { node -> listOf(node) + if (node.isCollapsed || node.children == null) emptyList() else flatten(node.children!!) }

    override fun getItemCount() = visible.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ThemeHolder(FragmentThemedTicketsThemeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ThemeHolder, position: Int) {
        val node = visible[position]
        val context = holder.itemView.context
        // Null and empty children both count as a leaf, so an empty section is passed to the
        // listener like a theme.
        val hasChildren = !node.children.isNullOrEmpty()
        holder.binding.fragmentThemedTicketsThemeItemText.text = node.htsName ?: node.topic
        // Left padding is 16 dp plus 16 dp per level, converted to pixels. For example, level 2
        // gives 48 dp.
        holder.binding.root.setPadding(TnsFragment.dpToPixel(16 + node.level * 16, context), 0, 0, 0)
        holder.binding.fragmentThemedTicketsThemeItemArrow.visibility = if (hasChildren) View.VISIBLE else View.GONE
        holder.binding.fragmentThemedTicketsThemeItemArrow.setImageResource(R.drawable.ic_expand_more_black_24dp)
        // Both states use the same arrow icon, rotated 180 degrees when the node is expanded.
        holder.binding.fragmentThemedTicketsThemeItemArrow.rotation = if (node.isCollapsed) 0f else 180f
        holder.binding.fragmentThemedTicketsThemeItemText.setOnClickListener {
            if (hasChildren) {
                node.isCollapsed = !node.isCollapsed
                // The whole list is rebuilt from the roots and rebound, because a toggle can add
                // or remove any number of rows.
                visible = flatten(themes)
                notifyDataSetChanged()
            } else
                listener.onItemClick(node)
        }
    }
}
