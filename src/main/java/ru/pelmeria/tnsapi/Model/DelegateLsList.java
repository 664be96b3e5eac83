/*
 * Holds a delegation list response as Gson fills it: the account cards, the notifications for
 * them, an email and two kvit flags. It has no logic beyond getters and toString. A field whose
 * key is missing stays null or false, so callers must check getData and getMessages for null;
 * DelegateLsCard.findLsCard already accepts a null list.
 */
package ru.pelmeria.tnsapi.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Список лицевых счетов в делегировании и уведомления к нему
 */
public class DelegateLsList extends SimpleServerData
{
    @SerializedName("email")
    private String email;
    @SerializedName("data")
    private List<DelegateLsCard> data;
    @SerializedName("messages")
    private List<DelegateInfoMessage> messages;
    @SerializedName("kvit_enabled")
    private boolean kvitEnabled;
    @SerializedName("has_ls_without_kvit")
    private boolean hasLsWithoutKvit;

    public DelegateLsList()
    {
        super();
    }

    public String getEmail()
    {
        return email;
    }

    public List<DelegateLsCard> getData()
    {
        return data;
    }

    public List<DelegateInfoMessage> getMessages()
    {
        return messages;
    }

    public boolean isKvitEnabled()
    {
        return kvitEnabled;
    }

    public boolean isHasLsWithoutKvit()
    {
        return hasLsWithoutKvit;
    }

    @Override
    public String toString()
    {
        return super.toString() + " DelegateLsList: email = \"" + email + "\"; data = " + data + "; messages = " + messages
                + "; kvitEnabled = " + kvitEnabled + "; hasLsWithoutKvit = " + hasLsWithoutKvit + ";";
    }
}
