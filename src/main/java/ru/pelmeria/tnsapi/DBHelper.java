/*
 * Keeps the app's local SQLite store: it creates and upgrades six tables, and offers small read
 * and write helpers for global settings, per-account settings, saved logins and a text cache, plus
 * static helpers for date text and storage sizes. Each helper gets its database from
 * SQLiteOpenHelper on every call, so callers only construct the helper with a Context. Logins are
 * keyed by account text with a generated integer id, and per-account settings are keyed by that
 * id, so getLsId is needed before getParam or setParam. Times are written as zero-padded
 * "yyyy-MM-dd HH:mm:ss" text by dateToSQLite and read back by dateFromSQLite. Setting names are
 * lower-cased on write, and the lookups lower-case the requested name.
 */
package ru.pelmeria.tnsapi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelmeria.tnsapi.repositories.DBLogins;

/**
 * SQLiteOpenHelper subclass: the framework calls onCreate on the first open of a new file and
 * onUpgrade when the stored version is below DATABASE_VERSION, both before a helper method
 * receives its database.
 */
public class DBHelper extends SQLiteOpenHelper {
    // Database variables
    public static final int DATABASE_VERSION = 4;
    /**
     * Raising DATABASE_VERSION past 4 sends every existing database through the drop-and-recreate
     * branch of onUpgrade unless a matching migration case is added there.
     */
    public static final String DATABASE_NAME = "tnsDb.db";
    /**
     * Short names stored in the regions table by fillRegionsTable; one name may appear under more
     * than one numeric key.
     */
    public static final String DOMAIN_PENZA = "penza";
    public static final String DOMAIN_YAR = "yar";
    public static final String DOMAIN_VORONEZH = "voronezh";
    public static final String DOMAIN_NOVGOROD = "novgorod";
    public static final String DOMAIN_KARELIA = "karelia";
    public static final String DOMAIN_KUBAN = "kuban";
    public static final String DOMAIN_MARIEL = "mari-el";
    public static final String DOMAIN_NINO = "nn";
    public static final String DOMAIN_TULA = "tula";
    public static final String DOMAIN_ROSTOV = "rostov";

    // Tables
    public static final String TABLE_HISTORY = "history";
    /**
     * onUpgrade drops exactly these six tables before rebuilding, so a new table has to be added
     * both to onCreate and to that drop list.
     */
    public static final String TABLE_LOGINS = "logins";
    public static final String TABLE_PARAMS = "params";
    public static final String TABLE_PARAMS_LS = "params_ls";
    public static final String TABLE_REGIONS = "regions";
    public static final String TABLE_CACHE = "cache";

    // History table
    public static final String HISTORY_LS_ID = "ls_id"; // Внутренний номер ЛС
    public static final String HISTORY_TYPE = "type"; // Тип записи
    public static final String HISTORY_DATE_DT = "date_dt"; // Дата-время
    public static final String HISTORY_JSON = "json"; // JSON


    // Logins table
    public static final String LOGINS_ID = "id"; // Внутренний номер
    public static final String LOGINS_LS = "ls"; // ЛС
    public static final String LOGINS_PASSWORD = "password"; // Пароль
    public static final String LOGINS_ADDRESS = "address"; // Адрес
    public static final String LOGINS_FIRST_LOGIN_DT = "first_login_dt"; // Дата первого входа
    public static final String LOGINS_LAST_LOGIN_DT = "last_login_dt"; // Дата последнего входа

    // Params table
    public static final String PARAMS_PARAM_NAME = "param_name"; // Параметр
    public static final String PARAMS_PARAM_VALUE = "param_value"; // Значение

    // Params LS table
    public static final String PARAMS_LS_LS_ID = "ls_id"; // Внутренный идентификатор ЛС
    public static final String PARAMS_LS_PARAM_NAME = "param_name"; // Параметр
    public static final String PARAMS_LS_PARAM_VALUE = "param_value"; // Значение

    // Regions table
    public static final String REGIONS_REGION = "region"; // регион
    public static final String REGIONS_NAME = "name"; // название

    // Cache table
    public static final String CACHE_LS = "ls";
    /**
     * Cache rows are keyed by the account text plus an id, not by the integer login id;
     * last_update holds dateToSQLite text.
     */
    public static final String CACHE_ID = "id";
    public static final String CACHE_DATA = "data";
    public static final String CACHE_LAST_UPDATE = "last_update";

    /**
     * getGlobalParam and setGlobalParam intercept this name: reads return an empty string and
     * writes are dropped, so no value for it reaches the params table through them.
     */
    public static final String GLOBAL_PARAM_LAST_PASSWORD = "last_password";


    public final static String loginLsList = "login_ls_list"; // Параметр пользовательского выбора порядка сортировки лицевых счетов при авторизации
    public final static String paramRememberLogin = "remember_login"; // Параметр хранения учетных данных по умолчанию при входе в программу
    public final static String PARAM_LAST_SUCCESS_LS_LOGIN = "last_login"; // Логин последнего входа
    /**
     * Captures year, month, day, hour, minute and second as groups 1 to 6; single-digit fields are
     * accepted, so unpadded text parses too.
     */
    private static final Pattern dateTimePattern = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})\\s(\\d{1,2}):(\\d{1,2}):(\\d{1,2})"); // Обрабатываем SQLite datetime


    // Create TNS database helper
    public DBHelper(Context context) {
        // A null cursor factory selects the default cursor; the file is opened lazily on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds all six tables and then seeds regions; it runs for a fresh database and again after
     * onUpgrade drops everything. The composite primary keys on params_ls and cache are what let
     * insertWithOnConflict with CONFLICT_REPLACE act as an upsert, and the UNIQUE ls column gives
     * one login row per account.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // History table
        database.execSQL("CREATE TABLE `history` (\n" +
                "\t`ls_id`\tINTEGER NOT NULL,\n" +
                "\t`type`\tINTEGER NOT NULL,\n" +
                "\t`date_dt`\tTEXT NOT NULL,\n" +
                "\t`json`\tTEXT,\n" +
                "\tPRIMARY KEY(ls_id,type,date_dt)\n" +
                ")");
        // Login table
        database.execSQL("CREATE TABLE `logins` (\n" +
                "\t`id`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "\t`ls`\tTEXT NOT NULL UNIQUE,\n" +
                "\t`password`\tTEXT,\n" +
                "\t`address`\tTEXT,\n" +
                "\t`first_login_dt`\tTEXT NOT NULL,\n" +
                "\t`last_login_dt`\tTEXT NOT NULL\n" +
                ")");
        // Global params table
        database.execSQL("CREATE TABLE `params` (\n" +
                "\t`param_name`\tTEXT,\n" +
                "\t`param_value`\tTEXT,\n" +
                "\tPRIMARY KEY(param_name)\n" +
                ")");
        // Params table
        database.execSQL("CREATE TABLE `params_ls` (\n" +
                "\t`ls_id`\tINTEGER NOT NULL,\n" +
                "\t`param_name`\tTEXT NOT NULL,\n" +
                "\t`param_value`\tTEXT,\n" +
                "\tPRIMARY KEY(ls_id,param_name)\n" +
                ")");
        // Regions table
        database.execSQL("CREATE TABLE `regions` (\n" +
                "  \t`region`\tINTEGER NOT NULL,\n" +
                "\t`name`\tTEXT NOT NULL,\n" +
                "\tPRIMARY KEY(region)\n" +
                ")");
        // Cache table
        database.execSQL("CREATE TABLE `cache` (\n" +
                "  \t`ls`\tTEXT NOT NULL,\n" +
                "\t`id`\tTEXT NOT NULL,\n" +
                "\t`data`\tTEXT,\n" +
                "\t`last_update`\tTEXT NOT NULL,\n" +
                "\tPRIMARY KEY(ls, id)\n" +
                ")");
        // Filling Regions
        fillRegionsTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only the exact 3 to 4 step keeps data, by adding the address column; any other pair, for
        // example 2 to 4, wipes every table and recreates it, losing stored logins, settings and
        // cache.
        if (oldVersion == 3 && newVersion == 4) {
            migrateDatabase3_4(database);
        } else {
            // Drop order does not matter here because the schema declares no foreign keys.
            database.execSQL("drop table if exists `" + TABLE_HISTORY + "`");
            database.execSQL("drop table if exists `" + TABLE_LOGINS + "`");
            database.execSQL("drop table if exists `" + TABLE_PARAMS + "`");
            database.execSQL("drop table if exists `" + TABLE_PARAMS_LS + "`");
            database.execSQL("drop table if exists `" + TABLE_REGIONS + "`");
            database.execSQL("drop table if exists `" + TABLE_CACHE + "`");
            // Reusing onCreate gives a rebuilt database the same schema and seeded regions as a
            // new one.
            onCreate(database);
        }
    }

    /**
     * ADD COLUMN leaves existing rows with a null address, which getLoginsList turns into an empty
     * string.
     */
    private void migrateDatabase3_4(SQLiteDatabase db) {
        // Миграция БД с версии 3 на версию 4: добавлена возможность хранить адрес ЛС
        db.execSQL("ALTER TABLE `" + TABLE_LOGINS + "` ADD COLUMN " + LOGINS_ADDRESS + " TEXT");
    }

    /**
     * Clears regions first so that running it on a non-empty table cannot collide on the region
     * primary key, then inserts eleven rows, with the kuban name under two keys.
     */
    private void fillRegionsTable(SQLiteDatabase database) {
        database.execSQL("DELETE FROM `regions`");
        // Пенза
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (58, \"" + DOMAIN_PENZA + "\")");
        // Ярославль
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (76, \"" + DOMAIN_YAR + "\")");
        // Воронеж
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (36, \"" + DOMAIN_VORONEZH + "\")");
        // Великий Новгород
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (53, \"" + DOMAIN_NOVGOROD + "\")");
        // Петрозаводск
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (10, \"" + DOMAIN_KARELIA + "\")");
        // Кубань
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (23, \"" + DOMAIN_KUBAN + "\")");
        // Кубань
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (93, \"" + DOMAIN_KUBAN + "\")");
        // Йошкар-ола
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (12, \"" + DOMAIN_MARIEL + "\")");
        // Нижний Новгород
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (52, \"" + DOMAIN_NINO + "\")");
        // Тула
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (71, \"" + DOMAIN_TULA + "\")");
        // Ростов
        database.execSQL("INSERT INTO `regions` (`" + REGIONS_REGION + "`,`" + REGIONS_NAME +"`) VALUES (61, \"" + DOMAIN_ROSTOV + "\")");
    }

    // Параметры общего назначения, не привязанные к лицевому счёту
    public String getGlobalParam(String name) {
        // Checked before any database access, so the result is an empty string even if a row under
        // this name exists.
        if(name.equals(GLOBAL_PARAM_LAST_PASSWORD)) {
            // Пароль больше не будем хранить
            return "";
        }
        // An empty string, not null, is returned for a missing name or any failure, so callers
        // cannot tell those cases apart from a stored empty value.
        String result = "";
        SQLiteDatabase db = this.getWritableDatabase();
        // The transaction is never marked successful; the method only reads, so the rollback at
        // endTransaction discards nothing.
        db.beginTransaction();
        try {
            // lower() on the column and toLowerCase on the argument make the match
            // case-insensitive, so a request for "Remember_Login" finds a row stored as
            // "remember_login".
            Cursor cur = db.query(TABLE_PARAMS, new String[]{PARAMS_PARAM_VALUE}, "lower(" + PARAMS_PARAM_NAME + ") = ?", new String[]{name.toLowerCase()}, null, null, null);
            if (cur.moveToFirst()) {
                result = cur.getString(0);
            }
            cur.close();
        } catch (Exception ex) {
            result = "";
        } finally {
            db.endTransaction();
        }
        return result;
    }

    public void removeGlobalParam(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // Matches the lower-cased name exactly, which finds rows written by setGlobalParam
            // because it stores names lower-cased; errors are swallowed and the transaction rolls
            // back.
            db.delete(TABLE_PARAMS, PARAMS_PARAM_NAME + "=?", new String[]{name.toLowerCase()});
            db.setTransactionSuccessful();
        } catch (Exception ex) {
        } finally {
            db.endTransaction();
        }
    }

    public Boolean hasGlobalParam(String name) {
        Boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // Compares the column without lower(), unlike getGlobalParam, so it depends on names
            // having been stored lower-cased.
            Cursor cur = db.rawQuery("SELECT count(*) FROM " + TABLE_PARAMS + " WHERE " + PARAMS_PARAM_NAME + " = ?", new String[]{name.toLowerCase()});
            if (cur.moveToFirst()) {
                result = cur.getInt(0) > 0;
            }
            cur.close();
        } catch (Exception ex) {
            result = false;
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Replaces a setting by delete-then-insert inside one transaction; a null value leaves the
     * name deleted, which is how a setting is cleared.
     */
    public void setGlobalParam(String name, String value) {
        if(name.equals(GLOBAL_PARAM_LAST_PASSWORD)) {
            // Пароль больше не будем хранить
            return;
        }
        // Serialises writers on this helper instance so two threads cannot interleave their delete
        // and insert for the same name.
        synchronized (this) {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                db.delete(TABLE_PARAMS, PARAMS_PARAM_NAME + "=?", new String[]{name.toLowerCase()});
                if (value == null) {
                    // Marked successful before the early return so the delete is committed; the
                    // finally block still ends the transaction.
                    db.setTransactionSuccessful();
                    return;
                }
                ContentValues cv = new ContentValues();
                cv.put(PARAMS_PARAM_NAME, name.toLowerCase());
                cv.put(PARAMS_PARAM_VALUE, value);
                db.insert(TABLE_PARAMS, null, cv);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns the generated id for an exact, case-sensitive account text, or null when no login
     * row has it; database exceptions pass to the caller.
     */
    public Integer getLsId(String ls) {
        Integer lsId = null;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cur = db.query(TABLE_LOGINS, new String[]{LOGINS_ID}, LOGINS_LS + " = ?", new String[]{ls}, null, null, null);
            if (cur.moveToFirst()) lsId = cur.getInt(0);
            cur.close();
        } finally {
            db.endTransaction();
        }
        return lsId;
    }

    /**
     * Upserts the login row: a new account gets first and last login set to now, while a known one
     * has ls, password, address and last login overwritten and keeps first_login_dt. getLsId runs
     * before the transaction begins, so the insert-or-update choice rests on that earlier lookup.
     */
    public void updateLsLoginDateTime(String ls, String password, String address) throws Exception {
        SQLiteDatabase db = this.getWritableDatabase();
        Integer lsId = getLsId(ls);
        ContentValues cv = new ContentValues();
        cv.put(LOGINS_LS, ls);
        cv.put(LOGINS_PASSWORD, password);
        cv.put(LOGINS_ADDRESS, address);
        cv.put(LOGINS_LAST_LOGIN_DT, dateToSQLite(new GregorianCalendar()));
        db.beginTransaction();
        try {
            if (lsId == null) { // Первый вход
                // first_login_dt is NOT NULL, so the insert path has to set it; the update path
                // omits it to keep the original value.
                cv.put(LOGINS_FIRST_LOGIN_DT, dateToSQLite(new GregorianCalendar()));
                db.insert(TABLE_LOGINS, null, cv);
            } else {
                db.update(TABLE_LOGINS, cv, LOGINS_ID + " = ?", new String[]{lsId.toString()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Formats in the calendar's own time zone and returns an empty string for null. Calendar.MONTH
     * is zero-based: index 2 prints as "03", and the < 9 test pads only indices 0 to 8, which
     * print as 1 to 9. The fixed width lets these strings sort as text in time order.
     */
    public static String dateToSQLite(Calendar value) {
        String result = "";
        if(value != null)
            result = value.get(Calendar.YEAR) + "-" + (value.get(Calendar.MONTH) < 9 ? "0" : "") + (value.get(Calendar.MONTH) + 1)
                    + "-" + (value.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + value.get(Calendar.DAY_OF_MONTH)
                    + " " + (value.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "") + value.get(Calendar.HOUR_OF_DAY)
                    + ":" + (value.get(Calendar.MINUTE) < 10 ? "0" : "") + value.get(Calendar.MINUTE)
                    + ":" + (value.get(Calendar.SECOND) < 10 ? "0" : "") + value.get(Calendar.SECOND);
        return result;
    }

    // Параметры по лицевому счёту
    public Boolean hasParam(Integer ls_id, String name) {
        // Counts rows for the id and the lower-cased name; a null ls_id makes toString throw
        // inside the try, which the catch turns into false.
        Boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cur = db.rawQuery("SELECT count(" + PARAMS_LS_LS_ID + ") FROM " + TABLE_PARAMS_LS + " WHERE " + PARAMS_LS_LS_ID + " = ? AND " + PARAMS_LS_PARAM_NAME + " = ?", new String[]{ls_id.toString(), name.toLowerCase()});
            if (cur.moveToFirst()) {
                result = cur.getInt(0) > 0;
            }
            cur.close();
        } catch (Exception ex) {
            result = false;
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Returns null when hasParam finds no row, so null means absent; a null id therefore gives
     * null too. The check runs in its own transaction before this read.
     */
    public String getParam(Integer ls_id, String name) {
        String result = null;
        if(!hasParam(ls_id, name)) return result;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cur = db.query(TABLE_PARAMS_LS, new String[]{PARAMS_LS_PARAM_VALUE}, PARAMS_LS_LS_ID + "=? AND " + PARAMS_LS_PARAM_NAME + "=?", new String[]{ls_id.toString(), name.toLowerCase()}, null, null, null);
            if (cur.moveToFirst()) {
                result = cur.getString(0);
            }
        } catch (Exception ex) {
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * CONFLICT_REPLACE turns the insert into an upsert on the (ls_id, param_name) key: an existing
     * pair is removed and re-inserted with the new value. No explicit transaction is opened, so
     * the call commits on its own.
     */
    public void setParam(Integer ls_id, String name, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(PARAMS_LS_LS_ID, ls_id);
        cv.put(PARAMS_LS_PARAM_NAME, name.toLowerCase());
        cv.put(PARAMS_LS_PARAM_VALUE, value);
        db.insertWithOnConflict(TABLE_PARAMS_LS, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteParam(Integer ls_id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // The name is matched as given, while setParam stores it lower-cased, so callers need
            // to pass the lower-case form to hit a row; Integer.toString unboxes ls_id, so null
            // throws.
            db.delete(TABLE_PARAMS_LS, PARAMS_LS_LS_ID + " = ? AND " + PARAMS_LS_PARAM_NAME + " = ?", new String[]{Integer.toString(ls_id), name});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Cache
    public boolean hasCacheId(String ls, String id) {
        // Runs on the readable database without a transaction; a count above zero means an entry
        // exists, even one whose data is null.
        Boolean result = false;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = db.rawQuery("SELECT count(" + CACHE_ID + ") FROM " + TABLE_CACHE + " WHERE " + CACHE_LS +" = ? AND " + CACHE_ID + " = ?", new String[]{ls, id});
        if (cur.moveToFirst()) {
            result = cur.getInt(0) > 0;
        }
        cur.close();
        return result;
    }

    /**
     * null stands both for no entry and for stored null data; the hasCacheId pre-check skips the
     * second query when no row exists.
     */
    public String getCache(String ls, String id) {
        String result = null;
        if(!hasCacheId(ls, id)) return result;
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            Cursor cur = db.query(TABLE_CACHE, new String[]{CACHE_DATA}, CACHE_LS + "=? AND " + CACHE_ID + "=?", new String[]{ls, id}, null, null, null);
            if (cur.moveToFirst()) {
                result = cur.getString(0);
            }
        } catch (Exception ex) {
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Upserts on (ls, id) through CONFLICT_REPLACE and stamps last_update with the current local
     * time, so every write refreshes the timestamp that getCacheLastUpdate reads.
     */
    public void setCache(String ls, String id, String data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(CACHE_LS, ls);
        cv.put(CACHE_ID, id);
        cv.put(CACHE_DATA, data);
        cv.put(CACHE_LAST_UPDATE, dateToSQLite(new GregorianCalendar()));
        db.insertWithOnConflict(TABLE_CACHE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Removes one entry; a missing entry is not an error, since delete then affects zero rows.
     */
    public void deleteCacheId(String ls, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_CACHE, CACHE_LS + "=? AND " + CACHE_ID + "=?", new String[]{ls, id});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearAllCache() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // An empty where clause adds no WHERE, so every cache row of every account is removed.
            db.delete(TABLE_CACHE, "", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteCacheForLs(String ls) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // Removes all entries under one account text, whatever their id.
            db.delete(TABLE_CACHE, CACHE_LS + "=?", new String[]{ls});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the raw last_update text, or null when there is no entry.
     */
    public String getCacheLastUpdateAsString(String ls, String id) {
        String result = null;
        if(!hasCacheId(ls, id)) return result;
        SQLiteDatabase db = this.getReadableDatabase();
        db.beginTransaction();
        try {
            Cursor cur = db.query(TABLE_CACHE, new String[]{CACHE_LAST_UPDATE}, CACHE_LS + "=? AND " + CACHE_ID + "=?", new String[]{ls, id}, null, null, null);
            if (cur.moveToFirst()) {
                result = cur.getString(0);
            }
        } catch (Exception ex) {
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Inverse of dateToSQLite, returning null for null, empty or unmatched text. find() accepts
     * the pattern anywhere in the string, so trailing text such as fractional seconds is ignored.
     */
    public static Calendar dateFromSQLite(String value) {
        Calendar result = null;
        if(value == null || value.length() == 0) return result;
        Matcher matcher = dateTimePattern.matcher(value);
        if(matcher.find()) {
            // getInstance starts from the current time in the default zone, and every field down
            // to milliseconds is then overwritten; the month group minus one restores Calendar's
            // zero-based index, so "03" becomes 2.
            result = GregorianCalendar.getInstance();
            result.set(Calendar.YEAR,Integer.parseInt(matcher.group(1)));
            result.set(Calendar.MONTH,Integer.parseInt(matcher.group(2)) - 1);
            result.set(Calendar.DAY_OF_MONTH,Integer.parseInt(matcher.group(3)));
            result.set(Calendar.HOUR_OF_DAY,Integer.parseInt(matcher.group(4)));
            result.set(Calendar.MINUTE,Integer.parseInt(matcher.group(5)));
            result.set(Calendar.SECOND,Integer.parseInt(matcher.group(6)));
            result.set(Calendar.MILLISECOND, 0);
        }
        return result;
    }

    public Calendar getCacheLastUpdate(String ls, String id) {
        // Returns null when the entry is missing or its stored text does not match the pattern.
        return DBHelper.dateFromSQLite(getCacheLastUpdateAsString(ls, id));
    }

    // Memory volume info
    public static boolean externalMemoryAvailable() {
        // True only for the MEDIA_MOUNTED state; a read-only mount or any other state counts as
        // unavailable.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Multiplies the available block count by the block size in long arithmetic before formatting;
     * available blocks are those usable by apps, which can be fewer than the free ones.
     */
    public static String getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return formatSize(availableBlocks * blockSize);
    }

    /**
     * Same steps as above but counts all blocks, giving the volume's total size.
     */
    public static String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return formatSize(totalBlocks * blockSize);
    }

    /**
     * When external storage is not mounted, a message text is returned in place of a size, so
     * callers cannot parse the result as a number in that case.
     */
    public static String getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return formatSize(availableBlocks * blockSize);
        } else {
            return "Внешняя память отсутствует";
        }
    }

    public static String getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return formatSize(totalBlocks * blockSize);
        } else {
            return "Внешняя память отсутствует";
        }
    }

    /**
     * Divides by 1024 at most twice with integer truncation, so output stops at MB and drops
     * fractions, then puts commas between digit groups. For 5,000,000,000 bytes: /1024 gives
     * 4882812 KB, /1024 gives 4768 MB, printed "4,768MB"; 500 bytes stays "500" with no suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;

        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // Starts three digits from the right and steps left; the > 0 test keeps a comma from going
        // in front of the first digit, so length 6 gives offsets 3 then 0 and "123456" becomes
        // "123,456".
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    public List<DBLogins> getLoginsList() {
        // Newest login first, because zero-padded dateToSQLite text sorts in the same order as the
        // times it encodes.
        return getLoginsList("last_login_dt DESC");
    }

    /**
     * Reads every login row in the given SQL order, or in table order when order is empty. Any
     * exception, including a null order, is logged and an empty list returned, dropping rows
     * already read.
     */
    public List<DBLogins> getLoginsList(String order) {
        List<DBLogins> result = new LinkedList<>();
        // Выбираем ЛС в заданном порядке и извлекаем данные
        try {
            Cursor cursor = this.getReadableDatabase()
                    .rawQuery(!order.isEmpty() ? "SELECT * FROM logins ORDER BY " + order : "SELECT * FROM logins", null);
            if (cursor.moveToFirst()) {
                do {
                    // getColumnIndex finds columns by name, so SELECT * column order does not
                    // matter; null password or address becomes an empty string, as rows kept from
                    // the version-3 migration have no address.
                    String password = cursor.getString(cursor.getColumnIndex("password"));
                    String address = cursor.getString(cursor.getColumnIndex("address"));
                    DBLogins login = new DBLogins(
                            cursor.getInt(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("ls")),
                            password == null ? "" : password,
                            address == null ? "" : address,
                            cursor.getString(cursor.getColumnIndex("first_login_dt")),
                            cursor.getString(cursor.getColumnIndex("last_login_dt"))
                    );
                    result.add(login);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e(this.getClass().getName(), "getLoginsList: " + ex);
            return new LinkedList<>();
        }
        return result;
    }

    public void deleteLogin(String ls) {
        // Deletes by exact account text outside any transaction; rows in other tables keyed by the
        // login id or account text are not touched.
        getWritableDatabase().delete(TABLE_LOGINS, LOGINS_LS + " = ?", new String[]{ls});
    }

    /**
     * Returns 0 both for an empty table and after any error, which is logged.
     */
    public int getLoginsListCount() {
        int result = 0;
        try {
            Cursor cursor = this.getReadableDatabase().rawQuery("SELECT count(*) FROM logins", null);
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception ex) {
            Log.e(this.getClass().getName(), "getLoginsListCount: " + ex);
            result = 0;
        }
        return result;
    }
}
