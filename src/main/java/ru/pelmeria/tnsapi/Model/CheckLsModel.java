/*
 * Check reply for an ls, carrying an address and consent data from ADDRESS and CONSENT.
 */
package ru.pelmeria.tnsapi.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Проверка ЛС для обращения без авторизации: адрес и согласия
 */
public class CheckLsModel extends SimpleServerData
{
    @SerializedName("ADDRESS")
    private String address;
    @SerializedName("CONSENT")
    private DigitalServicesConsentData consents;

    public CheckLsModel()
    {
        super();
    }

    public String getAddress()
    {
        // A missing address becomes an empty string.
        return address == null ? "" : address;
    }

    public DigitalServicesConsentData getConsents()
    {
        // May be null when CONSENT is absent; no default is substituted.
        return consents;
    }
}
