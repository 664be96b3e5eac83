/*
 * Step four of adding a delegated account: it collects a short alias and, in some cases, an email
 * for receipts, then passes both raw texts to the presenter's checkStep4 when Next is pressed.
 * Next is enabled only by finishButtonValidator, which runs from onStart and after every edit of
 * either field through one shared TextWatcher. Field text, selections, the focused field and
 * whether the connection alert is open are written to the Bundle in onSaveInstanceState and read
 * back in onViewCreated. The agreement text is parsed from HTML whose custom tag becomes a green
 * clickable span that opens the connection alert.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.xml.sax.XMLReader;

import ru.pelmeria.tnsmobile.MainFragments.digitalReceipt.DigitalReceiptBaseFragment;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

public class DelegationAddLsStep4Fragment extends DelegationAddBaseFragment {
    private Button bNext;
	private FieldView fvAlias;
	private FieldView fvKvitEmail;
	private TextView tvAgreement;
	private TextView tvHeader;

	/**
	 * Bundle keys. Each key is written in onSaveInstanceState and read in onViewCreated, so both
	 * sides must use the same constant.
	 */
	private final String FV_ALIAS = "FV_ALIAS";
	private final String FV_ALIAS_SEL_START = "FV_ALIAS_SEL_START";
	private final String FV_ALIAS_SEL_END = "FV_ALIAS_SEL_END";
    /**
     * Serves both as the tag passed to the connection alert and as the Bundle key of the
     * dialogShowing flag.
     */
    private final String DIALOG_TAG = "STEP4_DIALOG";

	private final String FV_KVIT_EMAIL = "FV_KVIT_EMAIL";
	private final String FV_KVIT_EMAIL_SEL_START = "FV_KVIT_EMAIL_SEL_START";
	private final String FV_KVIT_EMAIL_SEL_END = "FV_KVIT_EMAIL_SEL_END";
	private final String FOCUSED_ID = "FOCUSED_ID";

    /**
     * Becomes true when the connection alert opens and false when either of its buttons is
     * pressed; it is saved so the alert can be reopened after recreation.
     */
    private boolean dialogShowing = false;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_delegation_add_ls_step4, container, false);

		tvHeader = (TextView) v.findViewById(R.id.fragment_delegation_add_ls_step2_tv_header);

		fvAlias = v.findViewById(R.id.fragment_delegation_add_ls_step4_fv_alias);
		fvAlias.setLabelText(getString(R.string.AppendLsFragment_Step4NameLabel));
		// The regex matches zero to three characters with no whitespace, so "ab1" matches while "a
		// b" and "abcd" do not.
		fvAlias.setPattern("^\\S{0,3}$");
		fvAlias.getInputLayout().setHelperText(getString(R.string.AppendLsFragment_Step4AliasFooter));
        // Both inputs use the same watcher, so editing either field re-runs finishButtonValidator.
        fvAlias.getInput().addTextChangedListener(checkEmailTextWatcher);

        fvKvitEmail = v.findViewById(R.id.fragment_delegation_add_ls_step4_kvit_email);
	    fvKvitEmail.setLabelText(getString(R.string.DelegationAddLsStep2Fragment_Step4kviy_hint));
        fvKvitEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		fvKvitEmail.setPattern(Patterns.EMAIL_ADDRESS, getString(R.string.incorrect_email_address));
		fvKvitEmail.setRequired(true);
        fvKvitEmail.getInput().addTextChangedListener(checkEmailTextWatcher);

        tvAgreement = v.findViewById(R.id.fragment_delegation_add_ls_step4_agreement);
        tvAgreement.setLinksClickable(true);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // agreeTagHandler turns the custom agreement_digital_text tag into a clickable span. The
        // LinkMovementMethod set above is what routes taps to that span.
        tvAgreement.setText(Html.fromHtml(getString(R.string.DelegationAddLsStep2Fragment_Step4ConsentHint), null, agreeTagHandler));


        bNext = v.findViewById(R.id.fragment_delegation_add_ls_step4_b_next);
        // Hands over the raw texts. Nothing here checks them beyond whether the button is enabled.
        bNext.setOnClickListener(v1 -> getPresenter().checkStep4(fvAlias.getText().toString(), fvKvitEmail.getText().toString()));

		return v;
	}

	/**
	 * Both button callbacks clear the flag, and the flag is set after the call, so it stays true
	 * only while the alert is open.
	 */
	void showConnectionAlertDialog() {
        DigitalReceiptBaseFragment.showConnectionAlertDialog((TnsActivity)getActivity(), DIALOG_TAG,
                R.string.Digital_receipt_connection_alert_title,
                R.string.Digital_receipt_connection_alert_text, -1,
                (dialog, which) -> setDialogShowing(false),
                (dialog, which) -> setDialogShowing(false)
        );
        setDialogShowing(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restore runs only on recreation. It first re-registers this new instance with the
        // presenter.
        if (savedInstanceState != null) {
            getPresenter().setStep4Fragment(this);
            fvAlias.setText(savedInstanceState.getString(FV_ALIAS));
            // The selection is applied after setText so the indices point into the restored text.
            fvAlias.getInput().setSelection(savedInstanceState.getInt(FV_ALIAS_SEL_START), savedInstanceState.getInt(FV_ALIAS_SEL_END));

            fvKvitEmail.setText(savedInstanceState.getString(FV_KVIT_EMAIL));
            fvKvitEmail.getInput().setSelection(savedInstanceState.getInt(FV_KVIT_EMAIL_SEL_START), savedInstanceState.getInt(FV_KVIT_EMAIL_SEL_END));

            // If the alert was open when state was saved, it is shown again here, which sets the
            // flag back to true.
            setDialogShowing(savedInstanceState.getBoolean(DIALOG_TAG));
            if (isDialogShowing()) {
                showConnectionAlertDialog();
            }

            // Codes written in onSaveInstanceState: 0 means alias, 1 means email, and -1 means
            // neither. A missing key reads as 0.
            int focusedId = savedInstanceState.getInt(FOCUSED_ID);

            switch (focusedId) {
                case 0:
                    fvAlias.getInput().requestFocus();
                    break;
                case 1:
                    fvKvitEmail.getInput().requestFocus();
                    break;
            }
        } else { // если первый вход на Step4Fragment
            // On first entry all alias text is selected, so typing replaces any prefilled value.
            fvAlias.getInput().setSelection(0, fvAlias.getText().length());
        }

        // The email field and agreement stay visible only when kvit is disabled and not ignored.
        // For example, kvitEnabled=false with ignoreEkvit=false shows the email field, while
        // kvitEnabled=true hides both views.
        if (!getData().isKvitEnabled() && !getPresenter().getLoginServerData().isIgnoreEkvit()) {
	        tvHeader.setText(getString(R.string.DelegationAddLsStep2Fragment_Step4Header_withoutKvit));
        } else {
            fvKvitEmail.setVisibility(View.GONE);
            tvAgreement.setVisibility(View.GONE);
        }

        fvAlias.getInput().requestFocus();
        showSoftKeyboard(fvAlias.getInput());

        // Debug builds prefill both fields. Each setText fires the watcher, so the button state
        // updates too.
        if (TnsUtils.isDebug(getActivity())) {
            fvAlias.setText("1");
            fvKvitEmail.setText("test.user@mail.example");
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.DelegationAddLsStep4Fragment_Step4Title);
    }

    @Override
	public void setLockUserInput(boolean locked) {
		super.setLockUserInput(locked);
		fvAlias.setEnabled(!locked);
        bNext.setEnabled(!locked);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(FV_ALIAS, fvAlias.getText().toString());
		outState.putInt(FV_ALIAS_SEL_START, fvAlias.getInput().getSelectionStart());
		outState.putInt(FV_ALIAS_SEL_END, fvAlias.getInput().getSelectionEnd());

        outState.putString(FV_KVIT_EMAIL, fvKvitEmail.getText().toString());
        outState.putInt(FV_KVIT_EMAIL_SEL_START, fvKvitEmail.getInput().getSelectionStart());
        outState.putInt(FV_KVIT_EMAIL_SEL_END, fvKvitEmail.getInput().getSelectionEnd());

        outState.putBoolean(DIALOG_TAG, isDialogShowing());

		// Stores a focus code that onViewCreated reads back to decide which input gets focus.
		if (fvAlias.getInput().isFocused()) {
			outState.putInt(FOCUSED_ID, 0);
		} else if (fvKvitEmail.getInput().isFocused()) {
            outState.putInt(FOCUSED_ID, 1);
        } else {
            outState.putInt(FOCUSED_ID, -1);
        }
	}

    @Override
    public void onStart() {
        super.onStart();
        // Runs on start so the button matches text that was restored or prefilled before any edit.
        finishButtonValidator();
    }

    @Override
	protected void beforeCreateView() {
		super.beforeCreateView();
		setStep(4);
	}

    public boolean isDialogShowing() {
        return dialogShowing;
    }

    public void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
    }

    public void finishButtonValidator() {
        // The email condition holds when kvit is already enabled, when ignoreEkvit is set (the two
        // cases where the email field is hidden), or when the email passes the field's filter.
        // Example: kvitEnabled=false, ignoreEkvit=false, a valid email and alias "1" enable Next;
        // an empty alias disables it, even though the alias regex accepts empty text.
        boolean showSocialData = getData().isKvitEnabled() || fvKvitEmail.checkFilter() || getPresenter().getLoginServerData().isIgnoreEkvit();
        bNext.setEnabled(!fvAlias.getText().toString().isEmpty() && showSocialData);
    }

    /**
     * Shared by both inputs. Only afterTextChanged does work.
     */
    public TextWatcher checkEmailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            finishButtonValidator();
        }
    };

	/**
	 * Html.fromHtml calls this for tags it does not know. On the opening tag it records the output
	 * length; on the closing tag it spans from that point to the current length. For example,
	 * "Read <agreement_digital_text>terms</agreement_digital_text>" gives start 5 and end 10.
	 */
	Html.TagHandler agreeTagHandler = new Html.TagHandler() {
		private int start;
		{
			start = 0;
		}
		
		@Override
		public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
			if (tag.equals("agreement_digital_text")) {
				if (opening) {
					start = output.length();
				} else {
					output.setSpan(new ClickableSpan() {
						@Override
						public void onClick(@NonNull View widget) {
							widget.cancelPendingInputEvents();
							// Reacts only when the tapped widget is the agreement TextView.
							if (widget == tvAgreement) { 
	                            showConnectionAlertDialog();
							}
						}
						@Override
						public void updateDrawState(TextPaint ds) {
							ds.setColor(getResources().getColor(R.color.colorTextGreen));
						}
					}, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);				
				}
			}
		}
	};


}
