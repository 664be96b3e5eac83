/*
 * Describes one hint page as an image URL plus its modification time. Gson fills it from the url
 * and mt keys, and the Parcel form writes the URL and then the time as a long.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Страница подсказки: картинка и время её изменения
 */
public class HintData implements Parcelable
{
    @SerializedName("url")
    private String url;
    // время изменения картинки, секунды unix time
    @SerializedName("mt")
    private long mt;

    public HintData()
    {
    }

    protected HintData(Parcel in)
    {
        url = in.readString();
        mt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(url);
        dest.writeLong(mt);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<HintData> CREATOR = new Creator<HintData>()
    {
        @Override
        public HintData createFromParcel(Parcel source)
        {
            return new HintData(source);
        }

        @Override
        public HintData[] newArray(int size)
        {
            return new HintData[size];
        }
    };

    /**
     * A missing URL becomes "", so callers get an empty string instead of null.
     */
    public String getUrl()
    {
        return url == null ? "" : url;
    }

    /**
     * mt is 0 when the key is absent, and a Gson-filled object cannot tell that apart from a 0 the
     * server sent.
     */
    public long getMt()
    {
        return mt;
    }

    @Override
    public String toString()
    {
        return "HintData: url = \"" + url + "\"; mt = " + mt + ";";
    }
}
