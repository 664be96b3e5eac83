package ru.pelmeria.tnsmobile;

import android.os.Bundle;

import java.util.Calendar;

import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Rest.LoginServerData;

/**
 * Презентер экранов ЛС: данные входа и кэш ответов сервера
 */
public abstract class Presenter<F> extends BasePresenter<F, MainActivity> {
    // сколько минут кэш считается свежим
    public static final int CACHE_LIFETIME_MINUTES = 10;

    public Presenter(MainActivity activity, Bundle savedState, F fragment) {
        super(activity, savedState, fragment);
    }

    public Presenter(MainActivity activity, Bundle savedState) {
        this(activity, savedState, null);
    }

    public LoginServerData getLoginServerData() {
        return getActivity().getTnsApi().getLoginServerData();
    }

    public boolean hasCacheId(String key) throws NotAuthException {
        return getActivity().getTnsApi().hasCacheId(key);
    }

    public String getCache(String key) throws NotAuthException {
        return getActivity().getTnsApi().getCache(key);
    }

    public void setCache(String key, String value) throws NotAuthException {
        getActivity().getTnsApi().setCache(key, value);
    }

    public Calendar getCacheLastUpdate(String key) throws NotAuthException {
        return getActivity().getTnsApi().getCacheLastUpdate(key);
    }

    public void deleteCacheId(String key) throws NotAuthException {
        getActivity().getTnsApi().deleteCacheId(key);
    }

    /**
     * @return true - кэш устарел, нужно загрузить данные с сервера
     */
    public boolean checkCacheForUpdate(Calendar lastUpdate, Calendar now) {
        if (lastUpdate == null)
            return true;
        Calendar expires = (Calendar) lastUpdate.clone();
        expires.add(Calendar.MINUTE, CACHE_LIFETIME_MINUTES);
        return now.after(expires);
    }
}
