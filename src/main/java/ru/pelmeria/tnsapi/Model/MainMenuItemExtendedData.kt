/*
 * Carries a lock flag and an ls string, read from the JSON keys is_locked and ls, and lets Android
 * pass the object between components as a Parcelable. writeToParcel writes ls first and then the
 * flag as one byte. The parcel constructor reads them back in that same order, and CREATOR
 * rebuilds objects through that constructor.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MainMenuItemExtendedData() : Parcelable {

    constructor(parcel: Parcel) : this() {
        ls = parcel.readString()
        // Only a byte of 1 gives true; 0 or any other value gives false.
        isLocked = parcel.readByte().toInt() == 1
    }

    @SerializedName("is_locked")
    var isLocked = true

    @SerializedName("ls")
    var ls: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ls)
        dest.writeByte(
                if (isLocked) {
                    1.toByte()
                }
                else {
                    0.toByte()
                }
        )
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "MainMenuItemExtendedData: ls = $ls; isLocked = ${if (isLocked) "true" else "false"}; "
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainMenuItemExtendedData> = object : Parcelable.Creator<MainMenuItemExtendedData> {
            override fun createFromParcel(source: Parcel) = MainMenuItemExtendedData(source)
            override fun newArray(size: Int) = arrayOfNulls<MainMenuItemExtendedData>(size)
        }
    }
}
