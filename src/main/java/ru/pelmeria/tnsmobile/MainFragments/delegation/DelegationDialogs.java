/*
 * Keeps the state of the "remove account from list" confirmation and carries it across screen
 * recreation as a Parcelable. Only the card, the dialog type and the showing flag go into the
 * parcel. The activity and the live dialog are not saved, so setActivity must be called again
 * after recreation. confirmRemoveLS shows the dialog and wraps the caller's callback. restore
 * shows it again only if it was open when the state was saved. The showing flag is set when the
 * dialog appears and cleared by either button.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation;

import android.os.Parcel;
import android.os.Parcelable;

import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.Procedure;
import ru.pelmeria.tnsmobile.addons.TnsDialog;

/**
 * Диалоги экрана "Мои лицевые счета"; переживают поворот экрана (Parcelable)
 */
public class DelegationDialogs implements Parcelable {
    public static final int DIALOG_STOP_DELEGATION = 0;
    public static final int DIALOG_REMOVE_LS = 1;

    public enum AfterDialogButtons {positiveButton, negativeButton}

    /**
     * Callback given the pressed button and the object the dialog was about; here that object is
     * the card.
     */
    public interface IAfterDialog {
        void execute(AfterDialogButtons buttons, Object objectParam);
    }

    /**
     * Ответ на диалог: result - подтверждено, card - ЛС, о котором спрашивали
     */
    public static class AfterDialog {
        public final boolean result;
        public final DelegateLsCard card;

        public AfterDialog(boolean result, DelegateLsCard card) {
            this.result = result;
            this.card = card;
        }
    }

    /**
     * Not parcelled; must be set before confirmRemoveLS or restore, because show uses it for
     * strings and to build the dialog.
     */
    private MainActivity activity;
    private DelegateLsCard card;
    private int dialogType = DIALOG_REMOVE_LS;
    /**
     * Not parcelled; only the showing flag survives, and restore uses it to rebuild the dialog.
     */
    private TnsDialog dialog;
    private boolean showing;

    public DelegationDialogs() {
    }

    /**
     * The read order must match writeToParcel exactly: card, then type, then the showing byte.
     */
    protected DelegationDialogs(Parcel in) {
        card = in.readParcelable(DelegateLsCard.class.getClassLoader());
        dialogType = in.readInt();
        showing = in.readByte() == 1;
    }

    public static final Creator<DelegationDialogs> CREATOR = new Creator<DelegationDialogs>() {
        @Override
        public DelegationDialogs createFromParcel(Parcel in) {
            return new DelegationDialogs(in);
        }

        @Override
        public DelegationDialogs[] newArray(int size) {
            return new DelegationDialogs[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(card, flags);
        dest.writeInt(dialogType);
        // The boolean is stored as one byte, 1 for true and 0 for false, and read back by
        // comparing with 1.
        dest.writeByte((byte) (showing ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public void setCard(DelegateLsCard card) {
        this.card = card;
    }

    public DelegateLsCard getCard() {
        return card;
    }

    public int getDialogType() {
        return dialogType;
    }

    /**
     * Подтверждение удаления ЛС из списка
     */
    public void confirmRemoveLS(Procedure<AfterDialog> action, DelegationFragment fragment) {
        // Precondition: setCard must already have been called, because show dereferences card.
        dialogType = DIALOG_REMOVE_LS;
        // Adapts the generic callback to AfterDialog: result is true only for the positive button,
        // and objectParam is cast back to the card.
        show((buttons, objectParam) -> action.execute(new AfterDialog(buttons == AfterDialogButtons.positiveButton, (DelegateLsCard) objectParam)));
    }

    /**
     * Диалог, открытый до пересоздания экрана, показывается снова
     */
    public void restore(IAfterDialog afterDialog, DelegationFragment fragment) {
        // If the dialog was closed, or no card was saved, nothing is shown.
        if (showing && card != null)
            show(afterDialog);
    }

    private void show(IAfterDialog afterDialog) {
        // Dismisses any earlier dialog first so two dialogs never stack.
        dismissDialogs();
        // Uses the alias when it is non-null and non-empty; otherwise formats the account number,
        // e.g. a card with no alias shows MainPage_ls filled with its slave_ls.
        String alias = card.getAlias() != null && !card.getAlias().isEmpty() ? card.getAlias() : activity.getString(R.string.MainPage_ls, card.getSlave_ls());
        dialog = new TnsDialog(activity)
                .setDialogType(TnsDialog.DialogTypes.dtQuestionWithLS)
                .setHeader(activity.getString(R.string.DelegationDialogs_remove_ls_header))
                .setLsAlias(alias)
                .setLs(card.getSlave_ls())
                .setPositiveButtonText(activity.getString(R.string.DelegationDialogs_remove_ls_positive))
                .setNegativeButtonText(activity.getString(R.string.DelegationFragmentStopDelegationNegativeButtonText))
                .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
                .setPositiveOnClickListener((d, which) -> {
                    // The flag is cleared before the callback so a later restore will not reopen
                    // an already answered dialog.
                    showing = false;
                    afterDialog.execute(AfterDialogButtons.positiveButton, card);
                })
                .setNegativeOnClickListener((d, which) -> showing = false);
        dialog.show();
        // Set after show, so a dialog that is reopened during restore is marked open again.
        showing = true;
    }

    public void dismissDialogs() {
        if (dialog != null)
            dialog.dismiss();
    }
}
