/*
 * Server reply holding a bill PDF link; the getter returns null when LINK is absent.
 */
package ru.pelmeria.tnsapi.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Ссылка на pdf счета
 */
public class BillModel extends SimpleServerData
{
    @SerializedName("LINK")
    private String link;

    public BillModel()
    {
        super();
    }

    public String getLink()
    {
        return link;
    }
}
