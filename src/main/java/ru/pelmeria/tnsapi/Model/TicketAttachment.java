/*
 * Holds one file attached to a ticket message: a path, a name and a description, set by the
 * three-argument constructor, by Gson from the snake_case keys, or by the Parcel constructor. The
 * three strings are written and read in the same order. None is checked or normalized, so any can
 * be null, and toString then prints the word null inside the quotes.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Файл, прикрепленный к обращению
 */
public class TicketAttachment implements Parcelable
{
    @SerializedName(value = "file_path")
    private String filePath;

    @SerializedName(value = "file_name")
    private String fileName;

    @SerializedName(value = "description")
    private String description;

    /**
     * Takes the values as given; with no setters, a changed attachment needs a new instance.
     */
    public TicketAttachment(String filePath, String fileName, String description)
    {
        this.filePath = filePath;
        this.fileName = fileName;
        this.description = description;
    }

    protected TicketAttachment(Parcel in)
    {
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.description = in.readString();
    }

    public String getFilePath()
    {
        return filePath;
    }

    public String getFileName()
    {
        return fileName;
    }

    public String getDescription()
    {
        return description;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order matches the Parcel constructor: path, name, description.
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeString(this.description);
    }

    public static final Creator<TicketAttachment> CREATOR = new Creator<TicketAttachment>()
    {
        @Override
        public TicketAttachment createFromParcel(Parcel source)
        {
            return new TicketAttachment(source);
        }

        @Override
        public TicketAttachment[] newArray(int size)
        {
            return new TicketAttachment[size];
        }
    };

    @Override
    public String toString()
    {
        return "TicketAttachment {filePath: \"" + filePath + "\", fileName: \"" + fileName + "\", description: \"" + description + "\"}";
    }
}
