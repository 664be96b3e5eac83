/*
 * Base for the password-restore and change-email screens. It creates a RestorePresenter when none
 * was set, and it keeps a locked-input flag that subclasses build on. It also shows an error
 * dialog with a close button.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore;

import android.os.Bundle;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.TnsDialog;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Основа экранов восстановления пароля и смены email: блокировка ввода на время запроса, диалог ошибки
 */
public abstract class RestoreEmailBaseFragment extends TnsFragment<RestorePresenter> {
    /**
     * Only a flag here. Subclasses override lockInput and unlockInput to disable their own views
     * and call super.
     */
    private boolean lockedInput = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getPresenter() == null)
            setPresenter(new RestorePresenter((TnsActivity) requireActivity()));
    }

    public void lockInput() {
        lockedInput = true;
    }

    public void unlockInput() {
        lockedInput = false;
    }

    public boolean isLockedInput() {
        return lockedInput;
    }

    public void showErrorDialog(String header, String message) {
        // Skipped when the fragment is detached, because the dialog needs an activity.
        if (getActivity() == null) return;
        new TnsDialog(getActivity(), header, message)
                .setDialogType(TnsDialog.DialogTypes.dtError)
                .removeTextImportant()
                .setNegativeButtonText(getString(R.string.ButtonClose))
                .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
                .show();
    }
}
