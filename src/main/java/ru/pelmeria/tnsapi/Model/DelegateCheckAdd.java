/*
 * Reply to a check on adding an ls to delegation, which also stores the password entered during
 * the add steps. Gson fills the server fields; password is transient, so Gson never reads or
 * writes it, but writeToParcel includes it so it survives passing between screens. The Parcel
 * constructor reads the common fields, then the two ls values, two flags as bytes, and the
 * password, in the order writeToParcel writes them.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Ответ на проверку возможности добавить ЛС в делегирование; хранит данные шагов добавления
 */
public class DelegateCheckAdd extends SimpleServerData implements Parcelable
{
    @SerializedName("master_ls")
    private String master_ls;
    @SerializedName("slave_ls")
    private String slave_ls;
    @SerializedName("kvit_enabled")
    private boolean kvitEnabled;
    @SerializedName("show_ticket_button")
    private boolean show_ticket_button;

    // пароль подключаемого ЛС, введённый на шаге 3 (сервер его не присылает)
    private transient String password;

    public DelegateCheckAdd()
    {
        super();
    }

    /**
     * Order must match writeToParcel: common fields, master, slave, two flag bytes, password.
     */
    protected DelegateCheckAdd(Parcel in)
    {
        super(in);
        master_ls = in.readString();
        slave_ls = in.readString();
        // Booleans travel as bytes: 1 means true, any other value false.
        kvitEnabled = in.readByte() == 1;
        show_ticket_button = in.readByte() == 1;
        // The password is read from the parcel even though the server reply never contains it.
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(master_ls);
        dest.writeString(slave_ls);
        dest.writeByte((byte) (kvitEnabled ? 1 : 0));
        dest.writeByte((byte) (show_ticket_button ? 1 : 0));
        // The transient password is still parceled, so it persists across screen hand-offs until
        // cleared.
        dest.writeString(password);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<DelegateCheckAdd> CREATOR = new Creator<DelegateCheckAdd>()
    {
        @Override
        public DelegateCheckAdd createFromParcel(Parcel source)
        {
            return new DelegateCheckAdd(source);
        }

        @Override
        public DelegateCheckAdd[] newArray(int size)
        {
            return new DelegateCheckAdd[size];
        }
    };

    public String getMaster_ls()
    {
        return master_ls;
    }

    public String getSlave_ls()
    {
        return slave_ls;
    }

    public String getPassword()
    {
        return password;
    }

    /**
     * Only way to set the password, since Gson skips transient fields.
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    public boolean isKvitEnabled()
    {
        return kvitEnabled;
    }

    /**
     * Lets the caller override the flag the server sent; the new value is kept by parceling.
     */
    public void setKvitEnabled(boolean kvitEnabled)
    {
        this.kvitEnabled = kvitEnabled;
    }

    public boolean isShow_ticket_button()
    {
        return show_ticket_button;
    }

    @Override
    public String toString()
    {
        // Lists the server fields but leaves out the password.
        return super.toString() + " DelegateCheckAdd: master_ls = \"" + master_ls + "\"; slave_ls = \"" + slave_ls
                + "\"; kvitEnabled = " + kvitEnabled + "; show_ticket_button = " + show_ticket_button + ";";
    }
}
