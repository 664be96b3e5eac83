/*
 * One meter tariff row sent by the server for the readings form, filled by Gson from upper-case
 * JSON keys and passed between screens as a Parcelable. All values except the verification status
 * stay strings, so number and date parsing is left to callers. writeToParcel and the Parcel
 * constructor move the eleven fields in one fixed order, and the getters only return stored
 * values.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Тариф (зона) счетчика на форме отправки показаний
 */
public class CounterData implements Parcelable
{
    @SerializedName("ROW_ID")
    private String rowID;
    @SerializedName("ZAVOD_NOMER")
    private String zavodNomer;
    @SerializedName("MESTO_UST")
    private String mestoUst;
    @SerializedName("NOMER_TARIFA")
    private String nomerTarifa;
    @SerializedName("LABEL")
    private String label;
    @SerializedName("ZAKR_POK")
    private String zakrPok;
    @SerializedName("PRED_POK")
    private String predPok;
    @SerializedName("DATE_POK")
    private String datePok;
    @SerializedName("RAZRADNOST")
    private String razradnost;
    @SerializedName("RASCH_SCH")
    private String raschSch;
    // 2 - срок поверки истек, показания не принимаются
    @SerializedName("DATE_POVER_STATUS")
    private int datePoverStatus;

    /**
     * Gson uses this no-arg constructor and then sets fields reflectively.
     */
    public CounterData()
    {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field has to be added to both
     * methods at the same position.
     */
    protected CounterData(Parcel in)
    {
        rowID = in.readString();
        zavodNomer = in.readString();
        mestoUst = in.readString();
        nomerTarifa = in.readString();
        label = in.readString();
        zakrPok = in.readString();
        predPok = in.readString();
        datePok = in.readString();
        razradnost = in.readString();
        raschSch = in.readString();
        // Absent from the JSON, the status stays 0 and keeps that value through a parcel round
        // trip.
        datePoverStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(rowID);
        dest.writeString(zavodNomer);
        dest.writeString(mestoUst);
        dest.writeString(nomerTarifa);
        dest.writeString(label);
        dest.writeString(zakrPok);
        dest.writeString(predPok);
        dest.writeString(datePok);
        dest.writeString(razradnost);
        dest.writeString(raschSch);
        // Written last as an int, matching the final read in the Parcel constructor.
        dest.writeInt(datePoverStatus);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CounterData> CREATOR = new Creator<CounterData>()
    {
        @Override
        public CounterData createFromParcel(Parcel source)
        {
            return new CounterData(source);
        }

        @Override
        public CounterData[] newArray(int size)
        {
            return new CounterData[size];
        }
    };

    public String getRowID()
    {
        return rowID;
    }

    public String getZavodNomer()
    {
        return zavodNomer;
    }

    public String getMestoUst()
    {
        return mestoUst;
    }

    public String getNomerTarifa()
    {
        return nomerTarifa;
    }

    public String getLabel()
    {
        return label;
    }

    public String getZakrPok()
    {
        return zakrPok;
    }

    public String getPredPok()
    {
        return predPok;
    }

    public String getDatePok()
    {
        return datePok;
    }

    public String getRazradnost()
    {
        return razradnost;
    }

    public String getRaschSch()
    {
        return raschSch;
    }

    public int getDatePoverStatus()
    {
        return datePoverStatus;
    }
}
