/*
 * Shows the screen that follows a readings submission: a collapsible list of the sent readings per
 * counter, a breakdown of the PsevdoRaschet figures held in the presenter's
 * SendReadingsReceivedModel, a payment sum field with a pay button, and a field for mailing the
 * readings. refresh() fills the breakdown and seeds the sum through setCalcPaymentSumm. Its
 * setText runs fvPaymentSummTextWatcher, which regroups the digits, relabels the pay button and
 * calls updatePaymentButtonEnabled. Clicks are handed to the ReadingsPresenter, which also calls
 * back into showDialog after mailing. A presenter must already be set before onCreate unless state
 * is being restored, and the received model plus a CurrentStateModel map travel through the saved
 * Bundle.
 */
package ru.pelmeria.tnsmobile.MainFragments.readings;

import static android.widget.RelativeLayout.ALIGN_BOTTOM;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.RIGHT_OF;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.yandex.metrica.YandexMetrica;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.pelmeria.tnsapi.Model.SendReadingsData;
import ru.pelmeria.tnsapi.Model.SendReadingsReceivedModel;
import ru.pelmeria.tnsmobile.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.FiscalReceiptSpoiler;
import ru.pelmeria.tnsmobile.addons.HelpTooltip;
import ru.pelmeria.tnsmobile.addons.SpoilerView;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

public class AfterSendReadingsFragment extends ReadingsBaseFragment {
    private TextView tvToPaySumm;
    private ImageView ivCloseFragment;
    private Button bPayment, bSendToEmail;
    private TextView tvAttentionText, tvZadolzhennost, tvZadolzhennostComment, tvIPU, tvIPULabel, tvODN, tvODNLabel, tvRecalc, tvRecalcLabel;
    private HelpTooltip tvIPUTooltip, tvODNTooltip;
    private RelativeLayout rlPayment, rlDataMistakeError;
    private SwitchCompat scIncludeNextMonth;
    /**
     * Month caption built by getClosedMonthName inside refresh(); it is inserted into the switch
     * text and into the attention text, so it is only meaningful after refresh() has run with a
     * PsevdoRaschet present.
     */
    private String recalcForMonth;
    private FieldView fvPaymentSumm, fvToEmail;
    private SpoilerView sendReadingsValue;
    /**
     * Key in the presenter's CurrentStateModel map under which onSaveInstanceState stores whether
     * the sent-readings spoiler is open.
     */
    private final String SEND_READINGS_VALUE_SPOILER= "send_readings_value_spoiler";
    /**
     * Key in the same CurrentStateModel map for the readings map; written on save and copied back
     * into the presenter in onViewCreated when present.
     */
    public final String READINGS_SEND_READINGS_VALUE_TAG = "readings_send_readings_value_tag";
    private FiscalReceiptSpoiler fiscalReceiptSpoiler;
    /**
     * Bundle key used by newInstance and read in onCreate; showEmailField stays false when the
     * fragment has no arguments.
     */
    private static String ARG_SHOW_EMAIL_FIELD = "ARG_SHOW_EMAIL_FIELD";
    private boolean showEmailField = false;


    /**
     * Pull-to-refresh on the activity is disabled every time this screen resumes; nothing in this
     * class enables it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(false);
    }

    /**
     * Hides the activity toolbar on every start; onViewCreated additionally sets the same toolbar
     * view to GONE directly.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).hideToolbar();
    }

    /**
     * The flag goes into the arguments Bundle rather than a field so the platform hands it back
     * after recreation, where onCreate reads it again.
     */
    public static AfterSendReadingsFragment newInstance(boolean showEmailField) {
        AfterSendReadingsFragment fragment = new AfterSendReadingsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_EMAIL_FIELD, showEmailField);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the email flag, removes the activity's side menu and then prepares the presenter,
     * which every later callback reaches through getPresenter().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showEmailField = getArguments().getBoolean(ARG_SHOW_EMAIL_FIELD);
        }
        ((MainActivity) getActivity()).removeLeftMenu();
        initPresenter(savedInstanceState);
    }

    /**
     * On recreation a new ReadingsPresenter is rebuilt from the saved Bundle with a fresh
     * SendReadingsFragment; on a first creation nothing is built here, so getPresenter() must
     * already return a presenter or the check below fails.
     */
    private void initPresenter(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            setPresenter(new ReadingsPresenter((MainActivity) getActivity(),savedInstanceState, new SendReadingsFragment()));
        }
        // Registers this fragment only when the presenter has none yet, so a previously registered
        // instance is kept rather than replaced.
        if(getPresenter().getAfterSendReadingsFragment()==null){
            getPresenter().setAfterSendReadingsFragment(this);

        }
    }

    /**
     * Saves what onViewCreated reads back: the received model under a literal key, and the
     * CurrentStateModel after two entries are put into its map.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().getSendReadingsReceivedModel();
        outState.putParcelable("sendreadingsreceive_model_tag", getPresenter().getSendReadingsReceivedModel());
        // Readings map and spoiler state are put into the state map before the model itself is
        // parcelled, so both are included in the saved copy.
        getPresenter().getCurrentStateModel().getCurrentState().put(READINGS_SEND_READINGS_VALUE_TAG, getPresenter().getReadingsStructureData());
        getPresenter().getCurrentStateModel().getCurrentState().put(SEND_READINGS_VALUE_SPOILER, sendReadingsValue.isOpen());
        // The model is stored under getModelTag(), while onViewCreated reads the literal
        // "readings_current_state_model_tag"; the restore finds it only when both strings are
        // equal.
        outState.putParcelable( getPresenter().getCurrentStateModel().getModelTag(), getPresenter().getCurrentStateModel());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_after_send_readings, container, false);
    }

    /**
     * Binds every view, wires listeners, builds the sent-readings spoiler, restores saved state
     * and finally calls refresh(), which fills in the figures and the payment sum.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility","SetTextI18n"})
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = ((MainActivity) getActivity()).findViewById(R.id.main_toolbar);
        toolbar.setVisibility(View.GONE);

        // Both spoiler callbacks re-evaluate the pay button, because expanding, collapsing or
        // validating the receipt email changes whether payment is allowed; the listener type
        // expects a return value, hence the null.
        fiscalReceiptSpoiler = (FiscalReceiptSpoiler) view.findViewById(R.id.fiscal_receipt_spoiler);
        fiscalReceiptSpoiler.setOnAfterToggleListener(()->{
            updatePaymentButtonEnabled();
            return null;
        });
        fiscalReceiptSpoiler.setOnAfterValidateListener(()->{
            updatePaymentButtonEnabled();
            return null;
        });

        tvAttentionText = (TextView) view.findViewById(R.id.attention_text);
        tvAttentionText.setVisibility(View.GONE);
        rlDataMistakeError = (RelativeLayout) view.findViewById(R.id.fragment_after_send_readings_payment_data_mistake);
        rlPayment = (RelativeLayout) view.findViewById(R.id.fragment_after_send_readings_payment_block);
        tvToPaySumm = (TextView) view.findViewById(R.id.fragment_after_send_readings_to_pay_summ);

        tvZadolzhennost = (TextView) view.findViewById(R.id.fragment_after_send_readings_zadolzhennost);
        tvZadolzhennostComment = (TextView) view.findViewById(R.id.fragment_after_send_readings_zadolzhennost_comment);
        scIncludeNextMonth = (SwitchCompat) view.findViewById(R.id.fragment_after_send_readings_include_next_month_check_box);
        // Toggling the switch recomputes the payment sum from the model: on selects
        // getSummakOplate, off selects getZadoljennost.
        scIncludeNextMonth.setOnCheckedChangeListener((compoundButton, b) -> setCalcPaymentSumm(b));

        tvIPU = (TextView) view.findViewById(R.id.fragment_after_send_readings_include_ipu);
        tvIPULabel = (TextView) view.findViewById(R.id.fragment_after_send_readings_include_ipu_label);
        tvIPUTooltip = (HelpTooltip) view.findViewById(R.id.fragment_after_send_readings_include_ipu_tooltip);
        tvODN = (TextView) view.findViewById(R.id.fragment_after_send_readings_include_odn);
        tvODNLabel = (TextView) view.findViewById(R.id.fragment_after_send_readings_include_odn_label);
        tvODNTooltip = (HelpTooltip) view.findViewById(R.id.fragment_after_send_readings_include_odn_tooltip);
        tvRecalc = (TextView) view.findViewById(R.id.fragment_after_send_readings_recalc);
        tvRecalcLabel = (TextView) view.findViewById(R.id.fragment_after_send_readings_recalc_label);


        fvPaymentSumm = (FieldView) view.findViewById(R.id.fragment_after_send_readings_payment_sum_field_view);
        fvPaymentSumm.setLabelText(getString(R.string.Payment_page_payment_value_label));
        // Numeric keyboard with a decimal point; the watcher below does all grouping and trimming
        // itself.
        fvPaymentSumm.getInput().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        fvPaymentSumm.getInput().requestFocus();
        // Sum pattern: a non-zero first digit followed by up to six digits or spaces, with
        // optional one or two decimals, or zero followed by one or two decimals.
        fvPaymentSumm.setPattern("^[1-9][0-9\\s]{0,6}(\\.\\d{1,2})?|0\\.\\d{1,2}$");
        fvPaymentSumm.setfDelSpace(true);
        fvPaymentSumm.setRequired(true);
        // Long press is disabled, which removes the context-menu paste route into the formatted
        // field.
        fvPaymentSumm.getInput().setLongClickable(false);

        bPayment = (Button) view.findViewById(R.id.fragment_after_send_readings_payment_payment_button);
        // The receipt email is sent only when the email option is shown and the receipt spoiler is
        // expanded; otherwise an empty string goes to getPaymentUrl.
        bPayment.setOnClickListener((v)->{
            getPresenter().getPaymentUrl(fvPaymentSumm.getText().toString(), showEmailField && fiscalReceiptSpoiler.getExpanded()? fiscalReceiptSpoiler.getText() : "") ;
        });


        // The watcher is attached after the field is configured, so the setup calls above do not
        // run the formatting.
        fvPaymentSumm.getInput().addTextChangedListener(fvPaymentSummTextWatcher);

        ivCloseFragment = view.findViewById(R.id.close_fragment);
        sendReadingsValue = (SpoilerView) view.findViewById(R.id.send_readings_value);
        sendReadingsValue.setSpoilerTitleText(getString(R.string.After_Send_Readings_page_sent_values));
        sendReadingsValue.hideBorder(true);
        bSendToEmail = (Button) view.findViewById(R.id.send_to_email_button);
        bSendToEmail.setOnClickListener((v)->{
            getPresenter().sendReadingsToEmail(fvToEmail.getText().toString());
        });
        // The close icon hands control back to the presenter instead of popping the fragment here.
        ivCloseFragment.setOnClickListener((v)->{
            getPresenter().backToSendReadings();
        });
        fvToEmail = (FieldView)view.findViewById(R.id.fragment_after_send_readings_payment_email_field);
        fvToEmail.setLabelText(getText(R.string.Send_Readings_to_email_page_email_field));
        // Prefilled with the login email before fvToEmailTextWatcher is attached, so this initial
        // text does not update the send button's enabled state.
        fvToEmail.setText(getPresenter().getLoginServerData().getEmail());
        fvToEmail.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fvToEmail.setPattern(Patterns.EMAIL_ADDRESS, getString(R.string.incorrect_email_address));
        fvToEmail.setIcon(R.drawable.ic_drafts_black_24dp);
        fvToEmail.setRequired(true);
        fvToEmail.getInput().addTextChangedListener(fvToEmailTextWatcher);
        // The spoiler is drawn from whatever readings map the presenter holds at this point; the
        // copy from the saved state map below happens afterwards.
        drawLastReadingsSpoiler(sendReadingsValue,getPresenter().getReadingsStructureData());



        // Only on recreation: puts the parcelled received model and state model back into the
        // presenter before refresh() reads them.
        if(savedInstanceState != null){
            getPresenter().setSendReadingsReceivedModel((SendReadingsReceivedModel) savedInstanceState.getParcelable("sendreadingsreceive_model_tag"));
            getPresenter().setCurrentStateModel((CurrentStateModel) savedInstanceState.getParcelable("readings_current_state_model_tag"));

        }
        // The state map value is cast unchecked to the readings map type; any failure is printed
        // and the presenter keeps its current data.
        try {
            if(getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_SEND_READINGS_VALUE_TAG)!=null){
                getPresenter().setReadingsStructureData((Map<String, List<SendReadingsData>>) getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_SEND_READINGS_VALUE_TAG));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        refresh();
    }


    /**
     * Reformats the sum as it is typed: digits grouped by three with spaces, leading zeros
     * dropped, at most two decimals, then restores the cursor by adjusting an offset for every
     * character added or removed.
     */
    TextWatcher fvPaymentSummTextWatcher = new TextWatcher() {
        // Whitespace pattern counts the grouping spaces already in the old text; the zero pattern
        // matches leading zeros that are followed by at least one more digit.
        Pattern
                pattern_whitespace = Pattern.compile("\\s+"),
                pattern_zero = Pattern.compile("^(0+)\\d+$");

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Here add starts as the count of inserted characters and is turned into the cursor shift
        // applied at setSelection(start + add).
        @Override
        public void onTextChanged(CharSequence s, int start, int del, int add) {

            try {
                String resultString = "0";
                if (s.length() > 0) {
                    // split drops trailing empty strings, so "12." yields only "12"; the trailing
                    // dot is put back further down.
                    String[] strings = s.toString().split("\\.");
                    // When the integer part, spaces included, exceeds 7 characters and the edit is
                    // within the first 8 positions, the character at start is removed and the
                    // cursor shift reduced by one.
                    if (strings[0].length() > 7 && start < 8) { // ограничение суммы
                        strings[0] = strings[0].toString().substring(0, start) + strings[0].toString().substring(start+1);
                        add--;
                    }
                    // One space is added for every full group of three after the first digit, e.g.
                    // 5 digits gives (5 - 1) / 3 = 1 extra character.
                    int sumLength = strings[0].replaceAll("\\s+", "").length();
                    for (int i = 0; i < (sumLength - 1) / 3; i++) {
                        add = add + 1;
                    }
                    // Each space present in the old text is subtracted, since all of them are
                    // stripped next. Trace: old "1 234", typing 5 at the end gives s "1 2345",
                    // start 5, add 1; plus one group gives 2, minus one space gives 1; the result
                    // "12 345" puts the cursor at 6, its end.
                    Matcher whiteSpace = pattern_whitespace.matcher(strings[0]);
                    while (whiteSpace.find()) {
                        add--;
                    }
                    strings[0] = strings[0].replaceAll("\\s+", "");

                    // Leading zeros are removed and the cursor moves back by their count, e.g.
                    // "007" loses "00" and becomes "7"; a lone "0" does not match and stays.
                    Matcher matcher = pattern_zero.matcher(strings[0]);
                    if (matcher.find()) {
                        add = add - matcher.group(1).length();
                        strings[0] = strings[0].replaceAll("^(0+)(\\d+)$", "$2");
                    }
                    // An empty integer part, as in ".5", becomes "0" and the cursor moves forward
                    // one for the inserted digit.
                    if (strings[0].equals("")) {
                        strings[0] = "0";
                        add++;
                    }
                    // Integer.valueOf throws on input beyond int range; that exception lands in
                    // the catch below, which only logs it.
                    resultString = String.format("%,d", Integer.valueOf(strings[0])).replace(",", " ");
                    // Keeps a just-typed trailing dot that split discarded, so the user can
                    // continue entering decimals.
                    if (s.charAt(s.length() - 1) == '.') {
                        resultString = resultString + ".";
                    }
                    if (strings.length > 1) {
                        // The fraction is cut to two digits; add then becomes the trimmed length
                        // minus two, which is always zero here.
                        if (strings[1].length() > 2) {
                            strings[1] = strings[1].substring(0, 2);
                            add = strings[1].length() - 2;
                        }
                        resultString = resultString + "." + strings[1];
                    }
                } else {
                    // Empty text is replaced by "0", and the cursor shifts one position for that
                    // character.
                    add++;
                }
                // The watcher is detached while the formatted text is written back, otherwise
                // setText would call onTextChanged again; it is reattached right after.
                fvPaymentSumm.getInput().removeTextChangedListener(fvPaymentSummTextWatcher);
                fvPaymentSumm.setText(resultString);
                String parseResult = resultString.toString().replaceAll("\\s+", "");
                // The pay button label shows the amount with spaces removed, passed through
                // TnsFragment.formatSumm.
                bPayment.setText(AfterSendReadingsFragment.this.getString(R.string.Payment_page_payment_button, TnsFragment.formatSumm(parseResult)));
                fvPaymentSumm.getInput().addTextChangedListener(fvPaymentSummTextWatcher);
                fvPaymentSumm.getInput().setSelection(start + add);
                updatePaymentButtonEnabled();
            }catch (Exception e){
                Log.d("Ошибка заполнения поля","onTextChanged: "+e.getMessage());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Only afterTextChanged acts: it enables the send-to-email button whenever the field's own
     * filter accepts the current text.
     */
    TextWatcher fvToEmailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            bSendToEmail.setEnabled(fvToEmail.checkFilter());
        }
    };

    /**
     * Pay button is enabled only when the sum without spaces parses to at least 1 and passes the
     * field pattern, and the receipt email condition holds.
     */
    private void updatePaymentButtonEnabled() {
        String summ =fvPaymentSumm.getText().toString().replaceAll("\\s+", "");
        boolean paymentSumOk = Float.parseFloat(summ) >= 1
            && fvPaymentSumm.checkFilter();
        // Receipt condition: email option hidden, spoiler collapsed, or spoiler expanded with
        // either a validated email or an empty one; an expanded spoiler holding an unvalidated,
        // non-empty email blocks payment.
        boolean receiptEmailOk = !showEmailField
                || fiscalReceiptSpoiler.getCollapsed()
                || fiscalReceiptSpoiler.getExpanded() && (fiscalReceiptSpoiler.getEmailValidated() || fiscalReceiptSpoiler.getText().isEmpty());
        bPayment.setEnabled(paymentSumOk && receiptEmailOk);
    }

    /**
     * Builds the spoiler content in code: a date plate beside the title, then one block per map
     * entry with the counter header and one value/label row per reading, each view placed relative
     * to the previous one through generated ids.
     */
    private void drawLastReadingsSpoiler(SpoilerView spoiler, Map<String,List<SendReadingsData>> sendReadingsData) {
        /***заполнение спойлера показаний*****/
        Integer detailView = null,id = View.generateViewId();
        spoiler.setSpoilerTitleText(getString(R.string.After_Send_Readings_page_sent_values));
        // The title receives a generated id so the date plate can use RIGHT_OF against it.
        spoiler.getSpoilerTitle().setId(id);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spoiler.getSpoilerTitle().setLayoutParams(params);

        TextView splashDate = new TextView(getContext());
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dateParams.setMarginStart(dpToPixel(12,getContext()));
        dateParams.addRule(RIGHT_OF,id);
        splashDate.setLayoutParams(dateParams);
        splashDate.setText(getCurDate());
        splashDate.setTextAppearance(getContext(),R.style.textBlackHighBody3);
        splashDate.setBackgroundResource(R.drawable.background_text_plash_grey);
        splashDate.setPadding(dpToPixel(12,getContext()),dpToPixel(4,getContext()),dpToPixel(12,getContext()),dpToPixel(4,getContext()));
        spoiler.getSpoilerTitleLayout().addView(splashDate);
        // Block order follows the map's iteration order; every block after the first is placed
        // BELOW the previous block with a top border and 16dp margin and padding.
        for(Map.Entry<String,List<SendReadingsData>> entry:sendReadingsData.entrySet()) {
            RelativeLayout counterLayout = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams counterLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (detailView != null){
                counterLayoutParams.addRule(BELOW,detailView);
                counterLayoutParams.setMargins(0,dpToPixel(16, getContext()),0,0);
                counterLayout.setPadding(0,dpToPixel(16, getContext()),0,0);
                counterLayout.setBackgroundResource(R.drawable.top_border);
            }
            counterLayout.setLayoutParams(counterLayoutParams);
            detailView = View.generateViewId();
            counterLayout.setId(detailView);
            spoiler.getSpoilerDetailLayout().addView(counterLayout);

            TextView tvCounterNumberHeader = new TextView(getContext());
            tvCounterNumberHeader.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvCounterNumberHeader.setTextAppearance(getContext(),R.style.textBlackHighSubtitle1);
            // The header takes the counter number from the entry's first reading, so each list is
            // expected to hold at least one element.
            tvCounterNumberHeader.setText(getString(R.string.History_readings_page_counter_number,entry.getValue().get(0).getCounterNumber()));
            int hederCounterTextId = View.generateViewId();
            tvCounterNumberHeader.setId(hederCounterTextId);
            counterLayout.addView(tvCounterNumberHeader);

            Integer valueId= null;
            for(SendReadingsData data: entry.getValue()){

                TextView tvReadingValue =  new TextView(getContext());
                RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first reading row sits below the header and each later row below the
                // previous value text, 12dp apart.
                if(valueId!=null)
                    textViewParams.addRule(BELOW,valueId);
                else
                    textViewParams.addRule(BELOW,hederCounterTextId);
                textViewParams.setMargins(0,dpToPixel(12, getContext()),0,0);
                tvReadingValue.setLayoutParams(textViewParams);
                tvReadingValue.setText(getString(R.string.History_readings_page_value_reading_value,data.getNewPok()));
                tvReadingValue.setTextAppearance(getContext(),R.style.textBlackHighSubtitle);
                valueId = View.generateViewId();
                tvReadingValue.setId(valueId);
                counterLayout.addView(tvReadingValue);

                TextView tvReadingLabel =  new TextView(getContext());
                RelativeLayout.LayoutParams textViewLabelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each label is placed right of its value text and bottom-aligned with it, so only
                // value texts form the vertical chain.
                textViewLabelParams.addRule(RIGHT_OF,valueId);
                textViewLabelParams.addRule(ALIGN_BOTTOM,valueId);
                textViewLabelParams.setMarginStart(dpToPixel(12, getContext()));
                tvReadingLabel.setLayoutParams(textViewLabelParams);
                tvReadingLabel.setText(data.getLabel());
                tvReadingLabel.setTextAppearance(getContext(),R.style.textBlackMediumBody2);
                counterLayout.addView(tvReadingLabel);
            }
        }
    }

    /**
     * Formats today's date as dd.MM.yyyy with zero padding; Calendar.MONTH counts from 0, so a
     * month index of 2 on day 5 prints "05.03." followed by the year.
     */
    private String getCurDate(){
        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH)+1;//выдает со смещением на 1 месяц
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        return ((dd<10)?"0"+dd:dd)+"."+((mm<10)?"0"+mm:mm)+"."+yy;
    }

    /**
     * Chooses the amount to pay: with the switch on, getSummakOplate if positive, otherwise
     * getZadoljennost if positive; when the chosen value is not above zero the sum is "0".
     */
    private void setCalcPaymentSumm(boolean b){
        String income = "0";
        if(b){
            if(Float.valueOf(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getSummakOplate())>0)
                income = getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getSummakOplate();
        }else {
            if(Float.valueOf((getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getZadoljennost()))>0)
                income = getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getZadoljennost();
        }

        // This setText runs fvPaymentSummTextWatcher, which also regroups the digits and updates
        // the pay button label and enabled state.
        fvPaymentSumm.setText(income);
        tvToPaySumm.setText(getString(R.string.After_Send_Readings_page_to_pay_summ,formatSumm(income)));
        updateAttentionTextVisibility(income);
    }

    /**
     * Attention text appears only with the switch on and an amount above zero, and it includes
     * recalcForMonth.
     */
    private void updateAttentionTextVisibility(String income) {
        if(scIncludeNextMonth.isChecked() && Float.parseFloat(income) > 0) {
            tvAttentionText.setVisibility(View.VISIBLE);
            tvAttentionText.setText(Html.fromHtml(getString(R.string.Payment_page_payment_attention, recalcForMonth)));
        } else {
            tvAttentionText.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the month from the second dot-separated part of getZakritiyMesyac and a two-digit year
     * from the third: a value shaped dd.MM.yy gives MonthRus(MM - 1, 1) followed by " 20yy г.".
     */
    private String getClosedMonthName(){
        String[] date = getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getZakritiyMesyac().split("[.]");
        int month = Integer.parseInt(date[1]);
        return MonthRus(--month,1)+" 20"+date[2]+" г.";
    }
    /**
     * Shows the payment block only when both the received model and its PsevdoRaschet exist;
     * otherwise the error block is shown and the sum reset to "0".
     */
    private void refresh(){
        if(getPresenter().getSendReadingsReceivedModel()!=null && getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet() != null){
            rlPayment.setVisibility(View.VISIBLE);
            rlDataMistakeError.setVisibility(View.GONE);
            recalcForMonth = getClosedMonthName();
            Float zadolzhennost;
            // The switch text uses the pereraschet variant only when getPereraschet is non-null
            // and parses to a non-zero value.
            if(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getPereraschet() != null && Float.valueOf(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getPereraschet())!=0){
                scIncludeNextMonth.setText(getString(R.string.fragment_after_send_readings_include_next_month_with_pereraschet,recalcForMonth));
            }else{
                scIncludeNextMonth.setText(getString(R.string.fragment_after_send_readings_include_next_month,recalcForMonth));
            }
            // A missing or unparsable getZadoljennost counts as 0, which takes the non-negative
            // branch.
            try{
                zadolzhennost = Float.valueOf(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getZadoljennost());
            }catch (Exception e){
                zadolzhennost = 0.0f;
            }
            // Zero or positive is shown in red with the peni comment; a negative value is shown as
            // its absolute value in black with the other comment.
            if(zadolzhennost>=0){
                tvZadolzhennost.setText(getString(R.string.fragment_after_send_readings_zadolzhennost, Float.toString(zadolzhennost)));
                tvZadolzhennost.setTextColor(getResources().getColor(R.color.colorTextRed));
                tvZadolzhennostComment.setText(getString(R.string.fragment_after_send_readings_zadolzhennost_comment0, getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getZadoljennostPeni()));
            }else {
                tvZadolzhennost.setText(getString(R.string.fragment_after_send_readings_zadolzhennost, Float.toString(-zadolzhennost)));
                tvZadolzhennost.setTextColor(getResources().getColor(R.color.colorTextBlackHigh));
                tvZadolzhennostComment.setText(getString(R.string.fragment_after_send_readings_zadolzhennost_comment1));
            }
            // This tooltip choice is later overridden when getSummaPoteri is positive, so its
            // first branch only lasts until the block below runs.
            try {
                if (Float.valueOf(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getSummaPoteri()) > 0) {
                    tvIPUTooltip.setText(getString(R.string.After_Send_Readings_page_po_IPU_tooltip) + "\n" + getString(R.string.Payment_page_poteri_tooltip));
                }else {
                    tvIPUTooltip.setText(getString(R.string.After_Send_Readings_page_po_IPU_tooltip));
                }
            }catch (Exception e){
                tvIPUTooltip.setText(getString(R.string.After_Send_Readings_page_po_IPU_tooltip));
            }

            StringBuilder tvIPUlabelText = new StringBuilder();
            tvIPUlabelText.append(getString(R.string.fragment_after_send_readings_include_ipu));
            if(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getSummaPoteri() != null && Float.valueOf(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getSummaPoteri())>0){
                tvIPUlabelText.append(getString(R.string.After_Send_Readings_page_po_IPU_poteri_description1, formatSumm(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getSummaPoteri())));
                tvIPUTooltip.setText(getString(R.string.After_Send_Readings_page_po_IPU_tooltip) + "\n" + getString(R.string.After_Send_Readings_page_po_IPU_poteri_tooltip));
                // The label text is assigned only when getSummaPoteri is positive; otherwise the
                // label keeps the text it already had.
                tvIPULabel.setText(tvIPUlabelText);
            }

            float po_ipu;
            try{po_ipu = Float.parseFloat(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getNachislenoPoIPU());}
            catch (Exception e){po_ipu = 0.0f;};
            // The IPU row appears only for a strictly positive amount, whereas the ODN and
            // recalculation rows below appear for any non-zero value, negatives included.
            if (po_ipu > 0){
                tvIPU.setText(getString(R.string.Value_in_rubles,formatSumm(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getNachislenoPoIPU())));
                tvIPU.setVisibility(View.VISIBLE);
                tvIPULabel.setVisibility(View.VISIBLE);
                tvIPUTooltip.setVisibility(View.VISIBLE);
            } else {
                tvIPU.setVisibility(View.GONE);
                tvIPULabel.setVisibility(View.GONE);
                tvIPUTooltip.setVisibility(View.GONE);
            }

            float po_odn;
            try{po_odn = Float.parseFloat(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getSummaOdnPrognoz());}
            catch (Exception e){po_odn = 0.0f;};
            if(po_odn != 0){
                tvODN.setText(getString(R.string.Value_in_rubles,formatSumm(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getSummaOdnPrognoz())));
                tvODN.setVisibility(View.VISIBLE);
                tvODNLabel.setVisibility(View.VISIBLE);
                tvODNTooltip.setVisibility(View.VISIBLE);
            } else {
                tvODN.setVisibility(View.GONE);
                tvODNLabel.setVisibility(View.GONE);
                tvODNTooltip.setVisibility(View.GONE);
            }

            float recalc;
            try{recalc = Float.parseFloat(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getPereraschet());}
            catch (Exception e){recalc = 0.0f;};
            if(recalc != 0){
                tvRecalc.setText(getString(R.string.Value_in_rubles,formatSumm(getPresenter().getSendReadingsReceivedModel().getPsevdoRaschet().getPereraschet())));
                tvRecalc.setVisibility(View.VISIBLE);
                tvRecalcLabel.setVisibility(View.VISIBLE);
            } else {
                tvRecalc.setVisibility(View.GONE);
                tvRecalcLabel.setVisibility(View.GONE);
            }

            // Seeds the sum from the switch's current state, the same calculation the switch
            // listener runs.
            setCalcPaymentSumm(scIncludeNextMonth.isChecked());
        }else {
            rlDataMistakeError.setVisibility(View.VISIBLE);
            rlPayment.setVisibility(View.GONE);
            fvPaymentSumm.setText("0");
        }
        // Runs on both branches, so the receipt spoiler visibility always follows showEmailField.
        updateEmailFieldVisibility();
    }



    /**
     * Shows the success dialog after mailing, with the address returned by getEmailForReadings; it
     * does nothing when the fragment is not attached to a context.
     */
    @SuppressLint("SetTextI18n")
    public void showDialog(){
        if(getContext() == null)
            return;
        try {
            ((MainActivity) getActivity()).removeErrorLayout();
            LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = layoutInflaterAndroid.inflate(R.layout.dialog_layout, null);
            /* Картинка в заголовке */
            ImageView dialogImage = (ImageView) mView.findViewById(R.id.dialog_layout_header);
            dialogImage.setImageResource(R.drawable.send_email_dialog_alert);
            TextView dialogTitle = (TextView) mView.findViewById(R.id.dialog_layout_title);
            dialogTitle.setText(getString(R.string.Send_Readings_to_email_page_alert_success_title));
            TextView dialogText = (TextView) mView.findViewById(R.id.dialog_layout_text);
            // setMarkBoldTextByRegex receives the email regex, so the address inside the message
            // is the part matched for bolding.
            dialogText.setText(setMarkBoldTextByRegex(getString(R.string.Send_Readings_to_email_page_alert_success_text, getPresenter().getEmailForReadings()),Patterns.EMAIL_ADDRESS.toString()));
            TextView dialogTextImportant = (TextView) mView.findViewById(R.id.dialog_layout_text_important);
            dialogTextImportant.setVisibility(View.GONE);

            AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity(),R.style.AlertDialog);
            alertDialogBuilderUserInput.setView(mView);
            // The only button hides the keyboard of the email field and closes the dialog;
            // alertDialog is an inherited field assigned just below, before any click can happen.
            alertDialogBuilderUserInput.setPositiveButton(getString(R.string.Send_Readings_to_email_page_alert_positive_button),(dialogBox, id)->{
                hideSoftKeyboard(fvToEmail);
                alertDialog.cancel();
            });
            alertDialog = alertDialogBuilderUserInput.create();
            alertDialog.setOnShowListener((dlgInterface) -> {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorTextGreen));
            });
            // Back press and outside taps are disabled, so the positive button is the sole way to
            // close it.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // After show(), the dialog width is set to 90% of the visible display frame, e.g. 1080
            // px gives 972 px; a failure is logged and the default width stays.
            try {
                Rect displayRectangle = new Rect();
                Window window = getActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                alertDialog.getWindow().setLayout((int) (displayRectangle.width() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e){
                Log.d("resize alertDialog","SendReadingsToEmail: "+e.getMessage());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }  catch (Exception e){
            try {
                e.printStackTrace();
                ((MainActivity) getActivity()).createErrorLayout(e);
                YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки :\n LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs() + "\n", e));
            } catch (Exception ex){
                e.printStackTrace();
                YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки в исключении :\n", ex));
            }
        }
    }


    /**
     * Public so the visibility of the receipt spoiler can be reapplied from outside; refresh()
     * also calls it.
     */
    public void updateEmailFieldVisibility() {
        fiscalReceiptSpoiler.setVisibility(showEmailField ? View.VISIBLE : View.GONE);
    }

}
