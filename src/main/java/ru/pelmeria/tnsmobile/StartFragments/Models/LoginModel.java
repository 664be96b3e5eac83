/*
 * Parcelable holder for an ls and password pair, passed between Android components through a
 * Parcel.
 */
package ru.pelmeria.tnsmobile.StartFragments.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginModel implements Parcelable {

    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };
    /**
     * Both fields start as empty strings for instances built with the no-arg constructor. Values
     * read from a Parcel replace them.
     */
    private String ls = "";
    private String password = "";

    public LoginModel() {
    }

    /**
     * Reads in the same order writeToParcel writes, ls then password. Changing one order without
     * the other would swap the two values.
     */
    protected LoginModel(Parcel in) {
        ls = in.readString();
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ls);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
