package ru.pelmeria.tnsapi.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Данные подтверждения восстановления доступа по ссылке из письма
 */
public class EmailRecoverConfirmationIdData extends SimpleServerData
{
    @SerializedName("LS")
    private String ls;

    public EmailRecoverConfirmationIdData()
    {
        super();
    }

    public String getLs()
    {
        return ls;
    }
}
