/*
 * Holds two consent flags that Gson fills from the DIGITAL and PD keys and that travel in a Parcel
 * as one byte each. The secondary constructor first runs the primary one, so both flags start
 * false, and then reads them in the order writeToParcel writes them: DIGITAL, then PD. The
 * companion object named CREATOR compiles to the static CREATOR field that Android looks up to
 * rebuild the object.
 */
package ru.pelmeria.tnsapi.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Согласия ЛС: на цифровые сервисы и на обработку персональных данных
 */
class DigitalServicesConsentData() : Parcelable
{
    constructor(parcel: Parcel) : this()
    {
        isDigital = parcel.readByte() == 1.toByte()
        isPd = parcel.readByte() == 1.toByte()
    }

    @SerializedName("DIGITAL")
    var isDigital: Boolean = false
    @SerializedName("PD")
    var isPd: Boolean = false


    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeByte(if (isDigital) 1 else 0)
        parcel.writeByte(if (isPd) 1 else 0)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun toString(): String
    {
        return "DigitalServicesConsentData: isDigital = $isDigital; isPd = $isPd;"
    }

    companion object CREATOR : Parcelable.Creator<DigitalServicesConsentData>
    {
        override fun createFromParcel(parcel: Parcel): DigitalServicesConsentData
        {
            return DigitalServicesConsentData(parcel)
        }

        override fun newArray(size: Int): Array<DigitalServicesConsentData?>
        {
            return arrayOfNulls(size)
        }
    }
}
