package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Временная замена (src/build/pending) в форме вызовов делегирования: собирается, пока файл первого коммита
 * (э-квитанция, J19) не в сборке
 */
public abstract class DigitalReceiptBaseFragment extends TnsFragment<DigitalReceiptPresenter> {

    // диалог подключения э-квитанции
    public static void showConnectionAlertDialog(TnsActivity context, String tag, int title, int text, int text_important,
                                                 DialogInterface.OnClickListener positiveListener,
                                                 DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog)
                .setTitle(title)
                .setMessage(text)
                .setNegativeButton(R.string.Digital_receipt_connection_alert_negative_button, negativeListener)
                .setPositiveButton(R.string.Digital_receipt_connection_alert_positive_button, positiveListener)
                .setCancelable(false);
        builder.show();
    }
}
