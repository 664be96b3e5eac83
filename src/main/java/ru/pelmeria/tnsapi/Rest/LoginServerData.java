/*
 * Holds the account data returned at login: Gson fills the fields from the JSON keys named in
 * @SerializedName, and the object is Parcelable, so it can cross Android component boundaries.
 * Most setters store the value and then post this same instance on the default EventBus, so
 * subscribers learn about each change. Parcel reading in the constructor and writing in
 * writeToParcel must follow the same field order, each starting after the SimpleServerData part.
 * Getters for nullable strings return "" in place of null, and writeToParcel reads fields through
 * those getters.
 */
package ru.pelmeria.tnsapi.Rest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsapi.Model.DigitalServicesConsentData;
import ru.pelmeria.tnsapi.Model.EmailAndKvitStatusModel;
import ru.pelmeria.tnsapi.Model.SimpleServerData;

/**
 * Extends SimpleServerData, so the parent's serialized fields and its parcel data come before this
 * class's own.
 */
public class LoginServerData extends SimpleServerData {

    /**
     * These string fields start as "", and Gson keeps that value when the key is missing because
     * the class has a no-arg constructor.
     */
    @SerializedName("LS")
    private String ls = "";
    @SerializedName("PASSWORD")
    private String password = "";
    @SerializedName("PWD")
    private String hash = "";
    @SerializedName("EMAIL")
    private String email = "";
    @SerializedName("COMPANY_NAME")
    private String companyName = "";

    private boolean isLoginByDelegation = false;

    @SerializedName("ignore_ekvit")
    private boolean ignoreEkvit = false;

    @SerializedName("is_logged_as_engineer")
    private boolean isLoggedAsEngineer = false;

    /**
     * Has no initializer, so it stays null until the JSON or setAddress sets it; getAddress turns
     * that null into "".
     */
    @SerializedName("ADDRESS")
    private String address;
    @SerializedName("BALANCE")
    private double balance;

    @SerializedName("IS_MASTER")
    private boolean isMaster;
    @SerializedName("IS_SLAVE")
    private boolean isSlave;
    @SerializedName("MASTER_LS")
    private String masterLs;
    @SerializedName("IS_ALLOW_DELEGATION")
    private boolean isAllowDelegation;
    @SerializedName("CONSENT")
    private DigitalServicesConsentData consent;

    @SerializedName("checkEmailKvtParam")
    private boolean checkEmailKvtParam;



    /**
     * Not written by writeToParcel or read by the Parcel constructor, so a copy rebuilt from a
     * parcel has this list as null.
     */
    @SerializedName("SLAVE_LS_LIST")
    @Deprecated
    private List<DelegateLsCard> slaveLsList;

    @SerializedName("SLAVES_COUNT")
    private int slavesLsCount;

    @SerializedName("has_ls_without_kvit")
    @Deprecated
    private boolean hasLsWithoutKvit;

    @SerializedName("emailAndKvitStatusModel")
    private EmailAndKvitStatusModel mEmailAndKvitStatus;

    @SerializedName("PASSWORD-CONFIDENCE--SHOW-WARNING")
    private boolean passwordConfidence_showWarning;

    @SerializedName("PASSWORD-CONFIDENCE--HIDE-WARNING-BLOCK")
    private boolean passwordConfidence_hideWarningBlock;

    public boolean isPasswordConfidence_showWarning() {
        return passwordConfidence_showWarning;
    }

    public void setPasswordConfidence_showWarning(boolean passwordConfidence_showWarning) {
        this.passwordConfidence_showWarning = passwordConfidence_showWarning;
    }

    @SerializedName("BACKDOOR")
    private boolean isBackdoor;

    /**
     * Needed for Gson so that the field defaults above apply before the JSON values are written
     * over them.
     */
    public LoginServerData() {
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later read and corrupts the values after
     * it.
     */
    public LoginServerData(Parcel in) {
        super(in);
        ls = in.readString();
        password = in.readString();
        hash = in.readString();
        address = in.readString();
        email = in.readString();
        companyName = in.readString();
        balance = in.readDouble();
        // Booleans travel as single bytes: 1 reads as true, and any other value reads as false.
        isMaster = in.readByte()==1;
        isSlave = in.readByte()==1;
        masterLs = in.readString();
        isAllowDelegation = in.readByte()==1;
        // The consent and status models are read with their own class loaders so that Parcel can
        // instantiate those Parcelable types.
        consent = in.readParcelable(DigitalServicesConsentData.class.getClassLoader());
        checkEmailKvtParam = in.readByte() == 1;
        isLoginByDelegation = in.readByte() == 1;
        hasLsWithoutKvit = in.readByte() == 1;
        mEmailAndKvitStatus = in.readParcelable(EmailAndKvitStatusModel.class.getClassLoader());
        ignoreEkvit = in.readByte() == 1;
        passwordConfidence_showWarning = in.readByte() == 1;
        passwordConfidence_hideWarningBlock = in.readByte() == 1;
        slavesLsCount = in.readInt();
        isBackdoor = in.readByte()==1;
        isLoggedAsEngineer = in.readByte()==1;
    }

    public void setLs(String ls) {
        // The field is assigned before postEventBus, so subscribers that read the object while
        // handling the event see the new value.
        this.ls = ls;
        postEventBus();
    }

    public String getLs() {
        return ls;
    }

    public void setPassword(String password) {
        this.password = password;
        postEventBus();
    }

    public String getPassword() {
        // Returns "" for null, whether the null came from the JSON or from setPassword(null).
        return password == null ? "" : password;
    }

    public String getHash() {
        return hash == null ? "" : hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
        postEventBus();
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
        postEventBus();
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
        postEventBus();
    }

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        postEventBus();
    }

    public boolean isMaster() {
        return isMaster;
    }

    public void setMaster(boolean master) {
        isMaster = master;
        postEventBus();
    }

    public boolean isSlave() {
        return isSlave;
    }

    public void setSlave(boolean slave) {
        isSlave = slave;
        postEventBus();
    }

    public boolean isAllowDelegation() {
        return isAllowDelegation;
    }

    public void setAllowDelegation(boolean allowDelegation) {
        isAllowDelegation = allowDelegation;
        postEventBus();
    }

    public String getMasterLs() {
        return masterLs == null ? "" : masterLs;
    }

    public void setMasterLs(String masterLs) {
        this.masterLs = masterLs;
        postEventBus();
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
        postEventBus();
    }

    @Deprecated
    public List<DelegateLsCard> getSlaveLsList() {
        return slaveLsList;
    }

    @Deprecated
    public void setSlaveLsList(List<DelegateLsCard> slaveLsList) {
        this.slaveLsList = slaveLsList;
        postEventBus();
    }

    public DigitalServicesConsentData getConsent() {
        return consent;
    }

    public void setConsent(DigitalServicesConsentData consent) {
        this.consent = consent;
        postEventBus();
    }

    public boolean isCheckEmailKvtParam() {
        return checkEmailKvtParam;
    }

    public void setCheckEmailKvtParam(boolean checkEmailKvtParam) {
        this.checkEmailKvtParam = checkEmailKvtParam;
        postEventBus();
    }

    public boolean isIgnoreEkvit() {
        return ignoreEkvit;
    }

    public void setIgnoreEkvit(boolean ignoreEkvit) {
        this.ignoreEkvit = ignoreEkvit;
        postEventBus();
    }
    /**
     * Android's Parcelable contract needs this static field to rebuild instances. newArray(3), for
     * example, returns a three-element array of nulls.
     */
    public static final Parcelable.Creator<LoginServerData> CREATOR = new Parcelable.Creator<LoginServerData>() {
        @Override
        public LoginServerData createFromParcel(Parcel in) {
            return new LoginServerData(in);
        }

        @Override
        public LoginServerData[] newArray(int size) {
            return new LoginServerData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent writes first, matching super(in) running first in the Parcel constructor.
        super.writeToParcel(parcel, i);
        // Strings are written through their getters, so a null address goes out as "" and comes
        // back as "" rather than null.
        parcel.writeString(getLs());
        parcel.writeString(getPassword());
        parcel.writeString(getHash());
        parcel.writeString(getAddress());
        parcel.writeString(getEmail());
        parcel.writeString(getCompanyName());
        parcel.writeDouble(getBalance());
        parcel.writeByte((byte) (isMaster() ? 1 : 0));
        parcel.writeByte((byte) (isSlave() ? 1 : 0));
        parcel.writeString(getMasterLs());
        parcel.writeByte((byte) (isAllowDelegation() ? 1 : 0));
        // Consent is written with flags 0, while the status model below gets the caller's flags i.
        parcel.writeParcelable(getConsent(), 0);
        parcel.writeByte((byte) (isCheckEmailKvtParam() ? 1 : 0));
        parcel.writeByte((byte) (isLoginByDelegation() ? 1 : 0));
        parcel.writeByte((byte) (isHasLsWithoutKvit() ? 1 : 0));
        parcel.writeParcelable(getEmailAndKvitStatus(), i);
        parcel.writeByte((byte) (isIgnoreEkvit() ? 1 : 0));
        parcel.writeByte((byte) (isPasswordConfidence_showWarning() ? 1 :0));
        parcel.writeByte((byte) (isPasswordConfidence_hideWarningBlock() ? 1 :0));
        // The count is written as an int and read back with readInt. It sits between the two byte
        // flags, matching its place in the constructor.
        parcel.writeInt(getSlavesLsCount());
        parcel.writeByte((byte) (isBackdoor() ? 1 : 0));
        parcel.writeByte((byte) (isLoggedAsEngineer() ? 1 : 0));
    }

    @Override
    public String toString() {
        String result = super.toString();
        // Each line has the form name = value;. A mixed ternary such as (flag ? "true" : false)
        // still prints "true" or "false" through string concatenation. isBackdoor and
        // isLoggedAsEngineer are not included.
        result += "ls = \"" + getLs() + "\";\n"
                + "password = \"" + getPassword() + "\";\n"
                + "hash = \"" + getHash() + "\";\n"
                + "address = \"" + getAddress() + "\";\n"
                + "email = \"" + getEmail() + "\";\n"
                + "companyName = \"" + getCompanyName() + "\";\n"
                + "isMaster = \"" + (isMaster() ? "true" : "false") + "\";\n"
                + "isSlave = \"" + (isSlave() ? "true" : "false") + "\";\n"
                + "masterLs = \"" + getMasterLs() + "\";\n"
                + "isAllowDelegation = \"" + (isAllowDelegation() ? "true" : "false") + "\";\n"
                + "consent = \"" + getConsent() + "\";\n"
                + "checkEmailKvtParam = " + isCheckEmailKvtParam() + ";\n"
                + "slavesLsCount = " + getSlavesLsCount() + ";\n"
                + "isLoginByDelegation = " + (isLoginByDelegation ? "true" : false) + ";\n"
                + "hasLsWithoutKvit = " + (hasLsWithoutKvit ? "true" : false) + ";\n"
                + "mEmailAndKvitStatus = " + getEmailAndKvitStatus() + ";\n"
                + "isIgnoreEkvit = " + (isIgnoreEkvit() ? "true" : false) + ";\n"
                + "passwordConfidence_showWarning = " + (isPasswordConfidence_showWarning() ? "true" : false) + ";\n"
                + "passwordConfidence_hideWarningBlock = " + (isPasswordConfidence_hideWarningBlock() ? "true" : false) + ";\n"
        ;
        return result;
    }

    public void postEventBus(){
        // Posts this mutable instance itself, not a copy. Subscribers share the live object, and
        // the thread they run on depends on each subscriber's thread mode.
        EventBus.getDefault().post(this);
    }

    public boolean isLoginByDelegation() {
        return isLoginByDelegation;
    }

    public void setLoginByDelegation(boolean loginByDelegation) {
        isLoginByDelegation = loginByDelegation;
        postEventBus();
    }

    public boolean isHasLsWithoutKvit() {
        return hasLsWithoutKvit;
    }

    public void setHasLsWithoutKvit(boolean hasLsWithoutKvit) {
        // Unlike most setters, this one posts no event. The same holds for the password-warning
        // setters, setSlavesLsCount, setLoggedAsEngineer and setBackdoor, so callers that need
        // listeners notified must call postEventBus themselves.
        this.hasLsWithoutKvit = hasLsWithoutKvit;
    }

    public EmailAndKvitStatusModel getEmailAndKvitStatus() {
        return mEmailAndKvitStatus;
    }

    public void setEmailAndKvitStatus(EmailAndKvitStatusModel emailAndKvitStatusModel) {
        // Accepts null. writeToParcel then passes that null to writeParcelable.
        mEmailAndKvitStatus = emailAndKvitStatusModel;
        postEventBus();
    }

    public boolean isPasswordConfidence_hideWarningBlock() {
        return passwordConfidence_hideWarningBlock;
    }

    public void setPasswordConfidence_hideWarningBlock(boolean passwordConfidence_hideWarningBlock) {
        this.passwordConfidence_hideWarningBlock = passwordConfidence_hideWarningBlock;
    }

    public int getSlavesLsCount() {
        return slavesLsCount;
    }

    public void setSlavesLsCount(int slavesLsCount) {
        // No bound is checked, so a negative count is stored and parceled as given.
        this.slavesLsCount = slavesLsCount;
    }

    public boolean isLoggedAsEngineer() {
        return isLoggedAsEngineer;
    }

    public void setLoggedAsEngineer(boolean loggedAsEngineer) {
        isLoggedAsEngineer = loggedAsEngineer;
    }

    public boolean isBackdoor() {
        return isBackdoor;
    }

    public void setBackdoor(boolean backdoor) {
        isBackdoor = backdoor;
    }
}
