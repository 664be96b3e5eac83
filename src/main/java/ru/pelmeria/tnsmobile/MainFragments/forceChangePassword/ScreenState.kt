/*
 * Defines the three states of the new-password screen and makes each one Parcelable by hand.
 * Working and Loading are singletons: each writes one marker int, and its creator reads that int
 * back and returns the same object. Error writes its header and then its message, and its creator
 * reads them in that order. Reading must mirror writing exactly, or later fields in a shared
 * parcel are misread.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import android.os.Parcel
import android.os.Parcelable

sealed class ScreenState : Parcelable {
    object Working : ScreenState() {
        override fun describeContents(): Int = 0

        // Stateless object: only a marker int is written
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Working> = object : Parcelable.Creator<Working> {
            override fun createFromParcel(parcel: Parcel): Working {
                // The marker is read and discarded so that the parcel position moves past exactly
                // what writeToParcel wrote.
                parcel.readInt()
                return Working
            }

            override fun newArray(size: Int): Array<Working?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Loading : ScreenState() {
        override fun describeContents(): Int = 0

        // Stateless object: only a marker int is written
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Loading> = object : Parcelable.Creator<Loading> {
            override fun createFromParcel(parcel: Parcel): Loading {
                parcel.readInt()
                return Loading
            }

            override fun newArray(size: Int): Array<Loading?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Error(val header: String, val message: String) : ScreenState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(header)
            out.writeString(message)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
                // The !! makes creation throw if either string comes back null.
                override fun createFromParcel(parcel: Parcel): Error =
                    Error(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<Error?> =
                    arrayOfNulls(size)
            }
        }
    }
}
