/*
 * Second registration screen. It shows the value and address passed in through setLsData, then
 * uses the fPayments flag to choose between two blocks: a consent block, where a checkbox gates
 * moving on to step 3, and a no-payments block, whose button opens the tickets screen. onResume
 * builds the consent text from an HTML string. agreeTagHandler turns two custom tags in that
 * string into green links that open the matching agreement text. ls, address and fPayments pass
 * through onSaveInstanceState so a re-created fragment shows the same state. Debug builds always
 * take the consent path.
 */
package ru.pelmeria.tnsmobile.StartFragments.Registration;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.xml.sax.XMLReader;

import ru.pelmeria.tnsmobile.IPresenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.StartFragments.AgreementTextFragment;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

public class RegisterStep2Fragment extends RegisterBaseFragment {
    /**
     * Set through setLsData, possibly before the view exists, and shown once onViewCreated runs.
     */
    private String ls;
    private String address;
    private TextView tvLsValue;
    private TextView tvAddress;
    private LinearLayout consentBlockLayout;
    private LinearLayout noPaymentBlockLayout;

    private static final String TAG_ADDRESS = "TAG_ADDRESS";
    private static final String TAG_LS = "TAG_LS";
    private static final String TAG_FPAYEMENTS = "TAG_PAYMENTS";

    /**
     * Selects which block is shown; false unless setLsData, saved state or a debug build sets it.
     */
    private boolean fPayments = false;

    private CheckBox cbAgree1;
    private TextView tvAgree1;
    private TextView tvPressingButton;

    private Button bSubmit;
    private Button bCancel;

    /**
     * Html.fromHtml calls this for tags it does not handle itself. The two agreement tags are
     * turned into clickable spans that cover the text between their opening and closing tag.
     */
    Html.TagHandler agreeTagHandler = new Html.TagHandler() {
        // Offset where the current tag's text begins. A single field is enough as long as the two
        // tags are not nested.
        private int start = 0;

        @Override
        public void handleTag(boolean opening, String tag, Editable text, XMLReader xmlReader) {
            if (tag.equals("agreement_digital_text")) {
                if (opening) {
                    // At the opening tag the text built so far ends here, so this is where the
                    // link will start.
                    start = text.length();
                } else {
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Only sets the colour and does not call the superclass, so the link
                            // is drawn green without the default link styling.
                            ds.setColor(getResources().getColor(R.color.colorTextGreen));
                        }

                        @Override
                        public void onClick(View widget) {
                            // Cancels pending input on the text view, such as its queued click, so
                            // tapping the link does not also toggle the checkbox through
                            // tvAgree1's own listener.
                            widget.cancelPendingInputEvents();
                            if (widget == tvAgree1) {
                                // Opens the agreement screen for the current ls with kind
                                // "digital"; the pd link below does the same with kind "pd".
                                AgreementTextFragment agreementTextFragment = (AgreementTextFragment) ((StartActivity) getActivity()).openFragment(AgreementTextFragment.class);
                                agreementTextFragment
                                        .setToolbarTitle(getString(R.string.StartActivity_RegisterFragment_Title))
                                        .showAgreement(ls, "digital");
                            }
                        }
                    }, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (tag.equals("agreement_pd_text")) {
                if (opening) {
                    start = text.length();
                } else {
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.colorTextGreen));
                        }

                        @Override
                        public void onClick(View widget) {
                            widget.cancelPendingInputEvents();
                            if (widget == tvAgree1) {
                                AgreementTextFragment agreementTextFragment = (AgreementTextFragment) ((TnsActivity) getActivity()).openFragment(AgreementTextFragment.class);
                                agreementTextFragment
                                        .setToolbarTitle(getString(R.string.StartActivity_RegisterFragment_Title))
                                        .showAgreement(ls, "pd");
                            }
                        }
                    }, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            fPayments = savedInstanceState.getBoolean(TAG_FPAYEMENTS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_register_step2, container, false);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        consentBlockLayout = view.findViewById(R.id.consent_block);
        noPaymentBlockLayout = view.findViewById(R.id.no_payments_block);
        tvLsValue = view.findViewById(R.id.fragment_register_setp2_ls_value);
        tvLsValue.setText(ls);
        tvAddress = view.findViewById(R.id.fragment_register_setp2_address);
        tvAddress.setText(address);

        cbAgree1 = view.findViewById(R.id.fragment_digital_agreement_agree1);

        tvAgree1 = view.findViewById(R.id.fragment_digital_agreement_agree1_text_view);
        tvAgree1.setLinksClickable(true);
        // LinkMovementMethod is what routes taps to the spans built by agreeTagHandler.
        tvAgree1.setMovementMethod(LinkMovementMethod.getInstance());
        // Tapping the text outside a link toggles the checkbox, exactly as tapping the box does.
        tvAgree1.setOnClickListener(v -> {
            cbAgree1.toggle();
            checkForSubmitEnabled();
        });

        tvPressingButton = view.findViewById(R.id.fragment_register_step2_pressing_the_button);
        // Fills the string's placeholder with the label of the next-step button.
        tvPressingButton.setText(getResources().getString(R.string.digital_agreement_fragment_text2,
                getResources().getString(R.string.AppendLsFragment_Step2Next)));

        bSubmit = view.findViewById(R.id.fragment_register_step2_submit_button);
        bCancel = view.findViewById(R.id.fragment_register_step2_cancel_button);
        bCancel.setOnClickListener(vv -> onBackPressed());

        cbAgree1.setOnClickListener(vv -> checkForSubmitEnabled());



        // Debug builds always show the consent path, whatever setLsData passed.
        if (TnsUtils.isDebug(getContext())) {//////////////////////////////   DEBUG   /////////////////////////////////
            fPayments = true;
        }

        if (fPayments) {
            consentBlockLayout.setVisibility(View.VISIBLE);
            noPaymentBlockLayout.setVisibility(View.GONE);
            // Submit starts disabled until the checkbox is ticked, because checkForSubmitEnabled
            // ties it to the checkbox.
            checkForSubmitEnabled();
            bSubmit.setOnClickListener(vv -> {
                getPresenter().gotoStep3(ls);
            });
            bSubmit.setText(getString(R.string.AppendLsFragment_Step2Next));
        } else {
            noPaymentBlockLayout.setVisibility(View.VISIBLE);
            consentBlockLayout.setVisibility(View.GONE);
            // There is no consent to give on this path, so the button that opens tickets is always
            // enabled.
            bSubmit.setEnabled(true);
            bSubmit.setOnClickListener(vv -> {
                ((StartActivity) getActivity()).openTicketsFragment(IPresenter.enumThemeIntent.ErrorRegistration_NoSumm, ls);
            });
            bSubmit.setText(getString(R.string.ButtonOpenTickets));
        }

        hideSoftKeyboard(view);

        // Saved values are applied after the layout choice and replace anything setLsData left in
        // the fields.
        if (savedInstanceState != null) {
            ls = savedInstanceState.getString(TAG_LS);
            tvLsValue.setText(ls);
            address = savedInstanceState.getString(TAG_ADDRESS);
            tvAddress.setText(address);
        }
    }

    protected void initToolbar() {
        super.initToolbar();
        ((StartActivity) getActivity()).setToolbarTitle(getString(R.string.StartActivity_RegisterFragment_Title));
    }

    /**
     * Can be called before or after the view exists; the text views are updated only if already
     * created. A changed fPayments is not applied to the visible blocks until onViewCreated runs
     * again.
     */
    public void setLsData(String ls, String address, Boolean fPayments) {
        this.fPayments = fPayments;
        this.ls = ls;
        this.address = address;
        if (tvLsValue != null) tvLsValue.setText(ls);
        if (tvAddress != null) tvAddress.setText(address);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, which runs agreeTagHandler and recreates the agreement links.
        tvAgree1.setText(Html.fromHtml(getString(R.string.digital_agreement_fragment_checkbox12), null, agreeTagHandler));
        checkForSubmitEnabled();
    }

    public void checkForSubmitEnabled() {
        // Without payments the submit button is left as set in onViewCreated, always enabled.
        if (!fPayments) return;
        bSubmit.setEnabled(cbAgree1.isChecked());
    }

    public void setLockInput(boolean set) {
        // Unlocking enables submit directly, without looking at the checkbox.
        bSubmit.setEnabled(!set);
        bCancel.setEnabled(!set);
        tvAgree1.setEnabled(!set);
        cbAgree1.setEnabled(!set);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(TAG_FPAYEMENTS, fPayments);
        // Values are read back from the text views, which hold the latest ls and address from
        // setLsData or the restore.
        outState.putString(TAG_LS, tvLsValue.getText().toString());
        outState.putString(TAG_ADDRESS, tvAddress.getText().toString());
    }

}
