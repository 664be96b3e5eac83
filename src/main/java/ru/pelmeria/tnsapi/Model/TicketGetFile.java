/*
 * Holds the reply to a file request from a ticket, the address to download it from, and passes it
 * between components as a Parcelable, superclass part first, then the address. Unlike the getter
 * in PaymentUrlModel, getUrl returns null when the reply lacked the key. describeContents comes
 * from the superclass.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Ответ на запрос файла из обращения
 */
public class TicketGetFile extends SimpleServerData implements Parcelable
{
    /**
     * Адрес, по которому файл скачивается
     */
    @SerializedName(value = "url")
    private String url;

    public TicketGetFile()
    {
        super();
    }

    protected TicketGetFile(Parcel in)
    {
        super(in);
        this.url = in.readString();
    }

    public String getUrl()
    {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
    }

    public static final Creator<TicketGetFile> CREATOR = new Creator<TicketGetFile>()
    {
        @Override
        public TicketGetFile createFromParcel(Parcel source)
        {
            return new TicketGetFile(source);
        }

        @Override
        public TicketGetFile[] newArray(int size)
        {
            return new TicketGetFile[size];
        }
    };
}
