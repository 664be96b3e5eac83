package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import androidx.appcompat.app.AlertDialog;

/**
 * Диалог экранов электронной квитанции с тегом: по тегу он восстанавливается после поворота
 */
public class DigitalReceiptAlertDialog {
    private final AlertDialog alertDialog;
    private final String tag;

    public DigitalReceiptAlertDialog(AlertDialog alertDialog, String tag) {
        this.alertDialog = alertDialog;
        this.tag = tag;
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public String getTag() {
        return tag;
    }
}
