/*
 * Holds the confirmed and pending email settings and moves them along three paths: Gson fills the
 * annotated fields from a server reply, toJson and the JSONObject constructor round-trip them
 * through a cache, and the Parcel constructor and writeToParcel pass them between Android
 * components. The email getters turn null into an empty string, and toJson and toString read
 * through them, so neither outputs null. The parcel carries the SimpleServerData part first, then
 * these four fields in a fixed order.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Email в настройках: подтвержденный и ожидающий подтверждения
 */
public class OptionsEmailData extends SimpleServerData implements Parcelable
{
    @SerializedName("registered_email")
    private String registeredEmail;
    @SerializedName("unconfirmed_email")
    private String unconfirmedEmail;
    @SerializedName("is_confirmed")
    private boolean isConfirmed;
    @SerializedName("check_email_kvt_param")
    private boolean checkEmailKvtParam;

    public OptionsEmailData()
    {
        super();
    }

    /**
     * Из кэша, записанного {@link #toJson()}
     */
    public OptionsEmailData(JSONObject json)
    {
        // optString and optBoolean fall back to an empty string and false for missing keys, so a
        // cache that lacks a key still loads.
        this();
        registeredEmail = json.optString("registered_email", "");
        unconfirmedEmail = json.optString("unconfirmed_email", "");
        isConfirmed = json.optBoolean("is_confirmed", false);
        checkEmailKvtParam = json.optBoolean("check_email_kvt_param", false);
    }

    protected OptionsEmailData(Parcel in)
    {
        // The superclass part comes first in the parcel, so these reads start right after it and
        // must follow the order of writeToParcel.
        super(in);
        registeredEmail = in.readString();
        unconfirmedEmail = in.readString();
        // Each boolean travels as one byte: 1 reads back as true, any other value as false.
        isConfirmed = in.readByte() == 1;
        checkEmailKvtParam = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(registeredEmail);
        dest.writeString(unconfirmedEmail);
        dest.writeByte((byte) (isConfirmed ? 1 : 0));
        dest.writeByte((byte) (checkEmailKvtParam ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<OptionsEmailData> CREATOR = new Creator<OptionsEmailData>()
    {
        @Override
        public OptionsEmailData createFromParcel(Parcel source)
        {
            return new OptionsEmailData(source);
        }

        @Override
        public OptionsEmailData[] newArray(int size)
        {
            return new OptionsEmailData[size];
        }
    };

    public JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        // Written through the getters, so a null email is cached as an empty string; for example,
        // a null unconfirmed email becomes an empty string here, and the JSON constructor reads an
        // empty string back.
        json.put("registered_email", getRegisteredEmail());
        json.put("unconfirmed_email", getUnconfirmedEmail());
        json.put("is_confirmed", isConfirmed());
        json.put("check_email_kvt_param", isCheckEmailKvtParam());
        return json;
    }

    public String getRegisteredEmail()
    {
        return registeredEmail == null ? "" : registeredEmail;
    }

    public String getUnconfirmedEmail()
    {
        return unconfirmedEmail == null ? "" : unconfirmedEmail;
    }

    public void setUnconfirmedEmail(String unconfirmedEmail)
    {
        // Null is accepted here and later reads back through getUnconfirmedEmail as an empty
        // string.
        this.unconfirmedEmail = unconfirmedEmail;
    }

    public boolean isConfirmed()
    {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed)
    {
        isConfirmed = confirmed;
    }

    public boolean isCheckEmailKvtParam()
    {
        return checkEmailKvtParam;
    }

    @Override
    public String toString()
    {
        return super.toString() + " registeredEmail = \"" + getRegisteredEmail() + "\"; unconfirmedEmail = \"" + getUnconfirmedEmail()
                + "\"; isConfirmed = " + isConfirmed() + "; checkEmailKvtParam = " + isCheckEmailKvtParam() + ";";
    }
}
