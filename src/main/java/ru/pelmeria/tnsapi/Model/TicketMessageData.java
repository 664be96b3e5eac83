/*
 * Holds one entry in a ticket's message thread, with its type, status change, creation time,
 * title, body and attached files, filled by Gson and nested in the response list of TicketData. As
 * a Parcelable it writes five strings and then the typed attachment list, and the Parcel
 * constructor reads them in that order, restoring attachments through TicketAttachment.CREATOR.
 * Fields have no setters and stay as sent, so a missing key reads as null.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Сообщение в переписке по обращению
 */
public class TicketMessageData implements Parcelable
{
    /**
     * Тип записи: M - сообщение клиента, R - ответ оператора, N - смена статуса
     */
    @SerializedName(value = "thread_type")
    private String thread_type;

    /**
     * Новый статус обращения (для записей типа N)
     */
    @SerializedName(value = "new_status")
    private String new_status;

    /**
     * Time kept as a raw string; no parsing happens here.
     */
    @SerializedName(value = "created")
    private String created;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "body")
    private String body;

    /**
     * Null when the entry carried no attach key; an empty list from the reply stays empty through
     * the parcel.
     */
    @SerializedName(value = "attach")
    private List<TicketAttachment> attach;

    public TicketMessageData()
    {
    }

    protected TicketMessageData(Parcel in)
    {
        this.thread_type = in.readString();
        this.new_status = in.readString();
        this.created = in.readString();
        this.title = in.readString();
        this.body = in.readString();
        // A null attachment list written by writeTypedList reads back null here, so callers see
        // the same null the reply gave.
        this.attach = in.createTypedArrayList(TicketAttachment.CREATOR);
    }

    public String getThread_type()
    {
        return thread_type;
    }

    public String getNew_status()
    {
        return new_status;
    }

    public String getCreated()
    {
        return created;
    }

    public String getTitle()
    {
        return title;
    }

    public String getBody()
    {
        return body;
    }

    public List<TicketAttachment> getAttach()
    {
        return attach;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.thread_type);
        dest.writeString(this.new_status);
        dest.writeString(this.created);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeTypedList(this.attach);
    }

    public static final Creator<TicketMessageData> CREATOR = new Creator<TicketMessageData>()
    {
        @Override
        public TicketMessageData createFromParcel(Parcel source)
        {
            return new TicketMessageData(source);
        }

        @Override
        public TicketMessageData[] newArray(int size)
        {
            return new TicketMessageData[size];
        }
    };
}
