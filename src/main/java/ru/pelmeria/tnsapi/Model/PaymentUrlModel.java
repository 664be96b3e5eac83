/*
 * Holds the payment page link from the URL key of a server reply and passes it between components
 * as a Parcelable, superclass part first, then the link. getUrl returns an empty string instead of
 * null, so callers get a string even when the reply lacked the key or the parcel held null.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Ссылка на платежную страницу
 */
public class PaymentUrlModel extends SimpleServerData implements Parcelable
{
    @SerializedName("URL")
    private String url;

    public PaymentUrlModel()
    {
        super();
    }

    protected PaymentUrlModel(Parcel in)
    {
        super(in);
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PaymentUrlModel> CREATOR = new Creator<PaymentUrlModel>()
    {
        @Override
        public PaymentUrlModel createFromParcel(Parcel source)
        {
            return new PaymentUrlModel(source);
        }

        @Override
        public PaymentUrlModel[] newArray(int size)
        {
            return new PaymentUrlModel[size];
        }
    };

    public String getUrl()
    {
        return url == null ? "" : url;
    }
}
