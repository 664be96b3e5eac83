/*
 * The server answer to the theme query by section id, holding only what SimpleServerData holds.
 * CREATOR builds each instance by passing the parcel straight to the parent's parcel constructor.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ответ на запрос тем обращений по ИД раздела
 */
public class TicketThemeModel extends SimpleServerData implements Parcelable
{
    public TicketThemeModel()
    {
        super();
    }

    protected TicketThemeModel(Parcel in)
    {
        super(in);
    }

    public static final Creator<TicketThemeModel> CREATOR = new Creator<TicketThemeModel>()
    {
        @Override
        public TicketThemeModel createFromParcel(Parcel source)
        {
            return new TicketThemeModel(source);
        }

        @Override
        public TicketThemeModel[] newArray(int size)
        {
            return new TicketThemeModel[size];
        }
    };
}
