/*
 * Carries what an input field needs to restore itself through a Parcel: its text, the selection,
 * the label and the error text. It is a plain bean with getters and setters. CREATOR rebuilds it
 * by reading the five fields back in exactly the order and types that writeToParcel writes them.
 */
package ru.pelmeria.tnsmobile.addons;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Состояние поля ввода FieldView: текст, выделение, подпись, ошибка
 */
public class FieldViewState implements Parcelable {
    /**
     * The reads must match writeToParcel one for one. Reordering either side would silently shift
     * values into the wrong fields.
     */
    public static final Creator<FieldViewState> CREATOR = new Creator<FieldViewState>() {
        @Override
        public FieldViewState createFromParcel(Parcel in) {
            FieldViewState state = new FieldViewState();
            state.text = in.readString();
            state.selectionStart = in.readInt();
            state.selectionEnd = in.readInt();
            state.labelText = in.readString();
            state.errorText = in.readString();
            return state;
        }

        @Override
        public FieldViewState[] newArray(int size) {
            return new FieldViewState[size];
        }
    };

    private String text;
    /**
     * The selection bounds are character offsets into text. Equal start and end mean a plain
     * cursor with nothing selected.
     */
    private int selectionStart;
    private int selectionEnd;
    private String labelText;
    /**
     * A null text, label or error survives the round trip, because writeString and readString both
     * carry null.
     */
    private String errorText;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSelectionStart() {
        return selectionStart;
    }

    public void setSelectionStart(int selectionStart) {
        this.selectionStart = selectionStart;
    }

    public int getSelectionEnd() {
        return selectionEnd;
    }

    public void setSelectionEnd(int selectionEnd) {
        this.selectionEnd = selectionEnd;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(selectionStart);
        dest.writeInt(selectionEnd);
        dest.writeString(labelText);
        dest.writeString(errorText);
    }
}
