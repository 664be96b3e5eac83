/*
 * A single request theme, fetched by its id for a request sent without login. Gson fills the id,
 * the name and two hint texts from their snake_case keys, and Parcelable carries them across
 * screens. The class stores both the customer hint and the non-customer hint and does not choose
 * between them. The parcel constructor and writeToParcel both handle the parent's fields first,
 * then these four fields in one fixed order.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Тема обращения, запрошенная по её ИД (обращение без входа)
 */
public class TicketThemeModel2 extends SimpleServerData implements Parcelable
{
    @SerializedName(value = "hts_id")
    private int htsId;

    @SerializedName(value = "hts_name")
    private String htsName;

    /**
     * Подсказка к тексту обращения для клиента
     */
    @SerializedName(value = "provided_message")
    private String provided_message;

    /**
     * Подсказка к тексту обращения для того, кто не является клиентом
     */
    @SerializedName(value = "provided_message_noclient")
    private String provided_message_noclient;

    public TicketThemeModel2()
    {
        super();
    }

    protected TicketThemeModel2(Parcel in)
    {
        super(in);
        // Reads follow writeToParcel exactly: parent fields, id, name, client hint, non-client
        // hint. Swapping the two string reads would silently exchange the hints, and moving the
        // int would shift every later field.
        this.htsId = in.readInt();
        this.htsName = in.readString();
        this.provided_message = in.readString();
        this.provided_message_noclient = in.readString();
    }

    public int getHtsId()
    {
        return htsId;
    }

    public String getHtsName()
    {
        return htsName;
    }

    public String getProvided_message()
    {
        return provided_message;
    }

    public String getProvided_message_noclient()
    {
        return provided_message_noclient;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // The id is a primitive int, so a JSON answer without "hts_id" leaves it at 0, and it
        // travels through the parcel as 0.
        dest.writeInt(this.htsId);
        dest.writeString(this.htsName);
        dest.writeString(this.provided_message);
        dest.writeString(this.provided_message_noclient);
    }

    public static final Creator<TicketThemeModel2> CREATOR = new Creator<TicketThemeModel2>()
    {
        @Override
        public TicketThemeModel2 createFromParcel(Parcel source)
        {
            return new TicketThemeModel2(source);
        }

        @Override
        public TicketThemeModel2[] newArray(int size)
        {
            return new TicketThemeModel2[size];
        }
    };
}
