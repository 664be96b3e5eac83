/*
 * The base for screen presenters. It keeps the hosting activity and the fragment it drives, and it
 * routes every openFragment overload to the activity. The shorter overloads fill in defaults
 * (adding to the back stack and passing this presenter) and then call the next overload. It also
 * checks server answers for the outdated-app error and shows the server's message as a toast.
 */
package ru.pelmeria.tnsmobile;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ru.pelmeria.tnsapi.Model.SimpleServerData;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Презентер экрана: держит активность и открывает через неё фрагменты
 */
public abstract class BasePresenter<F, A extends TnsActivity> implements IPresenter {
    // ошибка сервера: версия приложения устарела
    public static final int ERROR_UPDATE_APP = 534;

    private final A activity;
    // фрагмент, которым управляет презентер
    private F mainFragment;

    public BasePresenter(A activity, Bundle savedState, F fragment) {
        this.activity = activity;
        this.mainFragment = fragment;
    }

    public A getActivity() {
        return activity;
    }

    public F getMainFragment() {
        return mainFragment;
    }

    public void setMainFragment(F mainFragment) {
        this.mainFragment = mainFragment;
    }

    public TnsFragment getCurrentFragment() {
        return activity.getCurrentFragment();
    }

    /**
     * @return true - активность обрабатывает "назад" как обычно
     */
    public boolean beforeOnBackPressed() {
        // Returning true keeps the activity's normal back handling for every presenter that does
        // not override this method.
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public Fragment openFragment(Class<? extends Fragment> fragmentClass) {
        return openFragment(fragmentClass, true);
    }

    public Fragment openFragment(Class<? extends Fragment> fragmentClass, boolean addToBackStack) {
        // Passes this presenter along. For example, openFragment(X.class) reaches the activity as
        // (X, this, true), so the new fragment shares this presenter.
        return openFragment(fragmentClass, this, addToBackStack);
    }

    public Fragment openFragment(Class<? extends Fragment> fragmentClass, BasePresenter presenter) {
        return openFragment(fragmentClass, presenter, true);
    }

    public Fragment openFragment(Class<? extends Fragment> fragmentClass, BasePresenter presenter, boolean addToBackStack) {
        return activity.openFragment(fragmentClass, presenter, addToBackStack);
    }

    public TnsFragment openFragment(Class<? extends TnsFragment> fragmentClass, BasePresenter presenter, boolean addToBackStack, boolean replace) {
        // This overload fixes animate to true and the creator to null, then casts the activity's
        // result to TnsFragment, which the class bound on fragmentClass expects.
        return (TnsFragment) activity.openFragment(fragmentClass, presenter, addToBackStack, replace, true, null);
    }

    public Fragment openFragment(Class<? extends Fragment> fragmentClass, BasePresenter presenter, boolean addToBackStack,
                                 boolean replace, boolean animate, TnsActivity.Creator creator) {
        return activity.openFragment(fragmentClass, presenter, addToBackStack, replace, animate, creator);
    }

    /**
     * Проверка на устаревшую версию приложения
     *
     * @return true - версия устарела, сообщение сервера показано
     */
    public boolean checkErrorUpdateApp(SimpleServerData data) {
        // For a null answer or any other error code, it returns false without a toast, so callers
        // go on with their own handling. Only error 534 shows the server message and returns true.
        if (data == null || data.getError() != ERROR_UPDATE_APP)
            return false;
        Toast.makeText(activity, data.getErrorMessage(), Toast.LENGTH_LONG).show();
        return true;
    }
}
