/*
 * Lets the user enter a new email for the digital receipt. A validated address is sent to the
 * presenter's sendEmail with input locked. The file also holds initEmailField, a static helper
 * that the other digital receipt screens use to set up email fields.
 */
package ru.pelmeria.tnsmobile.MainFragments.digitalReceipt;

import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.databinding.FragmentDigitalReceiptChangeEmailBinding;

/**
 * Смена email электронной квитанции: на новый адрес уходит письмо для подтверждения
 */
public class DigitalReceiptChangeEmail extends DigitalReceiptBaseFragment {
    private FragmentDigitalReceiptChangeEmailBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDigitalReceiptChangeEmailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).initBackableToolbar(getString(R.string.Digital_receipt_change_email_page_title));
        initEmailField(binding.digitalReceiptEmail, R.string.Digital_receipt_change_email_page_email_label);
        binding.btnContinue.setOnClickListener(v -> {
            // The button does nothing beyond showing the field error until the address matches the
            // email pattern.
            if (!binding.digitalReceiptEmail.checkFilter()) {
                binding.digitalReceiptEmail.showFilterError();
                return;
            }
            // Locks the field and button before the request is sent.
            setLockInput(true);
            // Sends the trimmed address with the flag set to false, the same call the connection
            // screen makes.
            getPresenter().sendEmail(binding.digitalReceiptEmail.getText().toString().trim(), false);
        });
    }

    /**
     * Sets the label, an email keyboard without suggestions, and the Patterns.EMAIL_ADDRESS filter
     * with its error text; callers' checkFilter and showFilterError depend on this pattern being
     * set.
     */
    static void initEmailField(ru.pelmeria.tnsmobile.addons.FieldView field, int label) {
        field.setLabelText(field.getContext().getString(label));
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        field.setPattern(Patterns.EMAIL_ADDRESS, field.getContext().getString(R.string.incorrect_email_address));
    }
}
