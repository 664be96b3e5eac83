/*
 * Holds the server's answer on whether the password must be changed, with an optional message, and
 * parcels it after the SimpleServerData fields. It has only the parcel constructor, and the field
 * order in that constructor must match writeToParcel.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CheckForChangePasswordData : SimpleServerData, Parcelable
{
    constructor(parcel: Parcel) : super(parcel)
    {
        // The flag travels as one byte, 1 for true and 0 for false; any byte other than 1 reads
        // back as false.
        changePassword = parcel.readByte() == 1.toByte()
        message = parcel.readString()
    }

    @SerializedName("changePassword")
    var changePassword: Boolean = false
    @SerializedName("message")
    var message: String? = null


    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (changePassword) 1 else 0)
        parcel.writeString(message)
    }

    override fun toString(): String
    {
        return super.toString() + "; changePassword= $changePassword;" + "message= $message;"
    }

    companion object CREATOR : Parcelable.Creator<CheckForChangePasswordData>
    {
        override fun createFromParcel(parcel: Parcel): CheckForChangePasswordData
        {
            return CheckForChangePasswordData(parcel)
        }

        override fun newArray(size: Int): Array<CheckForChangePasswordData?>
        {
            return arrayOfNulls(size)
        }
    }
}
