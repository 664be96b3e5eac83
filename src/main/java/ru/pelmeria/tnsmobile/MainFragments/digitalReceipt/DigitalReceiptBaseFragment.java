/*
 * Base fragment for the digital-receipt screens: it builds the receipt dialogs, shows them, and
 * rebuilds them after the fragment is recreated, blocking input while one is open.
 * setDialogShowing also calls setLockInput, which turns the fragment's root view on or off, so the
 * two flags usually move together. Dialogs kept in alertDialog carry a tag. onSaveInstanceState
 * writes that tag, the flags and the email to the Bundle, and onViewCreated reads them back to
 * rebuild the matching dialog. onStop dismisses the tracked window and onStart shows it again,
 * while TnsDialog popups are shown once and never restored.
 */
package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.yandex.metrica.YandexMetrica;

import java.util.List;

import ru.pelmeria.tnsapi.Model.EmailModel;
import ru.pelmeria.tnsmobile.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.TnsDialog;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Subclasses get the dialog helpers and the lifecycle handling below.
 */
abstract public class DigitalReceiptBaseFragment extends TnsFragment<DigitalReceiptPresenter> {
    /**
     * These tags are saved under PARAM_DIALOG_TAG, and onViewCreated matches them to choose which
     * dialog to rebuild.
     */
    public static final String DIGITAL_RECEIPT_CONNECT_ALERT_DIALOG_TAG = "DIGITAL_RECEIPT_CONNECT_ALERT_DIALOG_TAG";
    public static final String DIGITAL_RECEIPT_DISCONNECT_ALERT_DIALOG_TAG = "DIGITAL_RECEIPT_DISCONNECT_ALERT_DIALOG_TAG";
    public static final String DIGITAL_RECEIPT_ALERT_DIALOG_SEND_EMAIL_TAG = "DIGITAL_RECEIPT_ALERT_DIALOG_SEND_EMAIL_TAG";
    public static final String DIGITAL_RECEIPT_ALERT_DIALOG_EMAIL_CONNECTED_TAG = "DIGITAL_RECEIPT_ALERT_DIALOG_EMAIL_CONNECTED_TAG";
    /**
     * Bundle keys; only onSaveInstanceState and onViewCreated in this class read or write them.
     */
    private static final String PARAM_DIALOG_TAG = "PARAM_DIALOG_TAG";
    private static final String PARAM_DIALOG_SHOWING = "PARAM_DIALOG_SHOWING";
    private static final String PARAM_LOCK_INPUT = "PARAM_LOCK_INPUT";
    private static final String PARAM_DIALOG_EMAIL = "PARAM_DIALOG_EMAIL";
    /**
     * Set to true once a tracked dialog is shown, and back to false by its button handlers or
     * closeAlertDialog; it is saved across recreation.
     */
    private boolean dialogShowing = false;
    /**
     * Holds only dialogs built by showDialogSendEmail or showConnectionAlertDialog. The TnsDialog
     * methods use local variables of the same name that shadow this field.
     */
    protected DigitalReceiptAlertDialog alertDialog;
    private Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * Set only when onViewCreated restores from a Bundle; it makes onResume apply the lock again.
     */
    private boolean isSavedState = false;
    boolean lockInput = false;
    /**
     * Kept so the send-email dialog can be rebuilt with the same address after recreation.
     */
    private String dialogSendEmail;


    @Override
    public void onStop() {
        // dismiss does not touch dialogShowing, so onStart can show the same dialog object again.
        if (alertDialog != null)
            alertDialog.getAlertDialog().dismiss();
        super.onStop();
    }

    //диалог-уведомление об уже подключенном DR по email
    public void showEmailSentFromEntrance(String email){
        // Local and untracked, so this dialog is not restored after recreation and leaves
        // dialogShowing unchanged.
        TnsDialog alertDialog = new TnsDialog(getActivity());
        alertDialog
                .setDialogType(TnsDialog.DialogTypes.dtInfo)
                .setHeaderImage(R.drawable.img_dig_receipt_dlg)
                .setPositiveButtonText(getString(R.string.DigitalReceiptBaseFragment_close))
                .setHeader(getString(R.string.DigitalReceiptBaseFragment_digital_receipt_connected_header))
                .setSpannedMessage(getString(R.string.DigitalReceiptBaseFragment_digital_receipt_connected_text, email))
                .setShowNegativeButton(false)
                .setShowPositiveButton(true)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                //на кнопку закрывает окно и выходит в главное меню
                .setPositiveOnClickListener((dialog, which) -> {
                    // The only button sends the user to the main page through the presenter's
                    // activity.
                    getPresenter().getActivity().openMainPageFragment();
                })
                .show();
    }

    //диалог-уведомление об отправке письма с ссылкой на DR на почту абонента
    protected void showDialogSendEmail(String email)
    {
        // The email is stored before the context check, so onSaveInstanceState still saves it even
        // if no dialog gets built.
        dialogSendEmail = email;
        // With no context nothing is shown, and dialogShowing keeps its previous value.
        if(getContext()==null)
            return;
        try {
            MainActivity activity = (MainActivity) getActivity();
            activity.removeErrorLayout();
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_layout, null);

            ImageView header2 = (ImageView) layout.findViewById(R.id.dialog_layout_header);
            TextView title = (TextView) layout.findViewById(R.id.dialog_layout_title);
            TextView text = (TextView) layout.findViewById(R.id.dialog_layout_text);
            TextView text_important = (TextView) layout.findViewById(R.id.dialog_layout_text_important);
            // The important-text line is only used by the connection dialogs, so it is hidden
            // here.
            text_important.setVisibility(View.GONE);

            header2.setImageResource(R.drawable.img_dig_receipt_dlg);

            title.setText(getString(R.string.Digital_receipt_connection_page_alert_title));
            // The email fills the string resource's format argument, and the result is rendered as
            // HTML.
            text.setText(Html.fromHtml(getString(R.string.Digital_receipt_connection_page_alert_text, email)));

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
            builder.setView(layout);
            // If no packages come back, the dialog gets no positive button and the negative button
            // is the only way out.
            List emailPackages = activity.getEmailPackages(email);
            if (!emailPackages.isEmpty()) {
                builder.setPositiveButton(getString(R.string.open_email_client), (dialog, which) -> {
                    try {
                        activity.showEmailIntent(emailPackages);
                        // The finally clears the flags even if the intent or the navigation
                        // throws. setDialogShowing(false) already unlocks input, so the
                        // setLockInput(false) after it repeats that work.
                        getPresenter().openNuzhnijFragment();
                    } finally {
                        setDialogShowing(false);
                        setLockInput(false);
                    }
                });
            }

            builder.setNegativeButton(getString(R.string.Digital_receipt_connection_page_alert_negative_button), (dialog, which) -> {
                try {
                    // Same cleanup as the positive button, but it only navigates and does not open
                    // a mail client.
                    getPresenter().openNuzhnijFragment();
                } finally {
                    setDialogShowing(false);
                    setLockInput(false);
                }
            });

            //Создаем объект диалога
            alertDialog = new DigitalReceiptAlertDialog(builder.create(), DIGITAL_RECEIPT_ALERT_DIALOG_SEND_EMAIL_TAG);
            // Colors are set in the show listener because AlertDialog.getButton returns null until
            // the dialog has been shown.
            alertDialog.getAlertDialog().setOnShowListener(dialogInterface -> {
                alertDialog.getAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorTextBlackMedium));
                alertDialog.getAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorTextGreen));
            });

            // The dialog cannot be cancelled, so only the button handlers close it, and they reset
            // dialogShowing and the lock.
            alertDialog.getAlertDialog().setCancelable(false);
            alertDialog.getAlertDialog().setCanceledOnTouchOutside(false);
            alertDialog.getAlertDialog().show();

            try {

                // The resize runs after show. If it fails, the error is only logged and the dialog
                // keeps its default width.
                Rect windowFrame = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);

                //Устанавливаем размер выводного окна
                alertDialog.getAlertDialog().getWindow().setLayout((int) (windowFrame.width() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);

            } catch (Exception e) {
                Log.d("resize alertDialog", "ConnectionDigitalReceipt: " + e.getMessage());
            }

            // Marking the dialog as showing here also locks input.
            setDialogShowing(true);
        } catch ( IllegalStateException e ){
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        } catch (Exception e){
            try {
                e.printStackTrace();
                ((MainActivity)getActivity()).createErrorLayout(e);
                YandexMetrica.reportUnhandledException(new TnsMetrikaException(
                        "LOG ошибки :\n LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs()+"\n", e));
            } catch (Exception e1){
                e.printStackTrace();
                YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки в исключении :\n", e1));
            }
        }
    }

    //диалог-уведомление об отправке ссылки отключения DR на почту абонента
    protected void showDialogDisconnectSendEmail(String email)
    {
        // Unlike showDialogSendEmail, there is no context check. The dialog is not tracked, so the
        // flags and the lock stay as they were.
        MainActivity activity = (MainActivity) getActivity();
        List emailPackages = activity.getEmailPackages(email);
        TnsDialog alertDialog = new TnsDialog(getActivity());
        alertDialog
                .setDialogType(TnsDialog.DialogTypes.dtInfo)
                .setHeaderImage(R.drawable.send_email_dialog_alert)
                .setHeader(getActivity().getString(R.string.DigitalReceiptDisconnectEmailFragment_send_url_head))
                .setSpannedMessage(getActivity().getString(R.string.DigitalReceiptDisconnectEmailFragment_send_url_body, email))
                .setNegativeButtonText(getActivity().getString(R.string.ButtonClose))
                .setNegativeButtonColorRes(R.color.colorTextBlackDisable)
                .setShowNegativeButton(true)
                .setShowPositiveButton(true)
                .setPositiveButtonText(getActivity().getString(R.string.open_email_client))
                .setPositiveOnClickListener((dialog, which) -> {
                    //Открытие почтовика
                    activity.showEmailIntent(emailPackages);
                }).show();
    }

    //диалог об ошибке
    protected void showErrorDialog(){
        // Error popup with fixed text and a single close button. It is untracked and is not
        // restored.
        TnsDialog alertDialog = new TnsDialog(getActivity());
        alertDialog
                .setDialogType(TnsDialog.DialogTypes.dtError)
                .setHeader("Ошибка")
                .setSpannedMessage("Что-то пошло не так. Повторите попытку позже.")
                .setNegativeButtonText(getActivity().getString(R.string.ButtonClose))
                .setNegativeButtonColorRes(R.color.colorTextGreen)
                .setShowNegativeButton(true)
                .setShowPositiveButton(false)
                .show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().getEmailModel();
        // The presenter's email model is saved as a Parcelable under the same key that
        // onViewCreated reads.
        outState.putParcelable("email_model_tag", getPresenter().getEmailModel());
        Log.d("alertDialog", "onSaveInstanceState: Dialog tag = " + (alertDialog == null ? "alertDialog = null" : alertDialog.getTag()) + "; dialogSendEmail = " + dialogSendEmail);
        outState.putBoolean(PARAM_DIALOG_SHOWING, dialogShowing);

        if (alertDialog != null) {
            // A tag is written only while a dialog object exists. After closeAlertDialog sets the
            // field to null, no tag is saved and nothing is rebuilt.
            outState.putString(PARAM_DIALOG_TAG, alertDialog.getTag());
        }
        outState.putBoolean(PARAM_LOCK_INPUT, lockInput);
        // The email is always written, even when it is null.
        outState.putString(PARAM_DIALOG_EMAIL, dialogSendEmail);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity activity = (MainActivity) getActivity();
        // The toolbar is set up again on every view creation, and the references are cached for
        // getToolbar and getActionBar.
        activity.initDefaultToolbar();
        toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);
        activity.setSupportActionBar(toolbar);
        actionBar = activity.getSupportActionBar();

        if (savedInstanceState != null) {
            // The email model is restored before the dialogs are replayed, so the presenter
            // already has its data when they are rebuilt.
            getPresenter().setEmailModel((EmailModel) savedInstanceState.getParcelable("email_model_tag"));
        }

        if (savedInstanceState != null) {
            try {
                isSavedState = true;
                lockInput = savedInstanceState.getBoolean(PARAM_LOCK_INPUT);
                // setDialogShowing also writes lockInput, so after this line lockInput equals the
                // restored showing flag, not the value read just above.
                setDialogShowing(savedInstanceState.getBoolean(PARAM_DIALOG_SHOWING));
                if (isDialogShowing()) {
                    String tag = savedInstanceState.getString(PARAM_DIALOG_TAG);
                    if (tag != null) {
                        // Unknown tags fall through. For the connect tag nothing is rebuilt,
                        // dialogShowing stays true and input stays locked.
                        switch (tag) {
                            case DIGITAL_RECEIPT_ALERT_DIALOG_SEND_EMAIL_TAG:
                                dialogSendEmail = savedInstanceState.getString(PARAM_DIALOG_EMAIL);
                                // The dialog is rebuilt with the saved address, which also marks
                                // it showing and stores the address again.
                                showDialogSendEmail(dialogSendEmail);
                                break;
                            case DIGITAL_RECEIPT_CONNECT_ALERT_DIALOG_TAG:
                                break;
                            case DIGITAL_RECEIPT_DISCONNECT_ALERT_DIALOG_TAG:
                                // A new dialog object with new listeners takes the place of the
                                // one lost at recreation.
                                showDisconnectAlertDialog();
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                // Restore failures are logged and reported as errors, not rethrown, so the view
                // still comes up.
                Log.e("DigitalReceiptBase...", "onViewCreated: ", e);
                YandexMetrica.reportError(
                        "LOG ошибки :\n LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs()+"\n", e);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSavedState) {
            //Устанавливаем блокировку еще раз, если это было началом
            setLockInput(lockInput);
        }
    }

    public boolean isLockInput() {
        return lockInput;
    }

    public void setLockInput(boolean lockInput) {
        this.lockInput = lockInput;
        // Without a view only the flag changes. With one, the root view is disabled while the lock
        // is on.
        if (getView() != null)
            getView().setEnabled(!lockInput);
    }

    /**
     * Both connection-dialog buttons end up here, and the button index is ignored. The button
     * itself closes the dialog.
     */
    void onDialogClick(DigitalReceiptAlertDialog dialog, int which) {
        setDialogShowing(false);
    }

    void showConnectionAlertDialog(String tag, int title, int text, int text_important) {
        // Input is locked before the dialog is built. The lambdas read the field only when
        // clicked, so they get the dialog assigned by this statement.
        setLockInput(true);
        alertDialog = showConnectionAlertDialog((TnsActivity) getActivity(),
                tag,
                title, text, text_important,
                (dialog, which) -> onDialogClick(alertDialog, which),
                (dialog, which) -> onDialogClick(alertDialog, which));
        // This also sets the lock again, which keeps input locked while the dialog is open.
        setDialogShowing(true);

    }

    //Универсальный метод вывода диалога подключения или отключения
    public static DigitalReceiptAlertDialog showConnectionAlertDialog(TnsActivity context,
                                                                      String tag,
                                                                      int title, int text, int text_important,
                                                                      DialogInterface.OnClickListener positiveListener,
                                                                      DialogInterface.OnClickListener negativeListener) {

        // Static, so it works from any TnsActivity. The caller supplies the button listeners and
        // keeps the returned object.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_layout, null);
        TextView alertTitle = layout.findViewById(R.id.dialog_layout_title);
        TextView alertText = layout.findViewById(R.id.dialog_layout_text);
        TextView alertTextImportant = layout.findViewById(R.id.dialog_layout_text_important);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog);
        builder.setView(layout);

        alertTitle.setText(context.getString(title));
        alertTitle.setTextAppearance(context, R.style.textBlackHighHeadline2);
        alertText.setText(context.getString(text));
        alertText.setTextAppearance(context, R.style.textBlackMediumBody2);
        // -1 means there is no important text. Any other value is a string resource id for a third
        // text line.
        if (text_important == -1) {
            alertTextImportant.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams alertTextLayoutParametrs = (LinearLayout.LayoutParams) alertText.getLayoutParams();
            int left = dpToPixel(24, context);
            // When the important text is shown, the main text gets margins: the 24 dp value on the
            // left and right, 10 dp on top and none at the bottom.
            alertTextLayoutParametrs.setMargins(left, dpToPixel(10, context), left, 0);
            alertText.setLayoutParams(alertTextLayoutParametrs);
            alertTextImportant.setText(context.getString(text_important));
            alertTextImportant.setTextAppearance(context, R.style.textBlackHighSubtitle1);
            //Перемещаем
            LinearLayout myRoot = (LinearLayout) alertTextImportant.getParent();
            // The view must be removed before it is added again, because a child attached to a
            // parent cannot be added a second time.
            myRoot.removeView(alertTextImportant);
            // Index 2 puts the important text at that position among the layout's children.
            myRoot.addView(alertTextImportant, 2);
        }


        builder.setNegativeButton(context.getString(R.string.Digital_receipt_connection_alert_negative_button), negativeListener);
        builder.setPositiveButton(context.getString(R.string.Digital_receipt_connection_alert_positive_button), positiveListener);
        //Создаем объект диалога
        DigitalReceiptAlertDialog result = new DigitalReceiptAlertDialog(builder.create(), tag);
        // The dialog cannot be cancelled, so only the two listeners close it.
        result.getAlertDialog().setCancelable(false);
        result.getAlertDialog().setCanceledOnTouchOutside(false);

        result.getAlertDialog().setOnShowListener(dialogInterface -> {
            result.getAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorTextGreen));
            result.getAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorTextBlackMedium));
        });

        // The dialog is shown before it is returned, so callers get a dialog that is already
        // visible.
        result.getAlertDialog().show();

        return result;
    }

    public void showConnectAlertDialog() {
        // -1 means the connect dialog has no important-text line.
        showConnectionAlertDialog(DIGITAL_RECEIPT_CONNECT_ALERT_DIALOG_TAG, R.string.Digital_receipt_connection_alert_title, R.string.Digital_receipt_connection_alert_text, -1);
    }

    void showDisconnectAlertDialog() {
        showConnectionAlertDialog(DIGITAL_RECEIPT_DISCONNECT_ALERT_DIALOG_TAG, R.string.Digital_receipt_page_disconnect_dialog_title, R.string.Digital_receipt_page_disconnect_dialog_text, R.string.Digital_receipt_page_disconnect_dialog_text_important);
    }


    protected void closeAlertDialog() {
        // Input is unlocked even when no dialog exists, but the field and the showing flag are
        // cleared only when one does.
        setLockInput(false);
        if (alertDialog != null) {
            alertDialog.getAlertDialog().dismiss();
            alertDialog = null;
            setDialogShowing(false);
        }
    }

    public boolean isDialogShowing() {
        return dialogShowing;
    }

    public void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
        // Showing a tracked dialog always locks input, and clearing it always unlocks.
        setLockInput(dialogShowing);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This shows the same object that onStop dismissed, so its listeners and its tag are kept.
        if (alertDialog != null && dialogShowing)
            alertDialog.getAlertDialog().show();
    }

    public Toolbar getToolbar() {
        // Null until onViewCreated has run.
        return toolbar;
    }

    public ActionBar getActionBar() {
        return actionBar;
    }


}
