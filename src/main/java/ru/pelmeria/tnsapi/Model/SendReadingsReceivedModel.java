/*
 * Holds the reply to sent readings: a PsevdoRaschetData computed from them and a flag for showing
 * the email field. It has the same layout as PaymentModel, but the nested object comes from the
 * PSEVDO_RASCHET key. The parcel carries the superclass part, then the nested object, then the
 * flag byte, read back in that order.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Ответ на отправку показаний: псевдорасчет суммы к оплате
 */
public class SendReadingsReceivedModel extends SimpleServerData implements Parcelable
{
    @SerializedName("PSEVDO_RASCHET")
    private PsevdoRaschetData psevdoRaschet;
    @SerializedName("SHOW_EMAIL_FIELD")
    private boolean showEmailField;

    public SendReadingsReceivedModel()
    {
        super();
    }

    protected SendReadingsReceivedModel(Parcel in)
    {
        super(in);
        psevdoRaschet = in.readParcelable(PsevdoRaschetData.class.getClassLoader());
        showEmailField = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name ahead of the contents, so a null psevdoRaschet is
        // written as null and read back as null.
        dest.writeParcelable(psevdoRaschet, flags);
        dest.writeByte((byte) (showEmailField ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<SendReadingsReceivedModel> CREATOR = new Creator<SendReadingsReceivedModel>()
    {
        @Override
        public SendReadingsReceivedModel createFromParcel(Parcel source)
        {
            return new SendReadingsReceivedModel(source);
        }

        @Override
        public SendReadingsReceivedModel[] newArray(int size)
        {
            return new SendReadingsReceivedModel[size];
        }
    };

    public PsevdoRaschetData getPsevdoRaschet()
    {
        return psevdoRaschet;
    }

    public boolean isShowEmailField()
    {
        return showEmailField;
    }
}
