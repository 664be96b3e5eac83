/*
 * The request body for adding a message to an existing request. It is filled once through the
 * constructor and turned into JSON by Gson. There are no getters, so the fields are read only
 * through serialization. Fields without @SerializedName use their Java names as keys.
 */
package ru.pelmeria.tnsapi.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Тело запроса на добавление сообщения к существующему обращению
 */
public class TicketUpdateBody
{
    private String hash;

    @SerializedName(value = "user_id")
    private String user_id;

    @SerializedName(value = "ticket_id")
    private String ticket_id;

    /**
     * The JSON key uses a hyphen ("cust-name"), unlike the underscore keys beside it, so it must
     * stay spelled this way.
     */
    @SerializedName(value = "cust-name")
    private String cust_name;

    private String message;

    /**
     * Согласие пользователя
     */
    private int consent;

    /**
     * Прикрепленные файлы
     */
    private List<TicketAttachment> file;

    public TicketUpdateBody(String hash, String user_id, String ticket_id, String cust_name,
                            String message, int consent, List<TicketAttachment> file)
    {
        this.hash = hash;
        this.user_id = user_id;
        this.ticket_id = ticket_id;
        this.cust_name = cust_name;
        this.message = message;
        this.consent = consent;
        this.file = file;
    }
}
