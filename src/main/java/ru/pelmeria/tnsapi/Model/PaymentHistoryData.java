/*
 * Holds one payment from the payment history, filled by Gson from the upper-case keys and passed
 * between components as a Parcelable. It has no superclass part, so the parcel holds only the
 * three strings, which keep the same order in the Parcel constructor and writeToParcel. Fields are
 * not normalized: a key missing from the reply leaves its getter returning null.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Платеж в истории оплат
 */
public class PaymentHistoryData implements Parcelable
{
    @SerializedName("SUMMA")
    private String SUMMA;
    @SerializedName("DATE")
    private String DATE;
    @SerializedName("ISTOCHNIK")
    private String ISTOCHNIK;

    public PaymentHistoryData()
    {
    }

    protected PaymentHistoryData(Parcel in)
    {
        // These reads mirror writeToParcel one for one; a new field needs its read and its write
        // at the same position.
        SUMMA = in.readString();
        DATE = in.readString();
        ISTOCHNIK = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(SUMMA);
        dest.writeString(DATE);
        dest.writeString(ISTOCHNIK);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PaymentHistoryData> CREATOR = new Creator<PaymentHistoryData>()
    {
        @Override
        public PaymentHistoryData createFromParcel(Parcel source)
        {
            return new PaymentHistoryData(source);
        }

        @Override
        public PaymentHistoryData[] newArray(int size)
        {
            return new PaymentHistoryData[size];
        }
    };

    public String getSUMMA()
    {
        return SUMMA;
    }

    public String getDATE()
    {
        return DATE;
    }

    public String getISTOCHNIK()
    {
        return ISTOCHNIK;
    }
}
