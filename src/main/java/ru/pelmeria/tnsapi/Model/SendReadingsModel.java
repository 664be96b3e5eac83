/*
 * Holds the readings form: a string from ELDER and a map from meter key to the list of CounterData
 * tariff rows, filled by Gson. The field starts as a LinkedHashMap and the Parcel constructor
 * rebuilds one, so entries keep insertion order there, and getCounters replaces a null map with an
 * empty one. writeToParcel writes the superclass part, the string, the entry count, then each key
 * followed by its typed list; the Parcel constructor reads them back in that order.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Форма отправки показаний: счетчики по заводским номерам, у каждого список тарифов
 */
public class SendReadingsModel extends SimpleServerData implements Parcelable
{
    @SerializedName("ELDER")
    private String elder;
    @SerializedName("COUNTERS")
    private Map<String, List<CounterData>> counters = new LinkedHashMap<>();

    public SendReadingsModel()
    {
        super();
    }

    protected SendReadingsModel(Parcel in)
    {
        super(in);
        elder = in.readString();
        // The count written by writeToParcel tells how many key-and-list pairs follow; zero leaves
        // an empty map.
        int size = in.readInt();
        counters = new LinkedHashMap<>();
        for (int i = 0; i < size; i++)
        {
            String key = in.readString();
            // createTypedArrayList returns null when a null list was written, so a map value can
            // come back null.
            counters.put(key, in.createTypedArrayList(CounterData.CREATOR));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(elder);
        // Goes through getCounters so a null map is written as zero entries instead of failing on
        // size().
        Map<String, List<CounterData>> map = getCounters();
        dest.writeInt(map.size());
        for (Map.Entry<String, List<CounterData>> entry : map.entrySet())
        {
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<SendReadingsModel> CREATOR = new Creator<SendReadingsModel>()
    {
        @Override
        public SendReadingsModel createFromParcel(Parcel source)
        {
            return new SendReadingsModel(source);
        }

        @Override
        public SendReadingsModel[] newArray(int size)
        {
            return new SendReadingsModel[size];
        }
    };

    public String getElder()
    {
        return elder;
    }

    public Map<String, List<CounterData>> getCounters()
    {
        if (counters == null)
            counters = new LinkedHashMap<>();
        return counters;
    }
}
