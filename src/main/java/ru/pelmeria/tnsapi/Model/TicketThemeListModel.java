/*
 * The server answer to the region's request-theme query, carrying only the SimpleServerData
 * fields. The parcel constructor hands the whole parcel to super, and CREATOR rebuilds instances
 * through it.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ответ на запрос тем обращений региона (устаревший)
 */
public class TicketThemeListModel extends SimpleServerData implements Parcelable
{
    public TicketThemeListModel()
    {
        super();
    }

    protected TicketThemeListModel(Parcel in)
    {
        super(in);
    }

    public static final Creator<TicketThemeListModel> CREATOR = new Creator<TicketThemeListModel>()
    {
        @Override
        public TicketThemeListModel createFromParcel(Parcel source)
        {
            return new TicketThemeListModel(source);
        }

        @Override
        public TicketThemeListModel[] newArray(int size)
        {
            return new TicketThemeListModel[size];
        }
    };
}
