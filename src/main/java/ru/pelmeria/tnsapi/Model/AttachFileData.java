/*
 * Pairs a file chosen for a ticket attachment with the int id of the input holding its
 * description, so the pair can travel inside a Bundle or Intent as a Parcelable. The constructor
 * sets all fields once and only getters expose them; writeToParcel and the Parcel constructor
 * handle the same three fields in the same order.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Файл, выбранный для отправки с обращением, и id поля ввода его описания
 */
public class AttachFileData implements Parcelable
{
    private String filePath;
    private String fileName;
    private int descInpId;

    public AttachFileData(String filePath, String fileName, int descInpId)
    {
        this.filePath = filePath;
        this.fileName = fileName;
        this.descInpId = descInpId;
    }

    /**
     * Field order here must match writeToParcel: path, name, then id.
     */
    protected AttachFileData(Parcel in)
    {
        this.filePath = in.readString();
        this.fileName = in.readString();
        this.descInpId = in.readInt();
    }

    public String getFilePath()
    {
        return filePath;
    }

    public String getFileName()
    {
        return fileName;
    }

    public int getDescInpId()
    {
        return descInpId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
        dest.writeInt(this.descInpId);
    }

    public static final Creator<AttachFileData> CREATOR = new Creator<AttachFileData>()
    {
        @Override
        public AttachFileData createFromParcel(Parcel source)
        {
            return new AttachFileData(source);
        }

        @Override
        public AttachFileData[] newArray(int size)
        {
            return new AttachFileData[size];
        }
    };
}
