/*
 * Carries an account's delegation state as Gson fills it: the master and slave flags, the master
 * account number, the registered email and a nested status object. Only getters and toString are
 * added to the inherited server fields.
 */
package ru.pelmeria.tnsapi.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Состояние ЛС в делегировании
 */
public class DelegationStatusModel extends SimpleServerData
{
    @SerializedName("registered_email")
    private String registeredEmail;
    @SerializedName("is_master")
    private boolean isMaster;
    @SerializedName("is_slave")
    private boolean isSlave;
    @SerializedName("master_ls")
    private String masterLs;
    /**
     * Unlike the other keys, this nested object is read from the camel-case key
     * emailAndKvitStatusModel. It stays null when the response lacks that key.
     */
    @SerializedName("emailAndKvitStatusModel")
    private EmailAndKvitStatusModel emailAndKvitStatus;

    public DelegationStatusModel()
    {
        super();
    }

    public String getRegisteredEmail()
    {
        return registeredEmail;
    }

    public boolean isMaster()
    {
        return isMaster;
    }

    public boolean isSlave()
    {
        return isSlave;
    }

    public String getMasterLs()
    {
        return masterLs;
    }

    public EmailAndKvitStatusModel getEmailAndKvitStatus()
    {
        return emailAndKvitStatus;
    }

    @Override
    public String toString()
    {
        return super.toString() + " DelegationStatusModel: registeredEmail = \"" + registeredEmail + "\"; isMaster = " + isMaster
                + "; isSlave = " + isSlave + "; masterLs = \"" + masterLs + "\"; emailAndKvitStatus = " + emailAndKvitStatus + ";";
    }
}
