/*
 * Keeps meter readings nested three levels deep under the HISTORY key, with string keys at each
 * level and a reading object at the bottom. writeToParcel flattens the tree by writing a count
 * followed by its entries at every level. The Parcel constructor rebuilds the tree in the same
 * walk with LinkedHashMaps, so every level keeps its order. getHistory replaces a null map with an
 * empty one.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * История показаний: год -> дата (месяц) -> заводской номер счетчика -> показания
 */
public class HistoryReadingsModel extends SimpleServerData implements Parcelable
{
    @SerializedName("HISTORY")
    private Map<String, Map<String, Map<String, CounterHistoryData>>> history = new LinkedHashMap<>();

    public HistoryReadingsModel()
    {
        super();
    }

    protected HistoryReadingsModel(Parcel in)
    {
        super(in);
        history = new LinkedHashMap<>();
        // One year with two months that each hold one counter reads as: 1, the year key, 2, and
        // then for each month its key, 1, the counter key and the reading.
        int years = in.readInt();
        for (int i = 0; i < years; i++)
        {
            String year = in.readString();
            Map<String, Map<String, CounterHistoryData>> monthMap = new LinkedHashMap<>();
            int months = in.readInt();
            for (int j = 0; j < months; j++)
            {
                String month = in.readString();
                Map<String, CounterHistoryData> counterMap = new LinkedHashMap<>();
                int counters = in.readInt();
                for (int k = 0; k < counters; k++)
                {
                    String counter = in.readString();
                    // readParcelable uses the CounterHistoryData class loader to find the class
                    // named in the parcel. A null reading written earlier comes back as null.
                    counterMap.put(counter, in.readParcelable(CounterHistoryData.class.getClassLoader()));
                }
                monthMap.put(month, counterMap);
            }
            history.put(year, monthMap);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // Going through getHistory turns a null map into a count of 0 instead of a failure, and
        // stores the empty map.
        Map<String, Map<String, Map<String, CounterHistoryData>>> map = getHistory();
        dest.writeInt(map.size());
        for (Map.Entry<String, Map<String, Map<String, CounterHistoryData>>> year : map.entrySet())
        {
            dest.writeString(year.getKey());
            // Every count is written before its entries so the reader knows how many to read. The
            // three read loops in the Parcel constructor must follow this exact nesting.
            dest.writeInt(year.getValue().size());
            for (Map.Entry<String, Map<String, CounterHistoryData>> month : year.getValue().entrySet())
            {
                dest.writeString(month.getKey());
                dest.writeInt(month.getValue().size());
                for (Map.Entry<String, CounterHistoryData> counter : month.getValue().entrySet())
                {
                    dest.writeString(counter.getKey());
                    dest.writeParcelable(counter.getValue(), flags);
                }
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<HistoryReadingsModel> CREATOR = new Creator<HistoryReadingsModel>()
    {
        @Override
        public HistoryReadingsModel createFromParcel(Parcel source)
        {
            return new HistoryReadingsModel(source);
        }

        @Override
        public HistoryReadingsModel[] newArray(int size)
        {
            return new HistoryReadingsModel[size];
        }
    };

    public Map<String, Map<String, Map<String, CounterHistoryData>>> getHistory()
    {
        if (history == null)
            history = new LinkedHashMap<>();
        return history;
    }
}
