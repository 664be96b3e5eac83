/*
 * Holds one notification from the delegation section. Gson fills it through the serialized names,
 * or fromJSON fills it from an org.json object, and toJSONObject writes it back. The text and date
 * getters turn null into empty strings. compareTo relies on those getters to order by date and
 * then by id, both descending.
 */
package ru.pelmeria.tnsapi.Model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Уведомление в разделе делегирования
 */
public class DelegateInfoMessage implements Comparable<DelegateInfoMessage>
{
    @SerializedName("id")
    private long id;
    @SerializedName("text")
    private String text;
    // дата в формате yyyy-MM-dd HH:mm:ss
    @SerializedName("date")
    private String date;

    public DelegateInfoMessage()
    {
    }

    public long getId()
    {
        return id;
    }

    public String getText()
    {
        return text == null ? "" : text;
    }

    public String getDate()
    {
        return date == null ? "" : date;
    }

    public JSONObject toJSONObject()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("id", id);
            // org.json drops a key that is put with null, so a null text or date is left out here
            // and fromJSON reads it back as null.
            json.put("text", text);
            json.put("date", date);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    public void fromJSON(JSONObject json)
    {
        if (json == null)
            return;
        // A missing or non-numeric id becomes 0. isNull is true for an absent key as well as for
        // JSON null, so either case leaves text and date null.
        id = json.optLong("id", 0);
        text = json.isNull("text") ? null : json.optString("text");
        date = json.isNull("date") ? null : json.optString("date");
    }

    /**
     * Новые уведомления первыми
     */
    @Override
    public int compareTo(DelegateInfoMessage other)
    {
        // Dates in the fixed yyyy-MM-dd HH:mm:ss form sort as strings in time order. Putting other
        // on the left reverses that order. A missing date becomes "", so it falls after every
        // dated message.
        int byDate = other.getDate().compareTo(getDate());
        if (byDate != 0)
            return byDate;
        // Equal dates fall back to id, descending: with ids 7 and 5, the 7 comes first.
        return Long.compare(other.getId(), id);
    }

    @Override
    public String toString()
    {
        return "DelegateInfoMessage: id = " + id + "; text = \"" + text + "\"; date = \"" + date + "\";";
    }
}
