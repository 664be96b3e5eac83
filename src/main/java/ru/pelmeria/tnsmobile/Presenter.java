/*
 * Abstract base presenter for the account screens, tied to MainActivity. It keeps the screen it
 * owns and can open that screen from its generic type argument. It also forwards login data and
 * string cache access to the activity's TnsAPI. checkCacheForUpdate decides whether a cached value
 * older than CACHE_LIFETIME_MINUTES must be reloaded.
 */
package ru.pelmeria.tnsmobile;

import android.os.Bundle;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Calendar;

import androidx.fragment.app.Fragment;

import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Rest.LoginServerData;

/**
 * Презентер экранов ЛС: данные входа и кэш ответов сервера
 */
public abstract class Presenter<F> extends BasePresenter<F, MainActivity> {
    // сколько минут кэш считается свежим
    public static final int CACHE_LIFETIME_MINUTES = 10;

    // главный экран презентера (F)
    private F mainFragment;

    public Presenter(MainActivity activity, Bundle savedState, F fragment) {
        super(activity, savedState, fragment);
        this.mainFragment = fragment;
    }

    public Presenter(MainActivity activity, Bundle savedState) {
        // No main fragment yet; openMainFragment or setMainFragment fills it in later.
        this(activity, savedState, null);
    }

    public F getMainFragment() {
        return mainFragment;
    }

    public void setMainFragment(F mainFragment) {
        this.mainFragment = mainFragment;
    }

    /**
     * Открывает главный экран презентера: класс F из объявления наследника (Presenter<ЭкранF>)
     */
    @SuppressWarnings("unchecked")
    public void openMainFragment() {
        // Reads F from the direct superclass of the runtime class, as in class X extends
        // Presenter<XFragment>. A deeper subclass, or an argument that is not a concrete class,
        // opens nothing, and the main fragment stays unchanged.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class)
            setMainFragment((F) openFragment((Class<? extends Fragment>) ((ParameterizedType) type).getActualTypeArguments()[0]));
    }

    public LoginServerData getLoginServerData() {
        return getActivity().getTnsApi().getLoginServerData();
    }

    /**
     * The cache methods pass the key unchanged to TnsAPI and let its NotAuthException through to
     * the caller.
     */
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
    public static boolean checkCacheForUpdate(Calendar lastUpdate, Calendar now) {
        // Nothing cached yet counts as stale.
        if (lastUpdate == null)
            return true;
        // Cloned so that adding minutes leaves the caller's lastUpdate unchanged. For example, an
        // update at 12:00 expires at 12:10. At 12:10 exactly, now is not after the expiry, so the
        // cache is fresh; one second later it is stale.
        Calendar expires = (Calendar) lastUpdate.clone();
        expires.add(Calendar.MINUTE, CACHE_LIFETIME_MINUTES);
        return now.after(expires);
    }
}
