/*
 * Describes one node with ids, a name, a path, a topic and attention texts, mapped from JSON and
 * parcelled as a Parcelable; the class is open, so it can be subclassed. Each of the eight
 * nullable fields is parcelled as a presence byte, followed by its value only when the value is
 * present. The parcel constructor walks those eight fields in the same order and then reads
 * itemType, which is written without a presence byte. CREATOR builds instances through that
 * constructor.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class ThemeTicketNodeModel() : Parcelable {

    constructor(parcel: Parcel) : this() {
        // The presence byte decides whether a value follows. For htsId = 5 the parcel holds byte 1
        // and then int 5, and this line reads 5. For null it holds only byte 0, so no int is
        // consumed and the next read starts at htsPid's byte.
        htsId = if (parcel.readByte().toInt() == 1) parcel.readInt() else null
        htsPid = if (parcel.readByte().toInt() == 1) parcel.readInt() else null
        htsName = if (parcel.readByte().toInt() == 1) parcel.readString() else null
        path = if (parcel.readByte().toInt() == 1) parcel.readString() else null
        topicId = if (parcel.readByte().toInt() == 1) parcel.readInt() else null
        topic = if (parcel.readByte().toInt() == 1) parcel.readString() else null
        attentionHeader = if (parcel.readByte().toInt() == 1) parcel.readString() else null
        attentionMessage = if (parcel.readByte().toInt() == 1) parcel.readString() else null
        // itemType has no presence byte; it relies on writeString and readString to carry a null
        // string themselves.
        itemType = parcel.readString()
    }

    @SerializedName("item-type")
    var itemType: String? = null

    @SerializedName("hts_id")
    var htsId: Int? = null

    @SerializedName("hts_pid")
    var htsPid: Int? = null

    @SerializedName("hts_name")
    var htsName: String? = null

    @SerializedName("path")
    var path: String? = null

    @SerializedName("topic_id")
    var topicId: Int? = null

    @SerializedName("topic")
    var topic: String? = null

    @SerializedName("attention_header")
    var attentionHeader: String? = null

    @SerializedName("attention_message")
    var attentionMessage: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag byte goes before the value so the reader knows whether an int follows; the
        // order of these blocks must match the reads in the parcel constructor.
        if (htsId != null) {
            parcel.writeByte(1.toByte())
            parcel.writeInt(htsId!!)
        }
        else {
            parcel.writeByte(0)
        }

        if (htsPid != null) {
            parcel.writeByte(1.toByte())
            parcel.writeInt(htsPid!!)
        }
        else {
            parcel.writeByte(0)
        }

        if (htsName != null) {
            parcel.writeByte(1.toByte())
            parcel.writeString(htsName)
        }
        else {
            parcel.writeByte(0)
        }

        if (path != null) {
            parcel.writeByte(1.toByte())
            parcel.writeString(path)
        }
        else {
            parcel.writeByte(0)
        }

        if (topicId != null) {
            parcel.writeByte(1.toByte())
            parcel.writeInt(topicId!!)
        }
        else {
            parcel.writeByte(0)
        }

        if (topic != null) {
            parcel.writeByte(1.toByte())
            parcel.writeString(topic)
        }
        else {
            parcel.writeByte(0)
        }

        if (attentionHeader != null) {
            parcel.writeByte(1.toByte())
            parcel.writeString(attentionHeader)
        }
        else {
            parcel.writeByte(0)
        }

        if (attentionMessage != null) {
            parcel.writeByte(1.toByte())
            parcel.writeString(attentionMessage)
        }
        else {
            parcel.writeByte(0)
        }

        // Written last and without a flag, matching the final read in the parcel constructor.
        parcel.writeString(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ThemeTicketNodeModel: { htsId: $htsId; htsPid: $htsPid; htsName: $htsName; path: $path; topicId: $topicId;" +
                " topic: $topic; attentionHeader: $attentionHeader; attentionMessage: $attentionMessage; }"
    }

    companion object CREATOR : Parcelable.Creator<ThemeTicketNodeModel> {
        override fun createFromParcel(parcel: Parcel): ThemeTicketNodeModel {
            return ThemeTicketNodeModel(parcel)
        }

        override fun newArray(size: Int): Array<ThemeTicketNodeModel?> {
            return arrayOfNulls(size)
        }
    }
}
