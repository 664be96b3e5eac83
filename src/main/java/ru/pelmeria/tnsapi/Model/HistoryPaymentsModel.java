/*
 * Keeps payment history grouped by year, as Gson reads it from the HISTORY key. The Parcel form is
 * the superclass part, then the number of years, then each year's key followed by its payment
 * list. The Parcel constructor reads these back into a LinkedHashMap so the years keep their
 * order. getHistory never returns null, and writeToParcel relies on that.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * История оплат: по годам, в каждом году список платежей
 */
public class HistoryPaymentsModel extends SimpleServerData implements Parcelable
{
    @SerializedName("HISTORY")
    private Map<String, List<PaymentHistoryData>> history = new LinkedHashMap<>();

    public HistoryPaymentsModel()
    {
        super();
    }

    protected HistoryPaymentsModel(Parcel in)
    {
        super(in);
        // Two years holding 3 and 1 payments arrive as the count 2, then the first year key with a
        // 3-item list, then the second year key with a 1-item list.
        int size = in.readInt();
        history = new LinkedHashMap<>();
        for (int i = 0; i < size; i++)
        {
            String year = in.readString();
            history.put(year, in.createTypedArrayList(PaymentHistoryData.CREATOR));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // Going through getHistory makes a null map write a count of 0, and it installs an empty
        // map on this object.
        Map<String, List<PaymentHistoryData>> map = getHistory();
        dest.writeInt(map.size());
        for (Map.Entry<String, List<PaymentHistoryData>> entry : map.entrySet())
        {
            dest.writeString(entry.getKey());
            // A null payment list is written as a null marker and comes back as null.
            dest.writeTypedList(entry.getValue());
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<HistoryPaymentsModel> CREATOR = new Creator<HistoryPaymentsModel>()
    {
        @Override
        public HistoryPaymentsModel createFromParcel(Parcel source)
        {
            return new HistoryPaymentsModel(source);
        }

        @Override
        public HistoryPaymentsModel[] newArray(int size)
        {
            return new HistoryPaymentsModel[size];
        }
    };

    public Map<String, List<PaymentHistoryData>> getHistory()
    {
        if (history == null)
            history = new LinkedHashMap<>();
        return history;
    }
}
