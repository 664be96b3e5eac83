/*
 * Server reply carrying a list of consent texts under CONSENT, each entry a ConsentData with one
 * AGREEMENT_TEXT value.
 */
package ru.pelmeria.tnsapi.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Текст соглашения по его типу
 */
public class ConsentRequestData extends SimpleServerData
{
    @SerializedName("CONSENT")
    private List<ConsentData> consent;

    public ConsentRequestData()
    {
        super();
    }

    public List<ConsentData> getConsent()
    {
        // Null when CONSENT is absent; an empty JSON array gives an empty list.
        return consent;
    }

    @Override
    public String toString()
    {
        // The list's own toString calls ConsentData.toString for each entry.
        return super.toString() + " ConsentRequestData: consent = " + consent + ";";
    }

    /**
     * Static nested class, so Gson can create it without an outer instance.
     */
    public static class ConsentData
    {
        @SerializedName("AGREEMENT_TEXT")
        private String AGREEMENT_TEXT;

        public String getAGREEMENT_TEXT()
        {
            return AGREEMENT_TEXT;
        }

        @Override
        public String toString()
        {
            return "ConsentData: AGREEMENT_TEXT = \"" + AGREEMENT_TEXT + "\";";
        }
    }
}
