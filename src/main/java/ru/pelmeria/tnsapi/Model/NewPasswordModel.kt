/*
 * Holds two password strings and moves them between Android components as a Parcelable; it has no
 * JSON key mapping, and nothing here compares the two values. Both strings are written and read in
 * the same order, newPasswordOne then newPasswordTwo, so swapping the order on one side only would
 * swap the values.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

class NewPasswordModel() : Parcelable {
    var newPasswordOne: String? = null

    var newPasswordTwo: String? = null

    constructor(parcel: Parcel) : this() {
        newPasswordOne = parcel.readString()
        newPasswordTwo = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(newPasswordOne)
        parcel.writeString(newPasswordTwo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewPasswordModel> {
        override fun createFromParcel(parcel: Parcel): NewPasswordModel {
            return NewPasswordModel(parcel)
        }

        override fun newArray(size: Int): Array<NewPasswordModel?> {
            return arrayOfNulls(size)
        }
    }
}
