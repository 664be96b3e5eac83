/*
 * Holds a tag and a mutable map of values that can travel through a Parcel, so screen state can be
 * stored and rebuilt after recreation. The parcel constructor reads the two fields in the order
 * that writeToParcel writes them.
 */
package ru.pelmeria.tnsmobile.addons;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Состояние экрана для сохранения между пересозданиями: значения по ключам
 */
public class CurrentStateModel implements Parcelable {
    public static final Creator<CurrentStateModel> CREATOR = new Creator<CurrentStateModel>() {
        @Override
        public CurrentStateModel createFromParcel(Parcel in) {
            return new CurrentStateModel(in);
        }

        @Override
        public CurrentStateModel[] newArray(int size) {
            return new CurrentStateModel[size];
        }
    };
    private final String modelTag;
    private final Map<String, Object> currentState;

    public CurrentStateModel(String modelTag) {
        this.modelTag = modelTag;
        this.currentState = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    protected CurrentStateModel(Parcel in) {
        modelTag = in.readString();
        // writeMap accepts only value types the Parcel format supports, so anything put into the
        // map must be of such a type. The class loader lets readHashMap rebuild Parcelable values.
        currentState = in.readHashMap(getClass().getClassLoader());
    }

    public String getModelTag() {
        return modelTag;
    }

    /**
     * Returns the live map itself, so callers store state by putting entries into it directly.
     */
    public Map<String, Object> getCurrentState() {
        return currentState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(modelTag);
        dest.writeMap(currentState);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
