/*
 * Holds the reply to creating a ticket, whose data key carries the number of the new ticket, and
 * passes it between components as a Parcelable: superclass part first, then that string. toString
 * appends the number to the superclass text and prints the word null when the key was absent.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Ответ на создание обращения
 */
public class TicketAddNewModel extends SimpleServerData implements Parcelable
{
    /**
     * Номер созданного обращения
     */
    @SerializedName(value = "data")
    private String data;

    public TicketAddNewModel()
    {
        super();
    }

    protected TicketAddNewModel(Parcel in)
    {
        super(in);
        // Read at the same position writeToParcel writes it, right after the superclass part.
        this.data = in.readString();
    }

    public String getData()
    {
        return data;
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
        dest.writeString(this.data);
    }

    public static final Creator<TicketAddNewModel> CREATOR = new Creator<TicketAddNewModel>()
    {
        @Override
        public TicketAddNewModel createFromParcel(Parcel source)
        {
            return new TicketAddNewModel(source);
        }

        @Override
        public TicketAddNewModel[] newArray(int size)
        {
            return new TicketAddNewModel[size];
        }
    };

    @Override
    public String toString()
    {
        return super.toString() + " data = \"" + data + "\";";
    }
}
