/*
 * Immutable value passed between components through a Parcel. The constructor fills five final
 * fields. The Parcel constructor reads them back in exactly the order writeToParcel writes them:
 * label, value, fMin as one byte, closeValue, number.
 */
package ru.pelmeria.tnsmobile.MainFragments.readings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Расход по одной зоне счётчика для проверок перед отправкой: новые показания меньше закрытых (fMin)
 * или слишком большой расход
 */
public class SendReadingValueAndLabelData implements Parcelable {
    private final String label;
    private final Integer value;
    private final boolean fMin;
    private final Integer closeValue;
    private final String number;

    public SendReadingValueAndLabelData(String label, Integer value, boolean fMin, Integer closeValue, String number) {
        this.label = label;
        this.value = value;
        this.fMin = fMin;
        this.closeValue = closeValue;
        this.number = number;
    }

    protected SendReadingValueAndLabelData(Parcel in) {
        label = in.readString();
        // readInt returns a primitive that is boxed into the Integer fields, so a restored object
        // always has non-null value and closeValue.
        value = in.readInt();
        fMin = in.readByte() != 0;
        closeValue = in.readInt();
        number = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        // writeInt unboxes value and closeValue, so both must be non-null before parcelling or a
        // NullPointerException is thrown here.
        dest.writeInt(value);
        // The boolean is stored as byte 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte((byte) (fMin ? 1 : 0));
        dest.writeInt(closeValue);
        dest.writeString(number);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel rebuilds the object through this public static field, which Android requires to be
     * named CREATOR.
     */
    public static final Creator<SendReadingValueAndLabelData> CREATOR = new Creator<SendReadingValueAndLabelData>() {
        @Override
        public SendReadingValueAndLabelData createFromParcel(Parcel in) {
            return new SendReadingValueAndLabelData(in);
        }

        @Override
        public SendReadingValueAndLabelData[] newArray(int size) {
            return new SendReadingValueAndLabelData[size];
        }
    };

    public String getLabel() {
        return label;
    }

    /** Расход: новые показания минус закрытые */
    public Integer getValue() {
        return value;
    }

    public boolean getfMin() {
        return fMin;
    }

    /** Закрытые (предыдущие) показания */
    public Integer getCloseValue() {
        return closeValue;
    }

    /** Заводской номер счётчика */
    public String getNumber() {
        return number;
    }
}
