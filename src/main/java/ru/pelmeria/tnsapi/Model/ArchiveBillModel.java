/*
 * Holds the bill archive returned by the server and carries it between Android components as a
 * Parcelable. Gson fills the map from the BILLS key; writeToParcel and the Parcel constructor then
 * serialize the common server fields first and the map entries after, in the same order. getBills
 * is the single accessor and repairs a null map.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Архив счетов: год -> даты счетов в формате dd.MM.yyyy
 */
public class ArchiveBillModel extends SimpleServerData implements Parcelable
{
    /**
     * Gson replaces the initial map when BILLS is present, and sets it to null when BILLS is an
     * explicit null.
     */
    @SerializedName("BILLS")
    private Map<String, List<String>> bills = new LinkedHashMap<>();

    public ArchiveBillModel()
    {
        super();
    }

    /**
     * Reads must mirror writeToParcel exactly: common fields, entry count, then each year followed
     * by its list.
     */
    protected ArchiveBillModel(Parcel in)
    {
        super(in);
        int size = in.readInt();
        bills = new LinkedHashMap<>();
        for (int i = 0; i < size; i++)
        {
            String year = in.readString();
            // A list written as null comes back as null rather than empty.
            bills.put(year, in.createStringArrayList());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // Going through getBills means a null field is written as zero entries instead of
        // throwing.
        Map<String, List<String>> map = getBills();
        dest.writeInt(map.size());
        for (Map.Entry<String, List<String>> entry : map.entrySet())
        {
            dest.writeString(entry.getKey());
            dest.writeStringList(entry.getValue());
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ArchiveBillModel> CREATOR = new Creator<ArchiveBillModel>()
    {
        @Override
        public ArchiveBillModel createFromParcel(Parcel source)
        {
            return new ArchiveBillModel(source);
        }

        @Override
        public ArchiveBillModel[] newArray(int size)
        {
            return new ArchiveBillModel[size];
        }
    };

    /**
     * Never returns null; a missing map is replaced with an empty LinkedHashMap and kept.
     */
    public Map<String, List<String>> getBills()
    {
        if (bills == null)
            bills = new LinkedHashMap<>();
        return bills;
    }
}
