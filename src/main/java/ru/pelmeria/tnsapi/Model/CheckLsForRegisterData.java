/*
 * Pre-registration check reply with an address and a payments flag read from ADDRESS and
 * IS_PAYMENTS.
 */
package ru.pelmeria.tnsapi.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Проверка ЛС перед регистрацией / восстановлением доступа: адрес и наличие платежей
 */
public class CheckLsForRegisterData extends SimpleServerData
{
    @SerializedName("ADDRESS")
    private String address;
    @SerializedName("IS_PAYMENTS")
    private boolean isPayments;

    public CheckLsForRegisterData()
    {
        super();
    }

    public String getAddress()
    {
        // A missing address becomes an empty string, so callers need no null check.
        return address == null ? "" : address;
    }

    public boolean isPayments()
    {
        // False when IS_PAYMENTS is absent from the reply.
        return isPayments;
    }
}
