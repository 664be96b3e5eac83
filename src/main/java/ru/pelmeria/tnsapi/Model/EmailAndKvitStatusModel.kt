/*
 * Holds the server's ls, email and kvit values along with two flags, extending SimpleServerData
 * and moving between Android components as a Parcel. The no-argument constructor serves direct
 * creation. The parcel constructor rebuilds an instance by reading the base fields and then ls,
 * email, kvitEmail, kvitEnabled, kvitEmailString and ignoreEkvit, which is exactly the order
 * writeToParcel uses. toString joins all fields into one readable line.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class EmailAndKvitStatusModel : SimpleServerData, Parcelable
{
    constructor(): super()
    constructor(parcel: Parcel) : super(parcel)
    {
        ls = parcel.readString()
        email = parcel.readString()
        kvitEmail = parcel.readString()
        // Booleans are written as a single byte, 1 or 0; reading compares with 1, so any other
        // byte gives false rather than an error.
        kvitEnabled = parcel.readByte() == 1.toByte()
        kvitEmailString = parcel.readString()
        ignoreEkvit = parcel.readByte() == 1.toByte()
    }

    @SerializedName("ls")
    var ls: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("kvit_email")
    var kvitEmail: String? = null
    @SerializedName("kvit_enabled")
    var kvitEnabled: Boolean = false
    @SerializedName("kvit_email_string")
    var kvitEmailString: String? = null
    @SerializedName("ignore_ekvit")
    var ignoreEkvit: Boolean = false


    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        super.writeToParcel(parcel, flags)
        parcel.writeString(ls)
        parcel.writeString(email)
        parcel.writeString(kvitEmail)
        parcel.writeByte(if (kvitEnabled) 1 else 0)
        parcel.writeString(kvitEmailString)
        parcel.writeByte(if (ignoreEkvit) 1 else 0)
    }

    override fun toString(): String
    {
        // Output starts on a new line after the base class text, and both flags are spelled out as
        // true or false.
        return super.toString() +
                "\nMainMenuItemExtendedData: " +
                "ls = $ls; " +
                "email = $email; " +
                "kvitEmail = $kvitEmail; " +
                "kvitEnabled = " + (if(kvitEnabled) "true" else "false") + ";" +
                "kvitEmailString = $kvitEmailString; " +
                "ignoreEkvit = " + (if(ignoreEkvit)"true" else "false") + ";"
    }

    override fun describeContents(): Int
    {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmailAndKvitStatusModel>
    {
        override fun createFromParcel(parcel: Parcel): EmailAndKvitStatusModel
        {
            return EmailAndKvitStatusModel(parcel)
        }

        override fun newArray(size: Int): Array<EmailAndKvitStatusModel?>
        {
            return arrayOfNulls(size)
        }
    }
}
