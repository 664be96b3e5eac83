/*
 * Gson fills the theme tree for a region from the "themes" key, and Parcelable carries it between
 * screens. The parcel constructor reads the parent's fields first and then the list, in the same
 * order writeToParcel writes them.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.pelmeria.tnsmobile.MainFragments.tickets.ThemeTicketModel;

/**
 * Дерево тем обращений региона
 */
public class TicketTheme2Model extends SimpleServerData implements Parcelable
{
    /**
     * If the key is missing, Gson leaves this field null, and getThemes returns that null as it
     * is.
     */
    @SerializedName(value = "themes")
    private List<ThemeTicketModel> themes;

    public TicketTheme2Model()
    {
        super();
    }

    protected TicketTheme2Model(Parcel in)
    {
        super(in);
        // This read must stay right after super(in), mirroring writeTypedList. A null list written
        // there comes back as null.
        this.themes = in.createTypedArrayList(ThemeTicketModel.CREATOR);
    }

    public List<ThemeTicketModel> getThemes()
    {
        return themes;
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
        dest.writeTypedList(this.themes);
    }

    public static final Creator<TicketTheme2Model> CREATOR = new Creator<TicketTheme2Model>()
    {
        @Override
        public TicketTheme2Model createFromParcel(Parcel source)
        {
            return new TicketTheme2Model(source);
        }

        @Override
        public TicketTheme2Model[] newArray(int size)
        {
            return new TicketTheme2Model[size];
        }
    };
}
