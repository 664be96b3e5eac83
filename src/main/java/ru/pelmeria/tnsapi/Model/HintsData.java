/*
 * Groups hint pages with the article links shown alongside them. Both lists start empty, so a
 * response that lacks a key still yields an empty list. The Parcel form writes the superclass
 * part, then hints, then articleLinks as typed lists, and the Parcel constructor reads them back
 * in the same order.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Подсказка (справка): страницы и ссылки на другие статьи
 */
public class HintsData extends SimpleServerData implements Parcelable
{
    @SerializedName("hints")
    private List<HintData> hints = new ArrayList<>();
    @SerializedName("article_links")
    private List<HintArticleData> articleLinks = new ArrayList<>();

    public HintsData()
    {
        super();
    }

    protected HintsData(Parcel in)
    {
        super(in);
        // createTypedArrayList returns null when a null list was written, so hints can come back
        // null after a parcel round trip.
        hints = in.createTypedArrayList(HintData.CREATOR);
        articleLinks = in.createTypedArrayList(HintArticleData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(hints);
        dest.writeTypedList(articleLinks);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<HintsData> CREATOR = new Creator<HintsData>()
    {
        @Override
        public HintsData createFromParcel(Parcel source)
        {
            return new HintsData(source);
        }

        @Override
        public HintsData[] newArray(int size)
        {
            return new HintsData[size];
        }
    };

    public List<HintData> getHints()
    {
        return hints;
    }

    public List<HintArticleData> getArticleLinks()
    {
        // A null articleLinks yields a fresh empty list that is not stored, so anything added to
        // it is lost. getHints has no such guard.
        return articleLinks == null ? new ArrayList<>() : articleLinks;
    }

    @Override
    public String toString()
    {
        return super.toString() + " HintsData: hints = " + hints + "; articleLinks = " + articleLinks + ";";
    }
}
