package ru.pelmeria.tnsmobile.MainFragments.tickets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel

class ThemeTicketModel(parcel: Parcel) : ThemeTicketNodeModel(parcel) {
    @SerializedName("children")
    var children: MutableList<ThemeTicketModel>? = parcel.createTypedArrayList(CREATOR)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(children)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // Child strings are joined without separators. Null children print as "children: [null]",
        // while an empty list prints "children: []".
        if (children != null) {
            for (el in children!!) {
                sb.append(el.toString())
            }
        } else
            sb.append("null")
        return "ThemeTicketModel: {" + super.toString() + "children: [" + sb + "]}"
    }

    companion object CREATOR : Parcelable.Creator<ThemeTicketModel> {
        override fun createFromParcel(parcel: Parcel): ThemeTicketModel {
            return ThemeTicketModel(parcel)
        }

        override fun newArray(size: Int): Array<ThemeTicketModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
