/*
 * Holds the amount-to-pay breakdown that both the payment page reply and the reply to sent
 * readings embed; every amount stays the string the server sent, with no parsing or null handling
 * here. Gson fills it from the upper-case keys. As a Parcelable it writes the LOCAL_DATA flag as
 * one byte and then the thirteen strings, and the Parcel constructor reads them back in the same
 * order. Getters return fields as stored, so any string key missing from the reply reads as null.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Расчет суммы к оплате (страница оплаты и псевдорасчет после отправки показаний).
 * Суммы приходят строками.
 */
public class PsevdoRaschetData implements Parcelable
{
    // данные не из биллинга: детализацию не показываем
    @SerializedName("LOCAL_DATA")
    private boolean localData;
    @SerializedName("ZADOLJENNOST")
    private String zadoljennost;
    @SerializedName("ZADOLJENNOST_PENI")
    private String zadoljennostPeni;
    @SerializedName("VH_SALDO")
    private String vhSaldo;
    @SerializedName("ZAKRITIY_MESYAC")
    private String zakritiyMesyac;
    @SerializedName("SUMMA_PLATEJEY")
    private String summaPlatejey;
    // "1" - начислено по ИПУ
    @SerializedName("F_NACHISLENO_PO_IPU")
    private String fNachislenoPoIPU;
    /**
     * Kept apart from fNachislenoPoIPU, whose comment names "1" as its set value; this field is
     * likewise an unparsed string.
     */
    @SerializedName("NACHISLENO_PO_IPU")
    private String nachislenoPoIPU;
    @SerializedName("PROGNOZ_PO_IPU")
    private String prognozPoIPU;
    @SerializedName("PERERASCHET")
    private String pereraschet;
    @SerializedName("SUMMA_POTERI")
    private String summaPoteri;
    @SerializedName("SUMMA_ODN_PROGNOZ")
    private String summaOdnPrognoz;
    @SerializedName("SUMMA_PENI_PROGNOZ")
    private String summaPeniPrognoz;
    @SerializedName("SUMMAK_OPLATE")
    private String summakOplate;

    public PsevdoRaschetData()
    {
    }

    /**
     * The flag byte comes first, then the strings; the sequence must match writeToParcel exactly,
     * since a Parcel carries no field names and one shifted read misassigns every later field.
     */
    protected PsevdoRaschetData(Parcel in)
    {
        // A byte of 1 means true; any other byte reads as false.
        localData = in.readByte() == 1;
        zadoljennost = in.readString();
        zadoljennostPeni = in.readString();
        vhSaldo = in.readString();
        zakritiyMesyac = in.readString();
        summaPlatejey = in.readString();
        fNachislenoPoIPU = in.readString();
        nachislenoPoIPU = in.readString();
        prognozPoIPU = in.readString();
        pereraschet = in.readString();
        summaPoteri = in.readString();
        summaOdnPrognoz = in.readString();
        summaPeniPrognoz = in.readString();
        summakOplate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Mirror of the Parcel constructor: a new field needs its write and its read inserted at
        // the same position in both.
        dest.writeByte((byte) (localData ? 1 : 0));
        dest.writeString(zadoljennost);
        dest.writeString(zadoljennostPeni);
        dest.writeString(vhSaldo);
        dest.writeString(zakritiyMesyac);
        dest.writeString(summaPlatejey);
        dest.writeString(fNachislenoPoIPU);
        dest.writeString(nachislenoPoIPU);
        dest.writeString(prognozPoIPU);
        dest.writeString(pereraschet);
        dest.writeString(summaPoteri);
        dest.writeString(summaOdnPrognoz);
        dest.writeString(summaPeniPrognoz);
        dest.writeString(summakOplate);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PsevdoRaschetData> CREATOR = new Creator<PsevdoRaschetData>()
    {
        @Override
        public PsevdoRaschetData createFromParcel(Parcel source)
        {
            return new PsevdoRaschetData(source);
        }

        @Override
        public PsevdoRaschetData[] newArray(int size)
        {
            return new PsevdoRaschetData[size];
        }
    };

    /**
     * False when the reply lacks LOCAL_DATA, because the public no-arg constructor leaves the
     * primitive at its default.
     */
    public boolean getLocalData()
    {
        return localData;
    }

    public String getZadoljennost()
    {
        return zadoljennost;
    }

    public String getZadoljennostPeni()
    {
        return zadoljennostPeni;
    }

    public String getVhSaldo()
    {
        return vhSaldo;
    }

    public String getZakritiyMesyac()
    {
        return zakritiyMesyac;
    }

    public String getSummaPlatejey()
    {
        return summaPlatejey;
    }

    /**
     * Returns the raw flag string; no conversion to a boolean happens in this class.
     */
    public String getfNachislenoPoIPU()
    {
        return fNachislenoPoIPU;
    }

    public String getNachislenoPoIPU()
    {
        return nachislenoPoIPU;
    }

    public String getPrognozPoIPU()
    {
        return prognozPoIPU;
    }

    public String getPereraschet()
    {
        return pereraschet;
    }

    public String getSummaPoteri()
    {
        return summaPoteri;
    }

    public String getSummaOdnPrognoz()
    {
        return summaOdnPrognoz;
    }

    public String getSummaPeniPrognoz()
    {
        return summaPeniPrognoz;
    }

    public String getSummakOplate()
    {
        return summakOplate;
    }
}
