/*
 * Offers, at sign-in, to subscribe the account's email to the digital receipt. The email field is
 * prefilled with the login email on first creation only. The subscribe button validates the
 * address before asking the presenter to subscribe. A positive answer in the connect confirmation
 * dialog locks input and sends the trimmed email to the presenter's connect-from-entrance call.
 */
package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentDigitalReceiptAdBinding;

/**
 * Предложение подключить электронную квитанцию на email ЛС (при входе)
 */
public class DigitalReceiptAdFragment extends DigitalReceiptBaseFragment {
    private FragmentDigitalReceiptAdBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDigitalReceiptAdBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).hideToolbar();
        DigitalReceiptChangeEmail.initEmailField(binding.fragmentDigitalReceiptEkEmailFieldView, R.string.Digital_receipt_connection_page_email_label);
        // Prefills only on fresh creation, so after rotation the field keeps the text the user
        // edited.
        if (savedInstanceState == null)
            binding.fragmentDigitalReceiptEkEmailFieldView.setText(getPresenter().getLoginServerData().getEmail());
        binding.fragmentDigitalReceiptAdCloseIcon.setOnClickListener(v -> getPresenter().closeAdFragment());
        binding.fragmentDigitalReceiptAdSubscribeReceiptButton.setOnClickListener(v -> {
            // An address that fails the email pattern shows the field error and stops here; the
            // presenter is not called.
            if (!binding.fragmentDigitalReceiptEkEmailFieldView.checkFilter()) {
                binding.fragmentDigitalReceiptEkEmailFieldView.showFilterError();
                return;
            }
            getPresenter().subscribeToDigitalReceipt();
        });
    }

    @Override
    void onDialogClick(DigitalReceiptAlertDialog dialog, int which) {
        super.onDialogClick(dialog, which);
        // Reacts only to the positive button of the dialog tagged for connection; other buttons
        // and dialogs are left to the base class.
        if (which == DialogInterface.BUTTON_POSITIVE && DIGITAL_RECEIPT_CONNECT_ALERT_DIALOG_TAG.equals(dialog.getTag())) {
            // Input is locked before the request is sent.
            setLockInput(true);
            getPresenter().connectDigitalReceiptFromEntranceOnClick(binding.fragmentDigitalReceiptEkEmailFieldView.getText().toString().trim());
        }
    }
}
