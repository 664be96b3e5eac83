package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ответ на запрос файла из обращения
 */
public class TicketGetFile extends SimpleServerData implements Parcelable
{
    public TicketGetFile()
    {
        super();
    }

    protected TicketGetFile(Parcel in)
    {
        super(in);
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
