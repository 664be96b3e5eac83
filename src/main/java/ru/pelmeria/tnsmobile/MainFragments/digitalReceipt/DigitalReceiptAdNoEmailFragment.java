/*
 * Variant of the sign-in offer for an account with no email: the user types the address here. It
 * uses the same email-field setup as the other screens. After validation, the trimmed address goes
 * straight to the presenter, with no confirmation dialog and no input locking on this screen.
 */
package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentDigitalReceiptAdNoEmailBinding;

/**
 * Предложение подключить электронную квитанцию, когда у ЛС нет email (при входе): email указывается здесь
 */
public class DigitalReceiptAdNoEmailFragment extends DigitalReceiptBaseFragment {
    private FragmentDigitalReceiptAdNoEmailBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDigitalReceiptAdNoEmailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).hideToolbar();
        DigitalReceiptChangeEmail.initEmailField(binding.fragmentDigitalReceiptAdNoEmailEditText, R.string.Digital_receipt_connection_page_email_label);
        binding.fragmentDigitalReceiptAdCloseIcon.setOnClickListener(v -> getPresenter().closeAdFragment());
        binding.fragmentDigitalReceiptAdNoEmailSubmitButton.setOnClickListener(v -> {
            // An invalid address shows the field error, and nothing is sent.
            if (!binding.fragmentDigitalReceiptAdNoEmailEditText.checkFilter()) {
                binding.fragmentDigitalReceiptAdNoEmailEditText.showFilterError();
                return;
            }
            // Surrounding spaces are trimmed before sending.
            getPresenter().sendEmailDigitalReceipt(binding.fragmentDigitalReceiptAdNoEmailEditText.getText().toString().trim());
        });
    }
}
