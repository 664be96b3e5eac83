/*
 * One meter's monthly entry in the readings history, with serial, status and a tariff-to-reading
 * map, made Parcelable for passing between components. writeToParcel encodes the map as a count
 * followed by key/value string pairs, using -1 for a null map, and the Parcel constructor decodes
 * the same layout. Getters hand out stored values without copying.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Показания одного счетчика за месяц в истории показаний
 */
public class CounterHistoryData implements Parcelable
{
    @SerializedName("ZAVOD_NOMER")
    private String zavodNomer;
    @SerializedName("STATUS")
    private String status;
    // название тарифа -> показание; null, если показаний за месяц нет
    @SerializedName("READINGS")
    private Map<String, String> readings;

    public CounterHistoryData()
    {
    }

    /**
     * Decodes the layout written by writeToParcel: serial, status, count, then that many key/value
     * pairs.
     */
    protected CounterHistoryData(Parcel in)
    {
        zavodNomer = in.readString();
        status = in.readString();
        int size = in.readInt();
        // A count of -1 leaves readings null, so a missing map stays distinct from an empty one; a
        // count of 0 gives an empty map.
        if (size >= 0)
        {
            // LinkedHashMap keeps entries in the order they were written.
            readings = new LinkedHashMap<>();
            for (int i = 0; i < size; i++)
            {
                String key = in.readString();
                readings.put(key, in.readString());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(zavodNomer);
        dest.writeString(status);
        if (readings == null)
        {
            // -1 marks a null map; the Parcel constructor checks for it.
            dest.writeInt(-1);
        }
        else
        {
            dest.writeInt(readings.size());
            // Entries are written in the map's iteration order, which the LinkedHashMap on the
            // reading side preserves.
            for (Map.Entry<String, String> entry : readings.entrySet())
            {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<CounterHistoryData> CREATOR = new Creator<CounterHistoryData>()
    {
        @Override
        public CounterHistoryData createFromParcel(Parcel source)
        {
            return new CounterHistoryData(source);
        }

        @Override
        public CounterHistoryData[] newArray(int size)
        {
            return new CounterHistoryData[size];
        }
    };

    public String getZavodNomer()
    {
        return zavodNomer;
    }

    public String getStatus()
    {
        return status;
    }

    /**
     * Returns the stored map itself, which may be null when the month has no readings.
     */
    public Map<String, String> getReadings()
    {
        return readings;
    }
}
