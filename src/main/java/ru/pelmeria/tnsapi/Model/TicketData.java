/*
 * Holds one user ticket with its status, dates, contact fields and the list of TicketMessageData
 * exchanged on it, filled by Gson from keys in several casings. As a Parcelable it writes nine
 * strings, two flag bytes, three more strings and the typed message list, and the Parcel
 * constructor reads them back in that exact sequence. Only last_resp has a setter, so the
 * unread-reply mark is the one field that can change on an existing instance; the rest are read
 * through getters as stored.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Обращение (тикет) пользователя
 */
public class TicketData implements Parcelable
{
    @SerializedName(value = "ticket_id")
    private String ticket_id;

    /**
     * Номер обращения, который видит пользователь
     */
    @SerializedName(value = "number")
    private String number;

    @SerializedName(value = "user_id")
    private String user_id;

    /**
     * Status code as a string; its readable title arrives separately in name.
     */
    @SerializedName(value = "status_id")
    private String status_id;

    /**
     * Название статуса
     */
    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "subject")
    private String subject;

    /**
     * Дата создания, yyyy-MM-dd HH:mm:ss
     */
    @SerializedName(value = "created")
    private String created;

    /**
     * Дата последнего изменения, yyyy-MM-dd HH:mm:ss
     */
    @SerializedName(value = "updated")
    private String updated;

    /**
     * The message count arrives as a string and is not parsed in this class.
     */
    @SerializedName(value = "count_message")
    private String count_message;

    /**
     * Есть непрочитанный ответ
     */
    @SerializedName(value = "last_resp")
    private boolean last_resp = false;

    /**
     * Обращение открыто (не закрыто и не в архиве)
     */
    @SerializedName(value = "fOpen")
    private boolean fOpen = false;

    @SerializedName(value = "custName")
    private String custName;

    @SerializedName(value = "custPhone")
    private String custPhone;

    @SerializedName(value = "EMAIL")
    private String EMAIL;

    /**
     * Переписка по обращению
     */
    @SerializedName(value = "response")
    private List<TicketMessageData> response;

    public TicketData()
    {
    }

    /**
     * Reads follow writeToParcel order; the two booleans sit between count_message and custName,
     * each as one byte where 1 means true.
     */
    protected TicketData(Parcel in)
    {
        this.ticket_id = in.readString();
        this.number = in.readString();
        this.user_id = in.readString();
        this.status_id = in.readString();
        this.name = in.readString();
        this.subject = in.readString();
        this.created = in.readString();
        this.updated = in.readString();
        this.count_message = in.readString();
        this.last_resp = in.readByte() == 1;
        this.fOpen = in.readByte() == 1;
        this.custName = in.readString();
        this.custPhone = in.readString();
        this.EMAIL = in.readString();
        // Rebuilds the message list through TicketMessageData.CREATOR, which in turn restores each
        // message's attachments; a list written as null comes back null, and an empty one comes
        // back empty.
        this.response = in.createTypedArrayList(TicketMessageData.CREATOR);
    }

    public String getTicket_id()
    {
        return ticket_id;
    }

    public String getNumber()
    {
        return number;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public String getStatus_id()
    {
        return status_id;
    }

    public String getName()
    {
        return name;
    }

    public String getSubject()
    {
        return subject;
    }

    public String getCreated()
    {
        return created;
    }

    public String getUpdated()
    {
        return updated;
    }

    public String getCount_message()
    {
        return count_message;
    }

    public boolean getLast_resp()
    {
        return last_resp;
    }

    public void setLast_resp(boolean last_resp)
    {
        this.last_resp = last_resp;
    }

    public boolean getfOpen()
    {
        return fOpen;
    }

    public String getCustName()
    {
        return custName;
    }

    public String getCustPhone()
    {
        return custPhone;
    }

    public String getEMAIL()
    {
        return EMAIL;
    }

    /**
     * Returns the stored list itself, so changes made through it change this ticket; null when the
     * reply had no response key.
     */
    public List<TicketMessageData> getResponse()
    {
        return response;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.ticket_id);
        dest.writeString(this.number);
        dest.writeString(this.user_id);
        dest.writeString(this.status_id);
        dest.writeString(this.name);
        dest.writeString(this.subject);
        dest.writeString(this.created);
        dest.writeString(this.updated);
        dest.writeString(this.count_message);
        dest.writeByte((byte) (this.last_resp ? 1 : 0));
        dest.writeByte((byte) (this.fOpen ? 1 : 0));
        dest.writeString(this.custName);
        dest.writeString(this.custPhone);
        dest.writeString(this.EMAIL);
        // writeTypedList writes a count and then each element through its own writeToParcel; a
        // null list is written so that createTypedArrayList returns null on reading.
        dest.writeTypedList(this.response);
    }

    public static final Creator<TicketData> CREATOR = new Creator<TicketData>()
    {
        @Override
        public TicketData createFromParcel(Parcel source)
        {
            return new TicketData(source);
        }

        @Override
        public TicketData[] newArray(int size)
        {
            return new TicketData[size];
        }
    };
}
