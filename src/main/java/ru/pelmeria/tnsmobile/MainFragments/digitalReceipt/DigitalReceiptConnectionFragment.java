/*
 * Serves two cases: connecting the digital receipt, or changing its email. The case is chosen by
 * the isOn argument given to newInstance. Keeping it in the fragment arguments means it survives
 * recreation. The field is prefilled from the presenter's email model. Continue validates the
 * address. When connecting, it first shows a confirmation dialog whose positive answer sends the
 * email; when changing, it sends at once.
 */
package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsapi.Model.EmailModel;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentDigitalReceiptConnectionBinding;

/**
 * Подключение электронной квитанции (isOn) или смена её email: письмо для подтверждения на указанный email
 */
public class DigitalReceiptConnectionFragment extends DigitalReceiptBaseFragment {
    private static final String IS_ON_TAG = "IS_ON_TAG";
    private FragmentDigitalReceiptConnectionBinding binding;

    /**
     * The only way shown to set the isOn argument.
     */
    public static DigitalReceiptConnectionFragment newInstance(boolean isOn) {
        DigitalReceiptConnectionFragment fragment = new DigitalReceiptConnectionFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_ON_TAG, isOn);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isOn() {
        // requireArguments throws if the fragment was created without newInstance.
        return requireArguments().getBoolean(IS_ON_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDigitalReceiptConnectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same title resource is used for both the toolbar and the header.
        int title = isOn() ? R.string.Digital_receipt_connection_page_title : R.string.Digital_receipt_change_email_page_title;
        ((MainActivity) getActivity()).initBackableToolbar(getString(title));
        binding.digitalReceiptTitle.setText(title);
        binding.digitalReceiptText.setText(R.string.Digital_receipt_connection_alert_text);
        DigitalReceiptChangeEmail.initEmailField(binding.digitalReceiptEmail, R.string.Digital_receipt_connection_page_email_label);

        EmailModel model = getPresenter().getEmailModel();
        String waitingEmail = DigitalReceiptFragment.getWaitingEmail(model);
        // Picks by priority: an address waiting for confirmation, then the connected address, then
        // the login email. For example, if nothing is waiting and the receipt is connected, the
        // connected address is used. The result can still be null.
        String email = waitingEmail != null ? waitingEmail
                : DigitalReceiptFragment.isConnected(model) ? model.getSendKvtEmail() : getPresenter().getLoginServerData().getEmail();
        // Fills the field only on first creation and only when an address was found.
        if (savedInstanceState == null && email != null)
            binding.digitalReceiptEmail.setText(email);
        // The change button clears the field; it is hidden when there is no address to change.
        binding.btnChangeEmail.setVisibility(email == null || email.isEmpty() ? View.GONE : View.VISIBLE);
        binding.btnChangeEmail.setOnClickListener(v -> binding.digitalReceiptEmail.setText(""));
        // Resend is offered only while an address is waiting for confirmation.
        binding.btnSendEmail.setVisibility(waitingEmail != null ? View.VISIBLE : View.GONE);
        binding.btnSendEmail.setOnClickListener(v -> getPresenter().repeatEmail());

        binding.btnContinue.setText(isOn() ? R.string.Digital_receipt_connection_page_button : R.string.Digital_receipt_change_email_page_button);
        binding.btnContinue.setOnClickListener(v -> {
            if (!binding.digitalReceiptEmail.checkFilter()) {
                binding.digitalReceiptEmail.showFilterError();
                return;
            }
            // Connecting asks for confirmation through the base dialog; changing the email skips
            // it.
            if (isOn())
                showConnectAlertDialog();
            else
                sendEmail();
        });
    }

    /**
     * Shared sending path: it locks input, then sends the trimmed address.
     */
    private void sendEmail() {
        setLockInput(true);
        getPresenter().sendEmail(binding.digitalReceiptEmail.getText().toString().trim(), false);
    }

    @Override
    void onDialogClick(DigitalReceiptAlertDialog dialog, int which) {
        super.onDialogClick(dialog, which);
        // Only the positive button of the connect-tagged dialog triggers the send.
        if (which == DialogInterface.BUTTON_POSITIVE && DIGITAL_RECEIPT_CONNECT_ALERT_DIALOG_TAG.equals(dialog.getTag()))
            sendEmail();
    }
}
