/*
 * Shared base for the options screens. It keeps the MainActivity from onAttach, and in onStart
 * resets the activity toolbar to its default form and titles it with the string id each subclass
 * supplies through getFragmentTitleId. showDialog and showAlert give the screens and their
 * presenter two ways to show messages.
 */
package ru.pelmeria.tnsmobile.MainFragments.options;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.TnsDialog;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Экран настроек: заголовок панели, сообщения
 */
public abstract class OptionsBaseFragment extends TnsFragment<OptionsPresenter> {
    protected MainActivity activity;
    protected Toolbar toolbar;
    protected ActionBar actionBar;

    abstract int getFragmentTitleId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other host throws ClassCastException here.
        activity = (MainActivity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.initDefaultToolbar();
        toolbar = activity.getToolbar();
        actionBar = activity.getSupportActionBar();
        actionBar.setTitle(getFragmentTitleId());
    }

    public void showDialog(String header, String message, boolean cancelable) {
        activity.showMessageDialog(header, message, cancelable);
    }

    public void showAlert(String header, String message) {
        // Error-styled dialog whose only button is a close button.
        new TnsDialog(activity, header, message)
                .setDialogType(TnsDialog.DialogTypes.dtError)
                .setNegativeButtonText(getString(R.string.ButtonClose))
                .show();
    }
}
