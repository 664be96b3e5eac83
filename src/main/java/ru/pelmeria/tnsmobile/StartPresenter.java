package ru.pelmeria.tnsmobile;

import android.os.Bundle;

/**
 * Презентер экранов до входа в ЛС
 */
public abstract class StartPresenter<F> extends BasePresenter<F, StartActivity> {
    public StartPresenter(StartActivity activity, Bundle savedState, F fragment) {
        super(activity, savedState, fragment);
    }
}
