/*
 * Holds the kvit email status from the server: the address kvits are sent to, plus a nested object
 * with the address awaiting confirmation. Gson fills both from their uppercase keys. The outer
 * class writes its superclass part, then the send address, then the nested object, and its Parcel
 * constructor reads them back in that order.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Статус цифровой квитанции: email, на который она отправляется, и email, ожидающий подтверждения
 */
public class EmailModel extends SimpleServerData implements Parcelable
{
    @SerializedName("SEND_KVT_EMAIL")
    private String sendKvtEmail;
    @SerializedName("CONFIRM_INFORMATION")
    private ConfirmInformation confirmInformation;

    public EmailModel()
    {
        super();
    }

    protected EmailModel(Parcel in)
    {
        super(in);
        sendKvtEmail = in.readString();
        // readParcelable needs ConfirmInformation's class loader to find the class named in the
        // parcel. A null written by writeParcelable comes back as null, so a response without
        // CONFIRM_INFORMATION survives parcelling.
        confirmInformation = in.readParcelable(ConfirmInformation.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(sendKvtEmail);
        // writeParcelable records the class name before the object's own data, which lets
        // readParcelable pick the matching creator.
        dest.writeParcelable(confirmInformation, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<EmailModel> CREATOR = new Creator<EmailModel>()
    {
        @Override
        public EmailModel createFromParcel(Parcel source)
        {
            return new EmailModel(source);
        }

        @Override
        public EmailModel[] newArray(int size)
        {
            return new EmailModel[size];
        }
    };

    public String getSendKvtEmail()
    {
        return sendKvtEmail;
    }

    public ConfirmInformation getConfirmInformation()
    {
        return confirmInformation;
    }

    /**
     * Email, на который отправлено письмо подтверждения
     */
    public static class ConfirmInformation implements Parcelable
    {
        @SerializedName("EMAIL")
        private String EMAIL;

        public ConfirmInformation()
        {
        }

        protected ConfirmInformation(Parcel in)
        {
            EMAIL = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(EMAIL);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        public static final Creator<ConfirmInformation> CREATOR = new Creator<ConfirmInformation>()
        {
            @Override
            public ConfirmInformation createFromParcel(Parcel source)
            {
                return new ConfirmInformation(source);
            }

            @Override
            public ConfirmInformation[] newArray(int size)
            {
                return new ConfirmInformation[size];
            }
        };

        public String getEMAIL()
        {
            return EMAIL;
        }
    }
}
