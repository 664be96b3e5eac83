/*
 * Holds one entered reading for one tariff of a meter, built by the five-argument constructor and
 * serialized by Gson under the upper-case keys for sending. As a Parcelable it writes the five
 * strings and reads them back in the same order, with no superclass part. There is no getter for
 * nomerTarifa, so that value leaves the object only through Gson or the parcel.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Введённое показание по одному тарифу счетчика (отправляется на сервер)
 */
public class SendReadingsData implements Parcelable
{
    @SerializedName("ROW_ID")
    private String rowID;
    @SerializedName("NOMER_TARIFA")
    private String nomerTarifa;
    @SerializedName("NEW_POK")
    private String newPok;
    @SerializedName("LABEL")
    private String label;
    /**
     * Kept in Java as counterNumber but sent under the ZAVOD_NOMER key, so renaming the field
     * leaves the request unchanged.
     */
    @SerializedName("ZAVOD_NOMER")
    private String counterNumber;

    /**
     * Stores the arguments as given, nulls included; nothing is checked.
     */
    public SendReadingsData(String rowID, String nomerTarifa, String newPok, String label, String counterNumber)
    {
        this.rowID = rowID;
        this.nomerTarifa = nomerTarifa;
        this.newPok = newPok;
        this.label = label;
        this.counterNumber = counterNumber;
    }

    protected SendReadingsData(Parcel in)
    {
        rowID = in.readString();
        nomerTarifa = in.readString();
        newPok = in.readString();
        label = in.readString();
        counterNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(rowID);
        dest.writeString(nomerTarifa);
        dest.writeString(newPok);
        dest.writeString(label);
        dest.writeString(counterNumber);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<SendReadingsData> CREATOR = new Creator<SendReadingsData>()
    {
        @Override
        public SendReadingsData createFromParcel(Parcel source)
        {
            return new SendReadingsData(source);
        }

        @Override
        public SendReadingsData[] newArray(int size)
        {
            return new SendReadingsData[size];
        }
    };

    public String getRowID()
    {
        return rowID;
    }

    public String getNewPok()
    {
        return newPok;
    }

    public String getLabel()
    {
        return label;
    }

    public String getCounterNumber()
    {
        return counterNumber;
    }
}
