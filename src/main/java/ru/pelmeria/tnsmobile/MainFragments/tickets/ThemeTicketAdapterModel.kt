package ru.pelmeria.tnsmobile.MainFragments.tickets

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel
import java.util.LinkedList

/**
 * A display tree node copied from ThemeTicketModel. It adds depth, a parent link, children and the
 * sibling list.
 */
class ThemeTicketAdapterModel : ThemeTicketNodeModel {
    constructor() {}

    constructor(parcel: Parcel) : super(parcel) {
        // Read after the base fields, in the same order writeToParcel writes them. Level, links
        // and currentLevelList are not parcelled, so currentLevelList is unset after unparcelling.
        this.isCollapsed = parcel.readByte() == 1.toByte()
    }

    var isCollapsed = true
    var level: Int = 0

    var parentNode: ThemeTicketAdapterModel? = null
    var children: MutableList<ThemeTicketAdapterModel>? = null
    var childrenAdapter: ThemesAdapter? = null

    var view: ViewGroup? = null

    lateinit var currentLevelList: List<ThemeTicketAdapterModel>

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (isCollapsed) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ThemeTicketAdapterModel> {

        @JvmStatic
        private fun createListFrom_Internal(from: List<ThemeTicketModel>, parentNode: ThemeTicketAdapterModel?, level: Int): MutableList<ThemeTicketAdapterModel> {
            val list = LinkedList<ThemeTicketAdapterModel>()
            for (src in from) {
                val node = ThemeTicketAdapterModel()
                node.level = level
                node.htsId = src.htsId
                node.htsPid = src.htsPid
                node.htsName = src.htsName
                node.path = src.path
                node.topicId = src.topicId
                node.topic = src.topic
                node.attentionHeader = src.attentionHeader
                node.attentionMessage = src.attentionMessage
                node.itemType = src.itemType
                node.parentNode = parentNode

                // All siblings share this list, which is also the one returned. It fills as the
                // loop runs, so it is complete only after the loop.
                node.currentLevelList = list

                // Without source children, children stays null rather than empty.
                src.children?.let {
                    node.children = createListFrom_Internal(it, node, level + 1)
                }

                list.add(node)
            }
            return list
        }

        @JvmStatic
        fun createListFrom(from: List<ThemeTicketModel>): MutableList<ThemeTicketAdapterModel> {
            // Roots get level 0 and each nesting adds 1, so a grandchild has level 2.
            return createListFrom_Internal(from, null, 0)
        }


        override fun createFromParcel(parcel: Parcel): ThemeTicketAdapterModel {
            return ThemeTicketAdapterModel(parcel)
        }

        override fun newArray(size: Int): Array<ThemeTicketAdapterModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
