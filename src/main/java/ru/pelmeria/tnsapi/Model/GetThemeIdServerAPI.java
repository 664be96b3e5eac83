/*
 * Adds no fields of its own. All its state and its Parcel form come from SimpleServerData through
 * the super calls, and CREATOR rebuilds it from a Parcel through the protected constructor.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ответ на запрос идентификатора темы обращения по её имени
 */
public class GetThemeIdServerAPI extends SimpleServerData implements Parcelable
{
    public GetThemeIdServerAPI()
    {
        super();
    }

    protected GetThemeIdServerAPI(Parcel in)
    {
        super(in);
    }

    public static final Creator<GetThemeIdServerAPI> CREATOR = new Creator<GetThemeIdServerAPI>()
    {
        @Override
        public GetThemeIdServerAPI createFromParcel(Parcel source)
        {
            return new GetThemeIdServerAPI(source);
        }

        @Override
        public GetThemeIdServerAPI[] newArray(int size)
        {
            return new GetThemeIdServerAPI[size];
        }
    };
}
