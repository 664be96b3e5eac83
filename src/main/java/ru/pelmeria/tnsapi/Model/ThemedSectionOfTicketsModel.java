/*
 * Adds no fields to SimpleServerData: the Parcel constructor hands the whole parcel to the
 * superclass, and with no writeToParcel or describeContents of its own the inherited ones apply,
 * so CREATOR here only fixes the concrete type restored from a parcel.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Разделы тематических обращений
 */
public class ThemedSectionOfTicketsModel extends SimpleServerData implements Parcelable
{
    public ThemedSectionOfTicketsModel()
    {
        super();
    }

    protected ThemedSectionOfTicketsModel(Parcel in)
    {
        super(in);
    }

    public static final Creator<ThemedSectionOfTicketsModel> CREATOR = new Creator<ThemedSectionOfTicketsModel>()
    {
        @Override
        public ThemedSectionOfTicketsModel createFromParcel(Parcel source)
        {
            return new ThemedSectionOfTicketsModel(source);
        }

        @Override
        public ThemedSectionOfTicketsModel[] newArray(int size)
        {
            return new ThemedSectionOfTicketsModel[size];
        }
    };
}
