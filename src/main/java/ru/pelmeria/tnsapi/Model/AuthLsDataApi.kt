/*
 * Wraps one address string from the server and parcels it. Only the address is written and read
 * back, so the parcel holds a single string.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AuthLsDataApi(
        @SerializedName("address")
        var address: String = ""
) : SimpleServerData(), Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(address)
    }

    companion object CREATOR : Parcelable.Creator<AuthLsDataApi>
    {
        override fun createFromParcel(parcel: Parcel): AuthLsDataApi
        {
            // The address is declared non-null, so it was written as a non-null string; the !!
            // turns a null read into an exception.
            return AuthLsDataApi(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AuthLsDataApi?>
        {
            return arrayOfNulls(size)
        }
    }
}
