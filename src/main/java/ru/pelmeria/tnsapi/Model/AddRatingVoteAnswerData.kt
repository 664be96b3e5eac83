/*
 * Holds the id the server returns for a rating vote on top of the SimpleServerData fields, and
 * carries it between Android components as a Parcel. The parcel constructor reads the base fields
 * first, then a presence flag and the id, so its order must mirror writeToParcel exactly.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AddRatingVoteAnswerData : SimpleServerData, Parcelable
{
    constructor(): super()
    constructor(parcel: Parcel) : super(parcel)
    {
        // A false flag means no int follows, so id stays null; for example, flag true followed by
        // 7 restores id = 7.
        id = if(parcel.readBoolean()) parcel.readInt() else null
    }


    @SerializedName("id")
    var id: Int? = null


    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        super.writeToParcel(parcel, flags)
        val id = this.id //to kotlin smart cast
        if(id==null)
        {
            parcel.writeBoolean(false)
        }
        else
        {
            parcel.writeBoolean(true)
            parcel.writeInt(id)
        }
    }

    override fun toString(): String
    {
        return super.toString() + "; id = \"$id\";"
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddRatingVoteAnswerData>
    {
        override fun createFromParcel(parcel: Parcel): AddRatingVoteAnswerData
        {
            return AddRatingVoteAnswerData(parcel)
        }

        override fun newArray(size: Int): Array<AddRatingVoteAnswerData?>
        {
            return arrayOfNulls(size)
        }
    }
}
