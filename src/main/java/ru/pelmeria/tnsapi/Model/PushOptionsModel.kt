/*
 * Adds a push setting to SimpleServerData: an ls string, an on/off switch, and a day, hour and
 * minute, mapped from JSON and parcelled as a Parcelable. writeToParcel lets the parent write
 * first and then appends ls, the switch as one byte, and the three ints. The parcel constructor
 * mirrors that order through super(parcel), so a new field must go in at the same place on both
 * sides.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PushOptionsModel : SimpleServerData, Parcelable {
    @SerializedName("ls")
    var ls: String? = null

    @SerializedName("is_switch_on")
    var isSwitchOn: Boolean = false

    @SerializedName("day_of_month")
    var dayOfMonth: Int = 23

    @SerializedName("hour_of_day")
    var hourOfDay: Int = 19

    @SerializedName("minute_of_hour")
    var minuteOfHour: Int = 0

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        ls = parcel.readString()
        // Reads back the byte that writeToParcel wrote: 1 means on, and any other value means off.
        isSwitchOn = parcel.readByte().toInt() == 1
        dayOfMonth = parcel.readInt()
        hourOfDay = parcel.readInt()
        minuteOfHour = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        parcel.writeString(ls)
        parcel.writeByte(if (isSwitchOn) 1 else 0)
        parcel.writeInt(dayOfMonth)
        parcel.writeInt(hourOfDay)
        parcel.writeInt(minuteOfHour)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return super.toString() +
                "; ls=\"$ls\"" +
                "; isSwitchOn=$isSwitchOn" +
                "; dayOfMonth=$dayOfMonth" +
                "; hourOfDay=$hourOfDay" +
                "; minuteOfHour=$minuteOfHour;"
    }

    companion object CREATOR : Parcelable.Creator<PushOptionsModel> {
        override fun createFromParcel(parcel: Parcel): PushOptionsModel {
            return PushOptionsModel(parcel)
        }

        override fun newArray(size: Int): Array<PushOptionsModel?> {
            return arrayOfNulls(size)
        }
    }
}
