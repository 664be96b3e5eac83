/*
 * Models one account card of the delegation list. The card can be filled three ways: by Gson
 * through the serialized names, by fromJSON from an org.json object, or from a Parcel.
 * toJSONObject and fromJSON form a round trip that also carries the first flag, which Gson skips
 * because the field is transient. findLsCard and isSameAccount both identify a card by its
 * slave_ls number, and compareTo puts master cards ahead of the rest.
 */
package ru.pelmeria.tnsapi.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Карточка лицевого счёта в делегировании
 */
public class DelegateLsCard extends SimpleServerData implements Parcelable, Comparable<DelegateLsCard>
{
    /**
     * Pattern for cache_update_dt, used by getCache_update_dtAsCalendar. Text that does not begin
     * in this shape parses to null.
     */
    private static final String CACHE_UPDATE_DT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @SerializedName("master_ls")
    private String master_ls;
    @SerializedName("slave_ls")
    private String slave_ls;
    @SerializedName("alias")
    private String alias;
    @SerializedName("cache_balance")
    private double cache_balance;
    @SerializedName("cache_address")
    private String cache_address;
    @SerializedName("cache_update_dt")
    private String cache_update_dt;
    @SerializedName("avatar_type")
    private int avatar_type;
    @SerializedName("is_master")
    private boolean is_master;
    @SerializedName("is_slave_ls")
    private boolean isSlaveLs;
    @SerializedName("hide_open_count_button")
    private boolean hide_open_count_button;
    @SerializedName("email")
    private String email;
    @SerializedName("kvit_enabled")
    private boolean kvitEnabled;
    @SerializedName("kvit_email_string")
    private String kvitEmailString;
    @SerializedName("ignore_ekvit")
    private boolean ignoreEkvit;
    @SerializedName("is_locked")
    private boolean isLocked;

    // первая карточка списка (только на стороне приложения)
    private transient boolean first;

    public DelegateLsCard()
    {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, superclass part first. Adding a
     * field means adding it at the same spot in both methods. Each boolean comes back from a
     * single byte, where 1 means true.
     */
    protected DelegateLsCard(Parcel in)
    {
        super(in);
        master_ls = in.readString();
        slave_ls = in.readString();
        alias = in.readString();
        cache_balance = in.readDouble();
        cache_address = in.readString();
        cache_update_dt = in.readString();
        avatar_type = in.readInt();
        is_master = in.readByte() == 1;
        isSlaveLs = in.readByte() == 1;
        hide_open_count_button = in.readByte() == 1;
        email = in.readString();
        kvitEnabled = in.readByte() == 1;
        kvitEmailString = in.readString();
        ignoreEkvit = in.readByte() == 1;
        isLocked = in.readByte() == 1;
        first = in.readByte() == 1;
    }

    /**
     * Each boolean goes out as one byte, 1 or 0. first is written too, so it survives a parcel
     * round trip even though Gson ignores it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(master_ls);
        dest.writeString(slave_ls);
        dest.writeString(alias);
        dest.writeDouble(cache_balance);
        dest.writeString(cache_address);
        dest.writeString(cache_update_dt);
        dest.writeInt(avatar_type);
        dest.writeByte((byte) (is_master ? 1 : 0));
        dest.writeByte((byte) (isSlaveLs ? 1 : 0));
        dest.writeByte((byte) (hide_open_count_button ? 1 : 0));
        dest.writeString(email);
        dest.writeByte((byte) (kvitEnabled ? 1 : 0));
        dest.writeString(kvitEmailString);
        dest.writeByte((byte) (ignoreEkvit ? 1 : 0));
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeByte((byte) (first ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android uses this to unparcel a card; it calls the protected Parcel constructor.
     */
    public static final Creator<DelegateLsCard> CREATOR = new Creator<DelegateLsCard>()
    {
        @Override
        public DelegateLsCard createFromParcel(Parcel source)
        {
            return new DelegateLsCard(source);
        }

        @Override
        public DelegateLsCard[] newArray(int size)
        {
            return new DelegateLsCard[size];
        }
    };

    /**
     * Поиск карточки по номеру подключенного ЛС
     * @return карточка или null
     */
    public static DelegateLsCard findLsCard(List<DelegateLsCard> cards, String slaveLs)
    {
        // A null list or a null number gives null. The scan is linear, skips null entries, and
        // returns the first match when numbers repeat.
        if (cards == null || slaveLs == null)
            return null;
        for (DelegateLsCard card : cards)
        {
            if (card != null && slaveLs.equals(card.getSlave_ls()))
                return card;
        }
        return null;
    }

    /**
     * Та же ли это карточка ЛС (по номеру подключенного ЛС)
     */
    public boolean isSameAccount(DelegateLsCard card)
    {
        if (card == null)
            return false;
        // Identity counts as the same card even when slave_ls is null. Two distinct cards that
        // both lack slave_ls are not the same.
        if (this == card)
            return true;
        return slave_ls != null && slave_ls.equals(card.getSlave_ls());
    }

    /**
     * Управляющий ЛС первым, затем подключенные по номеру ЛС
     */
    @Override
    public int compareTo(DelegateLsCard other)
    {
        // Master status decides first: a master card with slave_ls "200" sorts before a non-master
        // card with "100".
        if (is_master != other.isIs_master())
            return is_master ? -1 : 1;
        // A null number compares as "", so it sorts ahead of any number among cards of equal
        // master status. The comparison is on strings, not numbers, so "100" sorts before "20".
        String ls1 = slave_ls == null ? "" : slave_ls;
        String ls2 = other.getSlave_ls() == null ? "" : other.getSlave_ls();
        return ls1.compareTo(ls2);
    }

    public JSONObject toJSONObject()
    {
        JSONObject json = new JSONObject();
        // If a put throws, the keys after it are skipped and the partly filled object is still
        // returned.
        try
        {
            json.put("master_ls", master_ls);
            json.put("slave_ls", slave_ls);
            json.put("alias", alias);
            json.put("cache_balance", cache_balance);
            json.put("cache_address", cache_address);
            json.put("cache_update_dt", cache_update_dt);
            json.put("avatar_type", avatar_type);
            json.put("is_master", is_master);
            json.put("is_slave_ls", isSlaveLs);
            json.put("hide_open_count_button", hide_open_count_button);
            json.put("email", email);
            json.put("kvit_enabled", kvitEnabled);
            json.put("kvit_email_string", kvitEmailString);
            json.put("ignore_ekvit", ignoreEkvit);
            json.put("is_locked", isLocked);
            // Storing first lets the app-side flag survive a save and reload through fromJSON.
            json.put("first", first);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Заполнение из JSON (кэш или ответ сервера): отсутствующие поля не меняются
     */
    public void fromJSON(JSONObject json)
    {
        // Each key is checked with has before reading, so a partial object such as {"alias":
        // "Home"} changes only alias and keeps every other field. The superclass part is not
        // touched.
        if (json == null)
            return;
        // has is true for a JSON null as well, so {"master_ls": null} clears the field through the
        // optString helper below.
        if (json.has("master_ls"))
            master_ls = optString(json, "master_ls");
        if (json.has("slave_ls"))
            slave_ls = optString(json, "slave_ls");
        if (json.has("alias"))
            alias = optString(json, "alias");
        // A number or boolean key that holds null or a value of the wrong type falls back to 0 or
        // false rather than keeping the old value.
        if (json.has("cache_balance"))
            cache_balance = json.optDouble("cache_balance", 0);
        if (json.has("cache_address"))
            cache_address = optString(json, "cache_address");
        if (json.has("cache_update_dt"))
            cache_update_dt = optString(json, "cache_update_dt");
        if (json.has("avatar_type"))
            avatar_type = json.optInt("avatar_type", 0);
        if (json.has("is_master"))
            is_master = json.optBoolean("is_master", false);
        if (json.has("is_slave_ls"))
            isSlaveLs = json.optBoolean("is_slave_ls", false);
        if (json.has("hide_open_count_button"))
            hide_open_count_button = json.optBoolean("hide_open_count_button", false);
        if (json.has("email"))
            email = optString(json, "email");
        if (json.has("kvit_enabled"))
            kvitEnabled = json.optBoolean("kvit_enabled", false);
        if (json.has("kvit_email_string"))
            kvitEmailString = optString(json, "kvit_email_string");
        if (json.has("ignore_ekvit"))
            ignoreEkvit = json.optBoolean("ignore_ekvit", false);
        if (json.has("is_locked"))
            isLocked = json.optBoolean("is_locked", false);
        if (json.has("first"))
            first = json.optBoolean("first", false);
    }

    /**
     * Returns Java null for a JSON null or an absent key. Any other value comes back as its text
     * form.
     */
    private static String optString(JSONObject json, String key)
    {
        return json.isNull(key) ? null : json.optString(key);
    }

    public String getMaster_ls()
    {
        return master_ls;
    }

    public void setMaster_ls(String master_ls)
    {
        this.master_ls = master_ls;
    }

    public String getSlave_ls()
    {
        return slave_ls;
    }

    public void setSlave_ls(String slave_ls)
    {
        this.slave_ls = slave_ls;
    }

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    public double getCache_balance()
    {
        return cache_balance;
    }

    public void setCache_balance(double cache_balance)
    {
        this.cache_balance = cache_balance;
    }

    public String getCache_address()
    {
        return cache_address;
    }

    public void setCache_address(String cache_address)
    {
        this.cache_address = cache_address;
    }

    public String getCache_update_dt()
    {
        return cache_update_dt;
    }

    /**
     * Дата обновления кэша карточки на сервере
     * @return дата или null, если её нет или она не разобрана
     */
    public Calendar getCache_update_dtAsCalendar()
    {
        // Null or empty text gives null without any parse attempt.
        if (cache_update_dt == null || cache_update_dt.isEmpty())
            return null;
        try
        {
            // A new formatter on each call means no SimpleDateFormat instance is shared between
            // threads. Locale.US fixes how the digits are read, and the time is taken in the
            // device's default time zone. The default lenient parse rolls out-of-range fields over
            // instead of failing, and text after the pattern is ignored.
            Date date = new SimpleDateFormat(CACHE_UPDATE_DT_FORMAT, Locale.US).parse(cache_update_dt);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            return calendar;
        }
        catch (ParseException e)
        {
            // Text that does not start with the pattern ends up here as null, the same result as a
            // missing date.
            return null;
        }
    }

    public int getAvatar_type()
    {
        return avatar_type;
    }

    public void setAvatar_type(int avatar_type)
    {
        this.avatar_type = avatar_type;
    }

    public boolean isIs_master()
    {
        return is_master;
    }

    public void setIs_master(boolean is_master)
    {
        this.is_master = is_master;
    }

    public boolean isSlaveLs()
    {
        return isSlaveLs;
    }

    public void setIsSlaveLs(boolean isSlaveLs)
    {
        this.isSlaveLs = isSlaveLs;
    }

    public boolean isHide_open_count_button()
    {
        return hide_open_count_button;
    }

    public void setHide_open_count_button(boolean hide_open_count_button)
    {
        this.hide_open_count_button = hide_open_count_button;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public boolean isKvitEnabled()
    {
        return kvitEnabled;
    }

    public void setKvitEnabled(boolean kvitEnabled)
    {
        this.kvitEnabled = kvitEnabled;
    }

    public String getKvitEmailString()
    {
        return kvitEmailString;
    }

    public void setKvitEmailString(String kvitEmailString)
    {
        this.kvitEmailString = kvitEmailString;
    }

    public boolean isIgnoreEkvit()
    {
        return ignoreEkvit;
    }

    public boolean isLocked()
    {
        return isLocked;
    }

    public boolean isFirst()
    {
        return first;
    }

    public void setFirst(boolean first)
    {
        this.first = first;
    }

    @Override
    public String toString()
    {
        // Prints only some fields. cache_address, cache_update_dt, avatar_type,
        // hide_open_count_button, kvitEmailString, ignoreEkvit and first are left out.
        return super.toString() + " DelegateLsCard: master_ls = \"" + master_ls + "\"; slave_ls = \"" + slave_ls
                + "\"; alias = \"" + alias + "\"; cache_balance = " + cache_balance + "; is_master = " + is_master
                + "; isSlaveLs = " + isSlaveLs + "; email = \"" + email + "\"; kvitEnabled = " + kvitEnabled
                + "; isLocked = " + isLocked + ";";
    }
}
