/*
 * Extends SimpleServerData with an ls string and a must_vote flag, and parcels them after whatever
 * the parent writes. Both the write path and the read path call the parent first, so the parent's
 * fields lead the parcel and these two follow in the same order. CREATOR rebuilds instances
 * through the parcel constructor.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MustVoteForRatingModel
    : SimpleServerData, Parcelable {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        ls = parcel.readString()
        mustVote = parcel.readBoolean()
    }

    @SerializedName("ls")
    var ls: String? = null

    @SerializedName("must_vote")
    var mustVote: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

        parcel.writeString(ls)
        parcel.writeBoolean(mustVote)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return super.toString() + "; ls = \"$ls\"; mustVote = $mustVote"
    }

    companion object CREATOR : Parcelable.Creator<MustVoteForRatingModel> {
        override fun createFromParcel(parcel: Parcel) = MustVoteForRatingModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<MustVoteForRatingModel>(size)
    }

}
