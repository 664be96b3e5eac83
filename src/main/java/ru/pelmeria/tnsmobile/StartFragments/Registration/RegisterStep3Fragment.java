/*
 * Third registration screen. It collects a payment amount and an e-mail typed twice, then sends
 * the value set by setLs, the amount and the first e-mail to the presenter's registerLs. The
 * fragment is itself the text watcher for all three fields, so each edit reruns checkForErrors,
 * which enables the register button only when every field passes its filter and both e-mails
 * match. During a request setLockInput disables the fields and the button and blocks back
 * navigation. Errors come back through showDialog or showErrorText on the payment field. Field
 * states and the focused field survive re-creation.
 */
package ru.pelmeria.tnsmobile.StartFragments.Registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.addons.FieldView;

public class RegisterStep3Fragment extends RegisterBaseFragment implements TextWatcher {
    /**
     * Result of the last checkForErrors run; updateSubmitButtonState combines it with lockInput.
     */
    private boolean canRegister = false;

    @Override
    public void onResume() {
        super.onResume();
        ((StartActivity) getActivity()).getSwipeRefreshLayout().setEnabled(false);
        checkForErrors();
    }

    private boolean lockInput = false;

    private TextView tvLs;
    private FieldView fvPayment;
    private FieldView fvEmail;
    private FieldView fvEmailRepeat;

    private Button bRegister;

    private View[] focusableArray;
    private static String FIELD_LS = "FIELD_LS";
    private static String FIELD_PAYMENT = "FIELD_PAYMENT";
    private static String FIELD_EMAIL = "FIELD_EMAIL";
    private static String FIELD_EMAIL_REPEAT = "FIELD_EMAIL_REPEAT";
    /**
     * Saved index into focusableArray of the focused input, or -1 when none had focus.
     */
    private static String FOCUSED_ID = "FOCUSED_ID";
    /**
     * Set by setLs, possibly before the view exists, and restored from saved state.
     */
    String ls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_register_step3, container, false);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvLs = view.findViewById(R.id.fragment_register_step3_ls);
        tvLs.setText(getLs());

        TextView tvAttention = view.findViewById(R.id.fragment_register_step3_attention);
        tvAttention.setText(Html.fromHtml(getString(R.string.fragment_register_step3_attention)));

        fvPayment = view.findViewById(R.id.fragment_register_field_payment);
        fvPayment.setLabelText(getString(R.string.register_fragment_payment_label));
        fvPayment.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Digits, then an optional dot with up to two decimals: "1500", "1500.5" and "1500." pass,
        // while "1500.505" and ".5" fail.
        fvPayment.setPattern("^\\d+\\.{0,1}\\d{0,2}$", getString(R.string.register_fragment_payment_missing));
        fvPayment.setRequired(true);
        fvPayment.getInputLayout().setHelperText(getString(R.string.register_fragment_payment_sample));

        fvPayment.removeTextWatchers();
        fvPayment.getInput().addTextChangedListener(this);

        fvEmail = view.findViewById(R.id.field_email);
        fvEmail.setLabelText(getString(R.string.register_fragment_email_label));
        fvEmail.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fvEmail.setPattern(Patterns.EMAIL_ADDRESS, getString(R.string.incorrect_email_address));
        fvEmail.getInputLayout().setHelperText(getString(R.string.we_will_send_email_for_you_login));
        fvEmail.setRequired(true);

        fvEmail.removeTextWatchers();
        fvEmail.getInput().addTextChangedListener(this);

        fvEmailRepeat = view.findViewById(R.id.field_email_repeat);
        fvEmailRepeat.setLabelText(getString(R.string.register_fragment_email_repeat_label));
        fvEmailRepeat.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fvEmailRepeat.setPattern(Patterns.EMAIL_ADDRESS, getString(R.string.incorrect_email_address));
        fvEmailRepeat.setRequired(true);

        // All three inputs report to this fragment, so any edit reruns checkForErrors.
        fvEmailRepeat.getInput().addTextChangedListener(this);

        bRegister = view.findViewById(R.id.fragment_register_register_button);
        // Sends only the first e-mail; the repeat field exists to be compared with it in
        // checkForErrors.
        bRegister.setOnClickListener(vv -> getPresenter().registerLs(getLs(), getPaymentSumm(), getEmail1()));

        // The array order defines the saved focus index: 0 is payment, 1 is e-mail, 2 is the
        // repeat.
        focusableArray = new View[]{
                fvPayment.getInput(),
                fvEmail.getInput(),
                fvEmailRepeat.getInput(),
        };

        if (savedInstanceState != null) {
            setLs(savedInstanceState.getString(FIELD_LS));
            fvPayment.setState(savedInstanceState.getParcelable(FIELD_PAYMENT));
            fvEmail.setState(savedInstanceState.getParcelable(FIELD_EMAIL));
            fvEmailRepeat.setState(savedInstanceState.getParcelable(FIELD_EMAIL_REPEAT));
            // A negative index means no field was focused, so focus is left alone.
            if (savedInstanceState.getInt(FOCUSED_ID, -1) >= 0)
                focusableArray[savedInstanceState.getInt(FOCUSED_ID, -1)].requestFocus();
        }
    }

    protected void initToolbar() {
        super.initToolbar();
        ((StartActivity) getActivity()).setToolbarTitle(getString(R.string.StartActivity_RegisterFragment_Title));
    }


    public String getLs() {
        return ls;
    }

    public String getPaymentSumm() {
        return fvPayment.getText().toString();
    }

    public String getEmail1() {
        return fvEmail.getText().toString();
    }

    public String getEmail2() {
        return fvEmailRepeat.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkForErrors();
    }

    /**
     * The && chain stops at the first failing field, so the later checkFilter calls are skipped
     * once one fails.
     */
    private void checkForErrors() {
        boolean enableReg = true;

        enableReg = enableReg && fvPayment.checkFilter();
        enableReg = enableReg && fvEmail.checkFilter();
        enableReg = enableReg && fvEmailRepeat.checkFilter();

        if (enableReg && !fvEmail.getText().toString()
                .equals(fvEmailRepeat.getText().toString())) {
            enableReg = false;
            fvEmail.showError(getString(R.string.register_fragment_email_not_equals));
            fvEmailRepeat.showError(getString(R.string.register_fragment_email_not_equals));
        } else {
            // Otherwise, including when a filter failed above, the mismatch error is cleared on
            // both e-mail fields.
            fvEmail.hideError();
            fvEmailRepeat.hideError();
        }

        canRegister = enableReg;
        // Sets the button from validation alone; lockInput is only taken into account through
        // updateSubmitButtonState.
        bRegister.setEnabled(enableReg);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FIELD_LS, getLs());
        outState.putParcelable(FIELD_PAYMENT, fvPayment.getState());
        outState.putParcelable(FIELD_EMAIL, fvEmail.getState());
        outState.putParcelable(FIELD_EMAIL_REPEAT, fvEmailRepeat.getState());
        // -1 is written first so that no focused input leaves it at -1; the loop then stores the
        // first focused index.
        outState.putInt(FOCUSED_ID, -1);
        for (int i = 0; i < focusableArray.length; i++) {
            if (focusableArray[i].isFocused()) {
                outState.putInt(FOCUSED_ID, i);
                break;
            }
        }
    }

    public void updateSubmitButtonState() {
        bRegister.setEnabled(canRegister && !lockInput);
    }

    /**
     * The flag is stored before updateSubmitButtonState runs, so the button reflects the new lock
     * at once.
     */
    public void setLockInput(boolean b) {
        lockInput = b;
        updateSubmitButtonState();
        fvPayment.setEnabled(!b);
        fvEmail.setEnabled(!b);
        fvEmailRepeat.setEnabled(!b);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while input is locked.
        if (!lockInput) {
            super.onBackPressed();
        }
    }


    public void showDialog(String title, String message) {
        // The base dialog is built, then given a feedback button, a close button in medium black,
        // and shown; the title also appears as the payment field error.
        buildErrorDialog(title, message);
        getTnsDialog()
                .setPositiveButtonText(getActivity().getString(R.string.StartActivity_RegisterFragment_Dialog_Button_Feedback))
                .setNegativeButtonText(getActivity().getString(R.string.ButtonClose))
                .setNegativeButtonColorRes(R.color.colorTextBlackMedium).show();
        fvPayment.showError(title);
        hideSoftKeyboard(getView());
    }

    public void showErrorText(String message) {
        fvPayment.showError(message);
        hideSoftKeyboard(getView());
    }


    /**
     * Safe to call before the view exists; the label is updated only once tvLs is set.
     */
    public void setLs(String ls) {
        this.ls = ls;
        if (tvLs != null) tvLs.setText(ls);
    }

}
