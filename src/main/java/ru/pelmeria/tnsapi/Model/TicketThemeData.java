/*
 * A Parcelable holder for the current request theme on the new-request screen used without login.
 * It has no fields, so nothing is written or read, and CREATOR simply builds an empty instance
 * from the parcel.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Текущая тема обращения на экране нового обращения без входа
 */
public class TicketThemeData implements Parcelable
{
    public TicketThemeData()
    {
    }

    protected TicketThemeData(Parcel in)
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes nothing. Whatever is written here must be read back in the same order by the parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    public static final Creator<TicketThemeData> CREATOR = new Creator<TicketThemeData>()
    {
        @Override
        public TicketThemeData createFromParcel(Parcel source)
        {
            return new TicketThemeData(source);
        }

        @Override
        public TicketThemeData[] newArray(int size)
        {
            return new TicketThemeData[size];
        }
    };
}
