/*
 * Pairs a link text with an article reference. Gson fills both from the text and article keys, and
 * the Parcel form carries them as two strings. The getters turn a null field into "", while
 * toString prints the raw values and shows null where a field is absent.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Ссылка из подсказки на другую статью справки
 */
public class HintArticleData implements Parcelable
{
    @SerializedName("text")
    private String text;
    @SerializedName("article")
    private String article;

    public HintArticleData()
    {
    }

    protected HintArticleData(Parcel in)
    {
        // Must read text and then article, the order in which writeToParcel writes them.
        text = in.readString();
        article = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(text);
        dest.writeString(article);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<HintArticleData> CREATOR = new Creator<HintArticleData>()
    {
        @Override
        public HintArticleData createFromParcel(Parcel source)
        {
            return new HintArticleData(source);
        }

        @Override
        public HintArticleData[] newArray(int size)
        {
            return new HintArticleData[size];
        }
    };

    public String getText()
    {
        return text == null ? "" : text;
    }

    public String getArticle()
    {
        return article == null ? "" : article;
    }

    @Override
    public String toString()
    {
        return "HintArticleData: text = \"" + text + "\"; article = \"" + article + "\";";
    }
}
