/*
 * Holds the payment page reply: the amount breakdown as a nested PsevdoRaschetData and a flag for
 * showing the email field. Gson fills both from the DATA and SHOW_EMAIL_FIELD keys. The Parcel
 * constructor and writeToParcel carry the superclass part first, then the nested object, then the
 * flag as one byte.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Страница оплаты: сумма к оплате и ее детализация
 */
public class PaymentModel extends SimpleServerData implements Parcelable
{
    @SerializedName("DATA")
    private PsevdoRaschetData data;
    @SerializedName("SHOW_EMAIL_FIELD")
    private boolean showEmailField;

    public PaymentModel()
    {
        super();
    }

    protected PaymentModel(Parcel in)
    {
        super(in);
        // The nested object is restored with its own class loader; readParcelable returns null
        // when writeToParcel was given a null data.
        data = in.readParcelable(PsevdoRaschetData.class.getClassLoader());
        showEmailField = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
        dest.writeByte((byte) (showEmailField ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>()
    {
        @Override
        public PaymentModel createFromParcel(Parcel source)
        {
            return new PaymentModel(source);
        }

        @Override
        public PaymentModel[] newArray(int size)
        {
            return new PaymentModel[size];
        }
    };

    public PsevdoRaschetData getData()
    {
        return data;
    }

    public void setData(PsevdoRaschetData data)
    {
        this.data = data;
    }

    public boolean getShowEmailField()
    {
        return showEmailField;
    }
}
