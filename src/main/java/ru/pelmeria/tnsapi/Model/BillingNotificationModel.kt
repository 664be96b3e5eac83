/*
 * Carries one billing notification from the server on top of SimpleServerData: message id, status,
 * title, text, type, two data strings and a file link. It moves between Android components as a
 * Parcel. The parcel constructor and writeToParcel must read and write the same fields in the same
 * order, base fields first, because a Parcel stores values by position with no names. Instances
 * are rebuilt from a parcel only through CREATOR.createFromParcel.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BillingNotificationModel : SimpleServerData, Parcelable
{
    constructor(parcel: Parcel) : super(parcel)
    {
        // The order here is data, messageId, status, text, title, type, uvedData, fileUrl,
        // matching writeToParcel; swapping two strings would silently swap their values.
        data = parcel.readString()
        messageId = parcel.readInt()
        status = parcel.readInt()
        text = parcel.readString()
        title = parcel.readString()
        type = parcel.readString()
        uvedData = parcel.readString()
        fileUrl = parcel.readString()
    }

    @SerializedName("DATA")
    var data: String? = null
    // messageId and status default to 0 when no value is set, so 0 cannot be told apart from a
    // missing value.
    @SerializedName("MESSAGE_ID")
    var messageId: Int = 0;
    @SerializedName("STATUS")
    var status: Int = 0;
    @SerializedName("TEXT")
    var text: String? = null;
    @SerializedName("TITLE")
    var title: String? = null;
    @SerializedName("TYPE")
    var type: String? = null;
    @SerializedName("UVED_DATA")
    var uvedData: String? = null;
    @SerializedName("FILE")
    var fileUrl: String? = null;


    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        super.writeToParcel(parcel, flags)
        parcel.writeString(data)
        parcel.writeInt(messageId)
        parcel.writeInt(status)
        parcel.writeString(text)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(uvedData)
        parcel.writeString(fileUrl)
    }

    override fun toString(): String
    {
        return super.toString() + ";" +
                " data= $data;" +
                "messageId= $messageId;" +
                "status= $status;" +
                "text= $text;" +
                "title= $title;" +
                "type= $type;" +
                "uvedData= $uvedData;" +
                "fileUrl= $fileUrl;" +
                        ""
    }

    companion object CREATOR : Parcelable.Creator<BillingNotificationModel>
    {
        override fun createFromParcel(parcel: Parcel): BillingNotificationModel
        {
            return BillingNotificationModel(parcel)
        }

        override fun newArray(size: Int): Array<BillingNotificationModel?>
        {
            return arrayOfNulls(size)
        }
    }
}
