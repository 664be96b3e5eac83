package ru.pelmeria.tnsapi.Rest;

import com.google.gson.annotations.SerializedName;

import ru.pelmeria.tnsapi.Model.SimpleServerData;

/**
 * Ответ на восстановление пароля: email, на который отправлено письмо
 */
public class RecoveryServerData extends SimpleServerData
{
    @SerializedName("EMAIL")
    private String email;

    public RecoveryServerData()
    {
    }

    public String getEmail()
    {
        return email;
    }
}
