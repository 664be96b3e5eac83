/*
 * Builds the readings-entry screen at run time inside countersLayout, one block per counter, from
 * a SendReadingsModel held by the presenter. onCreate rebuilds the presenter from a saved bundle,
 * and onViewCreated restores the stored models before asking the presenter for the form. showData
 * then draws the deadline spoiler, an optional notice, a three-tariff notice, the counter blocks
 * (via drawCounter, drawLastReadingsSpoiler and minDateReadingsInCount), the send button and the
 * error-report link. Field texts, spoiler flags, button state and the data of an open dialog all
 * live in the presenter's current-state map: onSaveInstanceState writes them and the drawing and
 * dialog code reads them back. Each reading field has a ReadingsFieldViewTextWatcher that groups
 * the digits and enables the send button only while every field passes its filter.
 */
package ru.pelmeria.tnsmobile.MainFragments.readings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.yandex.metrica.YandexMetrica;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

import ru.pelmeria.tnsapi.Model.CounterData;
import ru.pelmeria.tnsapi.Model.SendReadingsData;
import ru.pelmeria.tnsapi.Model.SendReadingsModel;
import ru.pelmeria.tnsmobile.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.MainFragments.tickets.TicketsPresenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.AspectRatioImageView;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.LoadButton;
import ru.pelmeria.tnsmobile.addons.SpoilerView;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

public class SendReadingsFragment extends ReadingsBaseFragment {

    /**
     * Id of the most recently created reading field. drawCounter overwrites it for each tariff
     * field, so after showData's loop it names the last field of the last counter that got inputs,
     * and the send button is placed below that field.
     */
    private Integer lastID;
    /**
     * Key in the presenter's current-state map for the low-consumption dialog's data. The data
     * stays there while the dialog is open, so showData can reopen the dialog after the fragment
     * is recreated.
     */
    private final String READINGS_MIN_ALERT_DIALOG = "readings_min_alert_dialog";
    /**
     * Key in the current-state map for the high-consumption dialog's data: a map holding
     * "consumption" and "readings". It stays there until one of the dialog's buttons removes it.
     */
    private final String READINGS_OVERSPENDING_ALERT_DIALOG = "readings_overspending_alert_dialog";
    /**
     * Key in the current-state map for the send button's enabled flag. showData reads it back when
     * it rebuilds the button.
     */
    private final String READINGS_SENDREADINGS_BUTTON = "readings_sendreadings_button";
    /**
     * Bundle key for hide3tAttention, so a closed three-tariff notice stays hidden after the
     * fragment is recreated.
     */
    private final String HIDE_3T_ATTENTION = "HIDE_3T_ATTENTION";

    private LinearLayout countersLayout;
    private AspectRatioImageView preview;
    private LoadButton sendButton;
    private TabLayout readingsTab;

    /**
     * Becomes true when the user taps the three-tariff notice's close text. The shown code never
     * sets it back, so within one instance the notice appears at most until it is closed.
     */
    private boolean hide3tAttention = false;

    /**
     * Set to true by drawCounter as soon as any counter gets input fields. showData checks it to
     * decide whether to create the send button and where to put the error-report row. Nothing here
     * resets it to false, so it stays true across redraws.
     */
    private Boolean fSendButton = false;

    /**
     * On every start, the activity's simple toolbar is set up again with this screen's title.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).initSimpleGamburgerToolbar(getString(R.string.Send_Readings_page_toolbar_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(true);
        if (((MainActivity) getActivity()).getNavigationView() != null) {
            // findItem returns null when the menu has no such item, and setChecked would then
            // throw. The catch prints that exception and resume carries on.
            try {
                ((MainActivity) getActivity()).getNavigationView().getMenu().findItem(R.id.nav_item_send_values).setChecked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * The current field texts, spoiler states and button state are copied into the presenter's
     * current-state map first, and only then is the state model put into the bundle. In this order
     * the saved model carries the latest values. The send-readings model is stored under
     * "sendreadings_model_tag", and onViewCreated reads it back under the same key.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().getSendReadingsModel();
        outState.putParcelable("sendreadings_model_tag", getPresenter().getSendReadingsModel());
        String key;

        for (FieldView fieldView : getPresenter().getFieldTarifViews()) {
            // Builds the key from the row id and tariff number stored as view tags. For example,
            // row 15 with tariff 2 gives "TARIF_15_2_NEW_VALUE". drawCounter builds the same
            // string as fieldSaveStateId to restore the text, so the two formats must stay
            // identical.
            key = "TARIF"
                    + "_"
                    + fieldView.getTag(getResources().getIdentifier("TAG_ROWID", "id", getActivity().getPackageName())).toString()
                    + "_"
                    + fieldView.getTag(getResources().getIdentifier("TAG_NOMERTARIFA", "id", getActivity().getPackageName())).toString()
                    + "_NEW_VALUE";
            getPresenter().getCurrentStateModel().getCurrentState().put(key, fieldView.getText().toString());
        }

        //spoilerView
        for (Map.Entry<String, SpoilerView> item : getPresenter().getLastReadingsSpoilerViews().entrySet()) {
            // The keys are "spoiler_counter_number_" plus the factory number, as drawCounter
            // registers them. The value is whether that last-readings spoiler is open.
            getPresenter().getCurrentStateModel().getCurrentState().put(item.getKey(), item.getValue().isOpen());
        }

        //кнопка отправить показания
        if (sendButton != null) {
            // The button exists only after showData has drawn at least one counter with inputs,
            // hence the null check.
            getPresenter().getCurrentStateModel().getCurrentState().put(READINGS_SENDREADINGS_BUTTON, sendButton.isEnabled());
        }

        // The state model is stored under its own getModelTag(). onViewCreated reads it back under
        // the literal "readings_current_state_model_tag", so the two must agree.
        outState.putParcelable(
                getPresenter().getCurrentStateModel().getModelTag(),
                getPresenter().getCurrentStateModel()
        );

        outState.putBoolean(HIDE_3T_ATTENTION, hide3tAttention);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new ReadingsPresenter is built only when restoring from a bundle. Otherwise
        // getPresenter() must already return one, because the next check calls it unconditionally.
        if (savedInstanceState != null) {
            setPresenter(new ReadingsPresenter((MainActivity) getActivity(), savedInstanceState, this));
            hide3tAttention = savedInstanceState.getBoolean(HIDE_3T_ATTENTION);
        }
        // Links the presenter back to this fragment unless it already holds a fragment reference.
        if (getPresenter().getSendReadingsFragment() == null)
            getPresenter().setSendReadingsFragment(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_send_readings, container, false);
    }
    @SuppressLint({"ResourceType", "DefaultLocale"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity mainActivity = (MainActivity) getActivity();

        mainActivity.setSupportActionBar((Toolbar) mainActivity.findViewById(R.id.main_toolbar));
        mainActivity.getSupportActionBar().setTitle(getString(R.string.Send_Readings_page_toolbar_title));

        preview = view.findViewById(R.id.preview);
        countersLayout = view.findViewById(R.id.counters_layout);

        readingsTab = view.findViewById(R.id.readings_tabs);

        // Only selecting the tab at position 1 does anything: it switches to the history view.
        // Selecting position 0 has no handler here.
        readingsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (readingsTab.getSelectedTabPosition() == 1)
                    getPresenter().showHistoryReadingsTab();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });


        // The models must be restored before showSendReadingsForm so that the form is drawn from
        // the saved data and the saved field texts.
        if (savedInstanceState != null) {
            getPresenter().setSendReadingsModel(savedInstanceState.getParcelable("sendreadings_model_tag"));
            getPresenter().setCurrentStateModel(savedInstanceState.getParcelable("readings_current_state_model_tag"));
        }
        getPresenter().showSendReadingsForm();

    }

    @SuppressLint({"ResourceType", "DefaultLocale"})
    @Override
    public void refreshFragment() {
        // Redraws through the presenter with the flag false, whereas onViewCreated uses the
        // no-argument form.
        getPresenter().showSendReadingsForm(false);
    }

    @SuppressLint({"ResourceType", "DefaultLocale"})
    public void showData(SendReadingsModel model) {
        if (getContext() == null) {
            return;
        }
        try {
            ((MainActivity) getActivity()).removeErrorLayout();
            // Clears the previous drawing so a redraw does not stack a second copy of every block.
            countersLayout.removeAllViewsInLayout();
            countersLayout.setPadding(
                    dpToPixel(8, getContext()),
                    dpToPixel(16, getContext()),
                    dpToPixel(8, getContext()),
                    0
            );

            // The deadline spoiler always comes first, even when there are no counters.
            countersLayout.addView(timeSpoilerViewBlock());

            // The extra text appears only when getElder() is neither null nor empty.
            if (model.getElder() != null && !model.getElder().equals("")) {
                TextView elderText = new TextView(getContext());
                elderText.setPadding(
                        dpToPixel(16, getContext()),
                        dpToPixel(24, getContext()),
                        dpToPixel(16, getContext()),
                        dpToPixel(10, getContext())
                );
                elderText.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
                elderText.setText(model.getElder());
                countersLayout.addView(elderText);
            }

            // An empty counter map gives the failure title and explanation only. No send button or
            // error-report row is created in that case.
            if (model.getCounters().size() == 0) {
                TextView title = new TextView(getContext());
                title.setPadding(
                        dpToPixel(16, getContext()),
                        dpToPixel(24, getContext()),
                        dpToPixel(16, getContext()),
                        0
                );
                title.setTextAppearance(getContext(), R.style.textRedHeadline1);
                title.setText(getString(R.string.Send_Readings_page_empty_counters_title));
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_fail, 0, 0, 0);
                title.setCompoundDrawablePadding(dpToPixel(10, getContext()));
                countersLayout.addView(title);

                TextView text = new TextView(getContext());
                text.setPadding(
                        dpToPixel(16, getContext()),
                        dpToPixel(24, getContext()),
                        dpToPixel(16, getContext()),
                        0
                );
                text.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
                text.setText(getString(R.string.Send_Readings_page_empty_counters_text));
                countersLayout.addView(text);
            } else {

                // Placeholder only. Each loop pass below replaces it with the block that
                // drawCounter returns, so after the loop it is the last counter's block, which
                // then hosts the send button and the error-report row.
                RelativeLayout counter = new RelativeLayout(getContext());
                boolean fThreeTariphs = false;
                // Looks for any counter whose list has exactly three tariff entries and stops at
                // the first one found.
                for (Map.Entry<String, List<CounterData>> entry : model.getCounters().entrySet()) {
                    if (entry.getValue().size() == 3) {
                        fThreeTariphs = true;
                        break;
                    }
                }

                // The three-tariff notice is added only when such a counter exists and the user
                // has not closed the notice before.
                if (fThreeTariphs && !this.hide3tAttention) {
                    RelativeLayout attention3tRL = new RelativeLayout(getContext());
                    attention3tRL.setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT)
                    );
                    attention3tRL.setBackgroundColor(getResources().getColor(R.color.backgroundWarning));
                    attention3tRL.setPadding(
                            dpToPixel(16, getContext()),
                            dpToPixel(18, getContext()),
                            dpToPixel(16, getContext()),
                            dpToPixel(18, getContext())
                    );
                    countersLayout.addView(attention3tRL);

                    TextView attention3tHeader = new TextView(getContext());
                    RelativeLayout.LayoutParams attention3tHeaderRLParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // The header sits at the top-start, the text below the header and the close
                    // text below the text at the end. Ids are generated so that the BELOW rules
                    // can refer to them.
                    attention3tHeaderRLParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                    attention3tHeaderRLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    attention3tHeader.setLayoutParams(attention3tHeaderRLParams);
                    attention3tHeader.setId(View.generateViewId());
                    attention3tHeader.setTextAppearance(getContext(), R.style.textBlackHighSubtitle);
                    attention3tHeader.setText(getString(R.string.Send_Readings_page_3tarif_attention_header));
                    attention3tRL.addView(attention3tHeader);

                    TextView attention3tText = new TextView(getContext());
                    RelativeLayout.LayoutParams attention3tTextRLParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    attention3tTextRLParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                    attention3tTextRLParams.addRule(RelativeLayout.BELOW, attention3tHeader.getId());
                    attention3tText.setLayoutParams(attention3tTextRLParams);
                    attention3tText.setId(View.generateViewId());
                    attention3tText.setTextAppearance(getContext(), R.style.textBlackHighBody2);
                    attention3tText.setText(getString(R.string.Send_Readings_page_3tarif_attention_text));
                    attention3tRL.addView(attention3tText);

                    TextView attention3tClose = new TextView(getContext());
                    RelativeLayout.LayoutParams attention3tCloseRLParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    attention3tCloseRLParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                    attention3tCloseRLParams.addRule(RelativeLayout.BELOW, attention3tText.getId());
                    attention3tClose.setLayoutParams(attention3tCloseRLParams);
                    attention3tClose.setPadding(
                            0,
                            dpToPixel(12, getContext()),
                            0,
                            0);
                    attention3tClose.setTextAppearance(getContext(), R.style.textGreenButton);
                    attention3tClose.setText(getString(R.string.ButtonClose));
                    attention3tRL.addView(attention3tClose);

                    // Closing removes only the notice view and sets the flag, so no redraw is
                    // needed and the notice stays gone after state restore.
                    attention3tClose.setOnClickListener(v -> {
                        hide3tAttention = true;
                        countersLayout.removeView(attention3tRL);
                    });

                }

                boolean fDark = false;
                int counterNumber = 1;
                for (Map.Entry<String, List<CounterData>> counterData : model.getCounters().entrySet()) {
                    // Alternates by position: counter 1 gives false, counter 2 true, counter 3
                    // false, and so on.
                    fDark = (counterNumber % 2) == 0;
                    String zavodNumber = counterData.getKey();
                    List<CounterData> counters = counterData.getValue();
                    // drawCounter appends the block to countersLayout itself. The return value
                    // only tells showData which block came last.
                    counter = drawCounter(
                            zavodNumber,
                            counters,
                            fDark
                    );
                    counterNumber++;
                }
                // The send button goes inside the last counter block, below lastID.
                if (fSendButton) {
                    sendButton = new LoadButton(getContext());
                    RelativeLayout.LayoutParams sendButtonLP = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // lastID is null only while no reading field has been created yet. The button
                    // then has no BELOW rule and lies at the top of the block.
                    if (lastID != null)
                        sendButtonLP.addRule(RelativeLayout.BELOW, lastID);
                    sendButton.setLayoutParams(sendButtonLP);
                    sendButton.setLabelText(getString(R.string.Send_Readings_page_send_readings_button));

                    try {
                        // Reuses the saved enabled flag when there is one. Otherwise the button
                        // starts disabled until the text watcher finds every field valid. A value
                        // that cannot be cast also leaves it disabled.
                        if (getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_SENDREADINGS_BUTTON) != null)
                            sendButton.setEnabled(
                                    (boolean) getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_SENDREADINGS_BUTTON)
                            );
                        else
                            sendButton.setEnabled(false);
                    } catch (Exception e) {
                        sendButton.setEnabled(false);
                        e.printStackTrace();
                    }
                    // The click itself is handled by the presenter's listener.
                    sendButton.setOnClickListener(getPresenter().listenerSendReadingButton);
                    // Gets an id so the error-report row can be placed below the button.
                    sendButton.setId(View.generateViewId());
                    counter.addView(sendButton);
                }

                // Reopens the low-consumption dialog when its data was still stored, for example
                // after a rotation. showDialogMin stores the same data again. Cast failures are
                // only printed.
                if (getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_MIN_ALERT_DIALOG) != null) {
                    try {
                        Map readingsMin = (Map) getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_MIN_ALERT_DIALOG);
                        showDialogMin((Map<String, List<SendReadingValueAndLabelData>>) readingsMin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reads the two entries that showDialogOverspending writes ("consumption" and
                // "readings") and reopens that dialog with them.
                if (getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_OVERSPENDING_ALERT_DIALOG) != null) {
                    try {
                        Map<String, Object> readingsJSONBody = (Map<String, Object>) getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_OVERSPENDING_ALERT_DIALOG);
                        showDialogOverspending(
                                (Map<String, List<SendReadingValueAndLabelData>>) readingsJSONBody.get("consumption"),
                                (List<SendReadingsData>) readingsJSONBody.get("readings")
                        );

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Row with the error-report text and link. With a send button it goes inside the
                // last counter block, below the button. Without one it is appended at the end of
                // countersLayout and gets a bottom margin as well.
                LinearLayout sendButtonLNL = new LinearLayout(getContext());

                RelativeLayout.LayoutParams sendButtonLNLLP = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                sendButtonLNLLP.setMargins(0, dpToPixel(getContext(), 16), 0, 0);
                if (fSendButton)
                    sendButtonLNLLP.addRule(RelativeLayout.BELOW, sendButton.getId());
                else {
                    sendButtonLNLLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    sendButtonLNLLP.setMargins(0, dpToPixel(getContext(), 16), 0, dpToPixel(getContext(), 16));
                }
                sendButtonLNL.setOrientation(LinearLayout.HORIZONTAL);
                sendButtonLNL.setGravity(Gravity.CENTER_HORIZONTAL);
                sendButtonLNL.setLayoutParams(sendButtonLNLLP);

                if (fSendButton)
                    counter.addView(sendButtonLNL);
                else
                    countersLayout.addView(sendButtonLNL);

                TextView errorReportTv = new TextView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMarginEnd(dpToPixel(getContext(), 4));

                errorReportTv.setLayoutParams(lp);
                errorReportTv.setText(getString(R.string.Error_report_text_description));
                errorReportTv.setTextAppearance(getContext(), R.style.textBlackMediumBody2);

                sendButtonLNL.addView(errorReportTv);

                TextView errorReportTv2 = new TextView(getContext());
                errorReportTv2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                errorReportTv2.setText(getString(R.string.Error_report_button));
                errorReportTv.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
                errorReportTv2.setTextColor(getResources().getColor(R.color.colorTextGreen));

                sendButtonLNL.addView(errorReportTv2);

                // The link opens the new-ticket screen with the SendReadings theme.
                errorReportTv2.setOnClickListener(
                        (View v) -> {
                            ((MainActivity) getActivity()).
                                    openNewTicketsFragment(
                                            TicketsPresenter.enumThemeIntent.SendReadings
                            );

                        }
                );

            }
            // Shows the drawn form and hides the preview image. showPreview does the reverse.
            countersLayout.setVisibility(View.VISIBLE);
            preview.setVisibility(View.GONE);

            // In debug builds the send button is enabled whatever the field contents are.
            if (TnsUtils.isDebug(getContext())) {
                if (sendButton != null)
                    sendButton.setEnabled(true);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            try {
                e.printStackTrace();
                ((MainActivity) getActivity()).createErrorLayout(e);
                YandexMetrica.reportUnhandledException(
                        new TnsMetrikaException(
                                "LOG ошибки :\n"
                                        + " LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs()
                                        + "\n",
                                e
                        )
                );

            } catch (Exception ex) {
                e.printStackTrace();
                YandexMetrica.reportUnhandledException(
                        new TnsMetrikaException(
                                "LOG ошибки в исключении :\n",
                                ex
                        )
                );
            }
        }

    }

    /**
     * Used to show the placeholder image instead of the form. The next showData call swaps them
     * back.
     */
    public void showPreview() {
        preview.setVisibility(View.VISIBLE);
        countersLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a modal dialog that lists, for each counter, only the entries whose value is at least
     * 1000. Counters with no such entry are left out. For example, entries [day 1200, night 300]
     * give one block with the day line only. Because that list has two entries, the line uses the
     * format that includes the label.
     */
    public void showDialogOverspending(Map<String, List<SendReadingValueAndLabelData>> readingValues, List<SendReadingsData> readings) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_layout, null);

        TextView dialogTitle = layout.findViewById(R.id.dialog_layout_title);
        TextView dialogText = layout.findViewById(R.id.dialog_layout_text);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setView(layout);

        dialogTitle.setText(getString(R.string.After_Send_Readings_page_power_consumption_high_title));
        dialogTitle.setTextAppearance(getContext(), R.style.textRedHeadline2);
        dialogText.setText(getString(R.string.After_Send_Readings_page_power_consumption_high_text));
        dialogText.setTextAppearance(getContext(), R.style.textBlackMediumBody2);

        layout.setBackgroundResource(R.drawable.spoiler_border);
        layout.setPadding(0, 0, 0, 0);

        LinearLayout dialogLayout = layout.findViewById(R.id.dialog_content_layout);
        // The first inner loop only decides whether the counter gets a block at all. The second
        // loop draws one line for each entry that reaches the limit.
        for (Map.Entry<String, List<SendReadingValueAndLabelData>> consumptions : readingValues.entrySet()) {
            boolean fPass = false;
            for (SendReadingValueAndLabelData c : consumptions.getValue()) {
                if (c.getValue() >= 1000 /* граничное значение для высокого потребления*/) {
                    fPass = true;
                    break;
                }
            }
            if (fPass) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                );
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setBackgroundResource(R.drawable.top_border);

                int padding = dpToPixel(24, getContext());

                linearLayout.setPadding(
                        padding,
                        padding,
                        padding,
                        padding
                );

                dialogLayout.addView(linearLayout);

                TextView counterTitle = new TextView(getContext());

                counterTitle.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                );

                counterTitle.setTextAppearance(getContext(), R.style.textBlackHighSubtitle1);
                // The block title uses the number of the counter's first entry. The list cannot be
                // empty here, because the previous check required at least one entry.
                if (consumptions.getValue().get(0) != null)
                    counterTitle.setText(getString(R.string.History_readings_page_counter_number, consumptions.getValue().get(0).getNumber()));
                linearLayout.addView(counterTitle);

                for (SendReadingValueAndLabelData consumption : consumptions.getValue()) {
                    if (consumption.getValue() < 1000)
                        continue;

                    TextView consumptionTV = new TextView(getContext());
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams.setMargins(0, dpToPixel(8, getContext()), 0, 0);
                    consumptionTV.setLayoutParams(linearLayoutParams);
                    consumptionTV.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
                    // With more than one entry the line includes the tariff label. A single-entry
                    // counter gets the value alone.
                    if (consumptions.getValue().size() > 1) {
                        consumptionTV.setText(
                                Html.fromHtml(
                                        getString(R.string.After_Send_Readings_page_power_consumption_high_consumption_value_dynamic,
                                                consumption.getLabel(),
                                                consumption.getValue()
                                        )));

                    } else
                        consumptionTV.setText(
                                Html.fromHtml(
                                        getString(
                                                R.string.After_Send_Readings_page_power_consumption_high_consumption_value,
                                                consumption.getValue()
                                        )));

                    linearLayout.addView(consumptionTV);
                }
            }
        }

        // Dismissing drops the stored dialog data without sending anything.
        builder.setNegativeButton(getString(R.string.After_Send_Readings_page_power_consumption_high_negative_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_OVERSPENDING_ALERT_DIALOG) != null)
                    getPresenter().getCurrentStateModel().getCurrentState().remove(READINGS_OVERSPENDING_ALERT_DIALOG);
            }
        });

        // Confirming drops the stored dialog data and passes the readings unchanged to the
        // presenter for sending.
        builder.setPositiveButton(getString(R.string.After_Send_Readings_page_power_consumption_high_positive_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* удаляем из сохраненного состояния данные о диалоге*/
                if (getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_OVERSPENDING_ALERT_DIALOG) != null)
                    getPresenter().getCurrentStateModel().getCurrentState().remove(READINGS_OVERSPENDING_ALERT_DIALOG);

                getPresenter().sendReadings(readings);
            }
        });

        // Stored in the inherited alertDialog field. The dialog cannot be cancelled by the back
        // key or an outside touch, so only its two buttons close it, and both of them clear the
        // saved state.
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // Button colours are set in onShow because getButton returns the buttons once the dialog
        // is shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(getResources().getColor(R.color.colorTextGreen));
                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(getResources().getColor(R.color.colorTextBlackMedium));
            }
        });
        alertDialog.show();

        // Saved as a map with "consumption" and "readings", the keys showData reads when it
        // reopens this dialog after recreation.
        Map<String, Object> readingsJSON = new LinkedHashMap<>();
        readingsJSON.put("consumption", readingValues);
        readingsJSON.put("readings", readings);

        /* сохраняем данные диалога в состоянии, чтобы показать его снова после восстановления*/
        getPresenter().getCurrentStateModel().getCurrentState().put(
                READINGS_OVERSPENDING_ALERT_DIALOG,
                readingsJSON
        );
    }

    /**
     * Modal dialog listing the entries whose getfMin() is true, with getCloseValue() shown for
     * each. Counters with no such entry are skipped. The positive button clears the saved data and
     * opens the new-ticket screen with the SendReadings theme, and the negative button only clears
     * it. After showing, the data is stored under READINGS_MIN_ALERT_DIALOG so showData can reopen
     * the dialog.
     */
    public void showDialogMin(Map<String, List<SendReadingValueAndLabelData>> readingValues) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_layout, null);

        TextView dialogTitle = layout.findViewById(R.id.dialog_layout_title);
        TextView dialogText = layout.findViewById(R.id.dialog_layout_text);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        builder.setView(layout);

        dialogTitle.setText(getString(R.string.After_Send_Readings_page_consumption_min_title));
        dialogTitle.setTextAppearance(getContext(), R.style.textRedHeadline2);
        dialogText.setText(getString(R.string.After_Send_Readings_page_consumption_min_text));
        dialogText.setTextAppearance(getContext(), R.style.textBlackMediumBody2);

        layout.setBackgroundResource(R.drawable.spoiler_border);
        layout.setPadding(0, 0, 0, 0);

        LinearLayout dialogLayout = layout.findViewById(R.id.dialog_content_layout);
        for (Map.Entry<String, List<SendReadingValueAndLabelData>> consumptions : readingValues.entrySet()) {
            boolean fPass = false;
            for (SendReadingValueAndLabelData c : consumptions.getValue()) {
                if (c.getfMin()) {
                    fPass = true;
                    break;
                }
            }
            if (fPass) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                );
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setBackgroundResource(R.drawable.top_border);

                int padding = dpToPixel(24, getContext());

                linearLayout.setPadding(padding,padding,padding,padding);

                dialogLayout.addView(linearLayout);

                TextView counterTitle = new TextView(getContext());

                counterTitle.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                );

                counterTitle.setTextAppearance(getContext(), R.style.textBlackHighSubtitle1);
                // get(0) cannot fail here, because the check above only lets counters with at
                // least one entry through.
                counterTitle.setText(getString(R.string.History_readings_page_counter_number, consumptions.getValue().get(0).getNumber()));
                linearLayout.addView(counterTitle);

                for (SendReadingValueAndLabelData consumption : consumptions.getValue()) {
                    if (!consumption.getfMin())
                        continue;

                    TextView consumptionTV = new TextView(getContext());
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutParams.setMargins(0, dpToPixel(8, getContext()), 0, 0);
                    consumptionTV.setLayoutParams(linearLayoutParams);
                    consumptionTV.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
                    // Same label rule as the high-consumption dialog: the label appears only when
                    // the counter has more than one entry.
                    if (consumptions.getValue().size() > 1) {
                        consumptionTV.setText(
                                Html.fromHtml(
                                        getString(R.string.After_Send_Readings_page_power_consumption_high_consumption_value_dynamic,
                                                consumption.getLabel(),
                                                consumption.getCloseValue()
                                        )));

                    } else
                        consumptionTV.setText(
                                Html.fromHtml(
                                        getString(
                                                R.string.After_Send_Readings_page_power_consumption_high_consumption_value,
                                                consumption.getCloseValue()
                                        )));

                    linearLayout.addView(consumptionTV);
                }
            }
        }

        builder.setPositiveButton(getString(R.string.After_Send_Readings_page_power_consumption_min_negative_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_MIN_ALERT_DIALOG) != null)
                    getPresenter().getCurrentStateModel().getCurrentState().remove(READINGS_MIN_ALERT_DIALOG);

                ((MainActivity) getActivity()).
                        openNewTicketsFragment(
                                TicketsPresenter.enumThemeIntent.SendReadings
                        );
            }
        });

        builder.setNegativeButton(getString(R.string.After_Send_Readings_page_consumption_min_positive_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getPresenter().getCurrentStateModel().getCurrentState().get(READINGS_MIN_ALERT_DIALOG) != null)
                    getPresenter().getCurrentStateModel().getCurrentState().remove(READINGS_MIN_ALERT_DIALOG);
            }
        });

        // Not cancellable, so the stored state is removed only through one of the two buttons.
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(getResources().getColor(R.color.colorTextGreen));
                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(getResources().getColor(R.color.colorTextBlackMedium));
            }
        });
        alertDialog.show();

        /* сохраняем данные диалога в состоянии, чтобы показать его снова после восстановления*/
        getPresenter().getCurrentStateModel().getCurrentState().put(
                READINGS_MIN_ALERT_DIALOG,
                readingValues
        );
    }

    /***
     * метод рисует отдельный счетчик
     * @param counts данные отдельного счетчика, дату последних показаний, разрядность и название тарифа
     * @return RelativeLayout один счетчик на форме отправки показаний
     */
    @SuppressLint({"ResourceType", "DefaultLocale"})
    private RelativeLayout drawCounter(String zavodNumber, List<CounterData> counts, boolean fDark) {

        // The block is appended to countersLayout before it is returned, and its spoiler and
        // fields are registered with the presenter so they can be saved and checked later.
        RelativeLayout counter = new RelativeLayout(getContext());

        RelativeLayout.LayoutParams counterLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        counter.setLayoutParams(counterLP);
        counter.setPadding(
                dpToPixel(16, getContext()),
                dpToPixel(16, getContext()),
                dpToPixel(16, getContext()),
                dpToPixel(24, getContext())
        );


        counter.setBackgroundColor(getResources().getColor(R.color.backgroundWhite));


        TextView counterNumberTV = new TextView(getContext());
        RelativeLayout.LayoutParams counterNumberTVLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        counterNumberTVLP.setMargins(
                0,
                0,
                0,
                dpToPixel(10, getContext())
        );
        counterNumberTV.setLayoutParams(counterNumberTVLP);
        counterNumberTV.setTextAppearance(getContext(), R.style.textBlackHighHeadline1);
        // The header and the installation place come from the first entry. An empty list throws
        // here, and showData's general catch then shows the error layout.
        counterNumberTV.setText(getString(R.string.History_readings_page_counter_number, counts.get(0).getZavodNomer()));
        counterNumberTV.setId(View.generateViewId());
        counter.addView(counterNumberTV);

        TextView counterSetupPlace = new TextView(getContext());
        RelativeLayout.LayoutParams counterSetupPlaceLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        counterSetupPlaceLP.setMargins(
                0,
                0,
                0,
                dpToPixel(10, getContext())
        );
        counterSetupPlaceLP.addRule(RelativeLayout.BELOW, counterNumberTV.getId());
        counterSetupPlace.setLayoutParams(counterSetupPlaceLP);
        counterSetupPlace.setTextAppearance(getContext(), R.style.textBlackMediumBody1);
        counterSetupPlace.setText(getString(R.string.History_readings_page_setup_place, counts.get(0).getMestoUst()));
        counterSetupPlace.setId(View.generateViewId());
        counter.addView(counterSetupPlace);

        SpoilerView lastReadings = drawLastReadingsSpoiler(counts);
        RelativeLayout.LayoutParams lastReadingsSVLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lastReadingsSVLP.addRule(RelativeLayout.BELOW, counterSetupPlace.getId());
        lastReadings.setLayoutParams(lastReadingsSVLP);
        lastReadings.setId(View.generateViewId());
        // Registered under the same key that onSaveInstanceState uses for the open flag. On a
        // redraw, the put replaces the view stored for that factory number.
        getPresenter().getLastReadingsSpoilerViews().put("spoiler_counter_number_" + zavodNumber, lastReadings);
        counter.addView(lastReadings);

        // Restores the saved open state by toggling only when the current state differs. A value
        // that cannot be cast is logged and the spoiler keeps its default state.
        try {
            if (getPresenter().getCurrentStateModel().getCurrentState().get("spoiler_counter_number_" + zavodNumber) != null) {
                boolean isOpen = (boolean) getPresenter().getCurrentStateModel().getCurrentState().get("spoiler_counter_number_" + zavodNumber);
                if (lastReadings.isOpen() != isOpen)
                    lastReadings.toggleSpoiler(false);
            }
        } catch (Exception e) {
            Log.d("convert error", "drawCounter: " + e.getMessage());
        }

        // Input fields are drawn only when the first entry's getDatePoverStatus() is not 2.
        // Otherwise the block shows the header, the place and the last readings but takes no
        // input.
        if (counts.get(0).getDatePoverStatus() != 2) {
            fSendButton = true;
            TextView inputReadingsTV = new TextView(getContext());
            RelativeLayout.LayoutParams inputReadingsTVLP = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            inputReadingsTVLP.addRule(RelativeLayout.BELOW, lastReadings.getId());
            inputReadingsTVLP.setMargins(
                    0,
                    dpToPixel(18, getContext()),
                    0,
                    dpToPixel(14, getContext())
            );
            inputReadingsTV.setLayoutParams(inputReadingsTVLP);
            inputReadingsTV.setTextAppearance(getContext(), R.style.textBlackHighSubtitle1);
            inputReadingsTV.setText(getString(R.string.Send_Readings_page_new_readings_title));
            inputReadingsTV.setId(View.generateViewId());
            counter.addView(inputReadingsTV);

            // Chains the fields vertically. The first field goes below the "new readings" title
            // and each later one below the previous field.
            int currentID = inputReadingsTV.getId();

            for (CounterData count : counts) {
                FieldView newReading = new FieldView(getContext());
                RelativeLayout.LayoutParams newReadingLP = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                newReadingLP.addRule(RelativeLayout.BELOW, currentID);
                lastID = View.generateViewId();
                newReadingLP.setMargins(
                        0,
                        0,
                        0,
                        dpToPixel(8, getContext())
                );
                newReading.setLayoutParams(newReadingLP);
                newReading.setId(lastID);
                newReading.setLabelText(count.getLabel());
                newReading.setRequired(true);
                // The four tags are stored under ids looked up by resource name.
                // onSaveInstanceState reads TAG_ROWID and TAG_NOMERTARIFA with the same names. The
                // other two tags are not read anywhere in this class.
                newReading.setTag(
                        getResources().getIdentifier("TAG_ROWID", "id", getActivity().getPackageName()),
                        count.getRowID()
                );
                newReading.setTag(
                        getResources().getIdentifier("TAG_NOMERTARIFA", "id", getActivity().getPackageName()),
                        count.getNomerTarifa()
                );
                newReading.setTag(
                        getResources().getIdentifier("TAG_ZAKRPOK", "id", getActivity().getPackageName()),
                        count.getZakrPok()
                );
                newReading.setTag(
                        getResources().getIdentifier("TAG_NOMER_SCHETCHIKA", "id", getActivity().getPackageName()),
                        count.getZavodNomer()
                );
                // The presenter's list is what the text watcher checks and what
                // onSaveInstanceState walks.
                getPresenter().getFieldTarifViews().add(newReading);
                newReading.setInputType(InputType.TYPE_CLASS_NUMBER);
                // In debug builds the field is filled in advance with the previous reading.
                if (TnsUtils.isDebug(getContext()))
                    newReading.setText(count.getPredPok());

                // Saved text is applied after the debug prefill and so overrides it. The key must
                // match the format onSaveInstanceState writes.
                String fieldSaveStateId = "TARIF"
                        + "_"
                        + count.getRowID()
                        + "_"
                        + count.getNomerTarifa()
                        + "_NEW_VALUE";

                if (getPresenter().getCurrentStateModel().getCurrentState() != null) {
                    if(getPresenter().getCurrentStateModel().getCurrentState().containsKey(fieldSaveStateId))
                        newReading.setText(String.valueOf(getPresenter().getCurrentStateModel().getCurrentState().get(fieldSaveStateId)));
                }

                try {
                    // The maximum length comes from getRazradnost(), and 6 is used when that value
                    // is not an integer. The watcher's constructor then widens the limit to leave
                    // room for separators.
                    newReading.setMaxLength(Integer.valueOf(count.getRazradnost()));
                } catch (Exception e) {
                    Log.d("setMaxLength", "drawCounter: " + e.getMessage());
                    newReading.setMaxLength(6);
                }
                // The watcher is attached only after any restored or prefilled text is set, so
                // that text is not passed through the formatter here.
                newReading.getInput().addTextChangedListener(new ReadingsFieldViewTextWatcher(newReading));

                counter.addView(newReading);
                currentID = newReading.getId();
            }
        }
        countersLayout.addView(counter);
        return counter;
    }

    /**
     * Returns an Html.TagHandler for a custom write_to_us tag. The opening tag records the output
     * length. The closing tag turns the text between the two positions into a green, underlined
     * clickable span, and a click requests new-ticket themes for ProblemWithMPI through a fresh
     * TicketsPresenter. Each handler keeps a single start value, so these tags must not be nested.
     */
    public static Html.TagHandler getWriteToUsTagHandler(MainActivity activity) {
        return new Html.TagHandler() {
            private int start = 0;

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (tag.equalsIgnoreCase("write_to_us")) {
                    if (opening)
                        start = output.length();
                    else
                        output.setSpan(
                                new ClickableSpan() {
                                    public void onClick(View v) {
                                        // Drops any input events still queued for the view before
                                        // handling the click.
                                        v.cancelPendingInputEvents();
                                        TicketsPresenter ticketsPresenter = new TicketsPresenter(activity);

                                        ticketsPresenter.getNewTicketThemes(TicketsPresenter.enumThemeIntent.ProblemWithMPI);

                                    }

                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(activity
                                                .getResources()
                                                .getColor(R.color.colorTextGreen));
                                        ds.setUnderlineText(true);
                                    }
                                },
                                start, output.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        };
    }

    /***
     * метод рисует последние показания
     * @param counts данные отдельного счетчика, дату последних показаний, разрядность и название тарифа
     * @return SpoilerView, раскрывающий список с последними показаниями
     */
    @SuppressLint({"ResourceType", "DefaultLocale"})
    private SpoilerView drawLastReadingsSpoiler(List<CounterData> counts) {
        SpoilerView spoiler = new SpoilerView(getContext());
        // The title's id lets the date badge be placed to its right inside the title layout.
        int currentID = View.generateViewId();
        spoiler.setSpoilerTitleText(getString(R.string.Send_Readings_page_last_readings_title));
        spoiler.getSpoilerTitle().setId(currentID);
        RelativeLayout.LayoutParams spoilerTitleRelativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        spoiler.getSpoilerTitle().setLayoutParams(spoilerTitleRelativeLayoutParams);

        TextView spoilerDate = new TextView(getContext());
        RelativeLayout.LayoutParams spoilerDateLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        spoilerDateLayoutParams.setMarginStart(dpToPixel(12, getContext()));
        spoilerDateLayoutParams.addRule(RelativeLayout.RIGHT_OF, currentID);
        spoilerDate.setLayoutParams(spoilerDateLayoutParams);
        // The badge shows the earliest reading date among the counter's tariffs.
        spoilerDate.setText(minDateReadingsInCount(counts));
        spoilerDate.setTextAppearance(getContext(), R.style.textBlackHighBody3);
        spoilerDate.setBackgroundResource(R.drawable.background_text_plash_grey);
        spoilerDate.setPadding(
                dpToPixel(12, getContext()),
                dpToPixel(4, getContext()),
                dpToPixel(12, getContext()),
                dpToPixel(4, getContext())
        );
        spoiler.getSpoilerTitleLayout().addView(spoilerDate);

        // The first value line has no BELOW rule and sits at the top. Each later value goes 12dp
        // below the previous one, and each label sits to the right of its own value, aligned on
        // the bottom edge.
        Integer valueID = null;
        for(CounterData count: counts) {
            TextView lastReadingValue = new TextView(getContext());
            RelativeLayout.LayoutParams lastReadingValueLP = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            if(valueID!=null){
                lastReadingValueLP.addRule(RelativeLayout.BELOW, valueID);
                lastReadingValueLP.setMargins(
                        0,
                        dpToPixel(12,getContext()),
                        0,
                        0);
            }
            lastReadingValue.setLayoutParams(lastReadingValueLP);
            lastReadingValue.setText(getString(R.string.History_readings_page_value_reading_value, count.getPredPok()));
            lastReadingValue.setTextAppearance(getContext(), R.style.textBlackHighSubtitle);
            valueID = View.generateViewId();
            lastReadingValue.setId(valueID);
            spoiler.getSpoilerDetailLayout().addView(lastReadingValue);

            TextView lastReadingLabel = new TextView(getContext());
            RelativeLayout.LayoutParams lastReadingLabelLP = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            lastReadingLabelLP.addRule(RelativeLayout.RIGHT_OF, valueID);
            lastReadingLabelLP.addRule(RelativeLayout.ALIGN_BOTTOM, valueID);
            lastReadingLabelLP.setMarginStart(dpToPixel(12, getContext()));
            lastReadingLabel.setLayoutParams(lastReadingLabelLP);
            lastReadingLabel.setText(count.getLabel());
            lastReadingLabel.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
            spoiler.getSpoilerDetailLayout().addView(lastReadingLabel);
        }
        return spoiler;
    }


    /***
     * Возвращает самую раннюю дату показаний по тарифам счетчика в виде dd.MM.yyyy.
     * Если ни одна дата не разобрана, возвращает дату первого тарифа как есть.
     */
    private String minDateReadingsInCount(List<CounterData> counts) {

        List<Date> countList = new ArrayList<>();

        for (CounterData count : counts) {
            Date date;
            // Each date is parsed as "dd.MM.yy". A two-digit year such as "05.03.21" is mapped by
            // the SimpleDateFormat century window, and a year with other than two digits is taken
            // literally. Entries that fail to parse are skipped and logged.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy");
            try {
                date = dateFormat.parse(count.getDatePok());
                countList.add(date);
            } catch (ParseException e) {
                Log.d("minDateReadingsInCount", "format dd.MM.yy: " + e.getMessage());
            }

        }
        Date minDate;
        if (countList.size() == 0) {
            // When no date parses, the first entry's raw string is returned unformatted.
            return counts.get(0).getDatePok();

        } else {

            int minDatePos = 0;

            // Linear scan for the minimum. On equal dates the earlier index is kept. For example,
            // 05.03.21 and 28.02.21 give index 1.
            for (int i = 1; i < countList.size(); i++) {
                Date newDate = countList.get(i);

                if (newDate.compareTo(countList.get(minDatePos)) < 0) {
                    minDatePos = i;
                }
            }
            minDate = countList.get(minDatePos);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(minDate);

        // Calendar months start at 0, hence the +1. Day and month are padded to two digits by
        // hand, so 28 February 2021 becomes "28.02.2021".
        int MM = calendar.get(Calendar.MONTH) + 1;
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        int yy = calendar.get(Calendar.YEAR);

        return String.valueOf((dd < 10 ? "0" + dd : dd) + "." + (MM < 10 ? "0" + MM : MM) + "." + yy);
    }

    /**
     * true shows the loader and disables the button and every registered field while sending.
     * false hides the loader and enables them all again, without rechecking field validity. It
     * assumes showData has already created sendButton.
     */
    public void sendReadingsBlock(boolean isLoader) {
        if (isLoader) {
            sendButton.showLoader();
            sendButton.setEnabled(false);
            for(FieldView fieldView: getPresenter().getFieldTarifViews()) {
                fieldView.setEnabled(false);
            }
        } else {
            sendButton.hideLoader();
            sendButton.setEnabled(true);
            for(FieldView fieldView: getPresenter().getFieldTarifViews()) {
                fieldView.setEnabled(true);
            }
        }
    }

    // спойлер о сроках передачи показаний (с 26 числа — предупреждение)
    private SpoilerView timeSpoilerViewBlock() {
        SpoilerView timeSpoilerView = new SpoilerView(getContext());

        // данные в спойлере разные в зависимости от периода месяца
        String head;
        String message;
        int imgLink;
        int backgroundId;

        // The warning set of strings, icon and colour is used from day 26 to the end of the month,
        // and the "open" set before that. For example, the 25th gives the open set and the 26th to
        // the 31st the warning set.
        if (timeForSpoilerViewBlock()) {
            head = getString(R.string.Send_Readings_page_spoiler_view_time_head_finish);
            message = getString(R.string.Send_Readings_page_spoiler_view_time_message_finish);
            imgLink = R.drawable.ic_warning_orange_24dp;
            backgroundId = R.color.sendReadingTimeSpoiler_finish;
        } else {
            head = getString(R.string.Send_Readings_page_spoiler_view_time_head_open);
            message = getString(R.string.Send_Readings_page_spoiler_view_time_message_open);
            imgLink = R.drawable.ic_error_grey_24dp;
            backgroundId = R.color.sendReadingTimeSpoiler_open;
        }

        // Задаем Id и настраиваем параметры заголовка
        int currentId = View.generateViewId();
        timeSpoilerView.getSpoilerTitle().setId(currentId);
        RelativeLayout.LayoutParams timeSpoilerViewTitleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        timeSpoilerView.getSpoilerTitle().setId(currentId);
        timeSpoilerView.setBackgroundColor(getResources().getColor(backgroundId));
        timeSpoilerView.setLayoutParams(timeSpoilerViewTitleLayoutParams);
        timeSpoilerView.getSpoilerTitle().setLayoutParams(timeSpoilerViewTitleLayoutParams);

        // иконка + необходимый текст
        ImageView icon = new ImageView(getContext());
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        iconLayoutParams.setMarginStart(dpToPixel(8, getContext()));
        icon.setLayoutParams(iconLayoutParams);
        icon.setImageResource(imgLink);
        timeSpoilerView.getSpoilerTitleLayout().addView(icon);

        TextView timeSpoilerViewHead = new TextView(getContext());
        RelativeLayout.LayoutParams timeSpoilerViewHeadLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        timeSpoilerViewHeadLayoutParams.setMarginStart(dpToPixel(40, getContext()));
        timeSpoilerViewHeadLayoutParams.setMarginEnd(dpToPixel(32, getContext()));
        timeSpoilerViewHeadLayoutParams.addRule(RelativeLayout.RIGHT_OF, currentId);
        timeSpoilerViewHead.setLayoutParams(timeSpoilerViewHeadLayoutParams);
        timeSpoilerViewHead.setText(head);
        timeSpoilerViewHead.setTextAppearance(getContext(), R.style.TextAppearance_MaterialComponents_Subtitle2);
        timeSpoilerView.getSpoilerTitleLayout().addView(timeSpoilerViewHead);

        TextView timeSpoilerViewMessage = new TextView(getContext());
        RelativeLayout.LayoutParams timeSpoilerViewMessageLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        timeSpoilerViewMessageLayoutParams.setMarginStart(dpToPixel(16, getContext()));
        timeSpoilerViewMessageLayoutParams.setMarginEnd(dpToPixel(16, getContext()));
        timeSpoilerViewMessage.setLayoutParams(timeSpoilerViewMessageLayoutParams);
        timeSpoilerViewMessage.setText(message);
        timeSpoilerViewMessage.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
        timeSpoilerView.getSpoilerDetailLayout().addView(timeSpoilerViewMessage);


        return timeSpoilerView;
    }

    /**
     * Uses the device's current date in the default calendar. Days 1 to 25 give false, and days 26
     * and later give true.
     */
    private boolean timeForSpoilerViewBlock() {
        Calendar calendar = Calendar.getInstance();
        int actualDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        return actualDayOfMonth >= 26 ? true : false;
    }

    /**
     * Reformats a reading field as the user types. It strips whitespace and leading zeros, groups
     * the digits in threes with spaces, puts the cursor back, and re-enables the send button only
     * if every registered field passes its filter.
     */
    public class ReadingsFieldViewTextWatcher implements TextWatcher {

        private FieldView fieldView;
        final String WHITESPACE_REGEXP = "\\s+";
        final Pattern pattern_whitespace = Pattern.compile(WHITESPACE_REGEXP);

        /**
         * Splits a number into its leading zeros (group 1) and the remaining digits (group 2). For
         * example, "0045" gives "00" and "45".
         */
        final String ZERO_REGEXP = "^(0+)(\\d+)$";
        final Pattern pattern_zero = Pattern.compile(ZERO_REGEXP);

        /**
         * Widens the maximum length to fit one separator per full group of three digits after the
         * first. 6 digits become 6 + 5/3 = 7 characters, and 7 digits become 9 ("1 234 567"). A
         * limit of 0 or less is left as it is.
         */
        public ReadingsFieldViewTextWatcher(FieldView fieldView){
            this.fieldView = fieldView;
            int razrads = fieldView.getMaxLength();
            if(razrads > 0)
                this.fieldView.setMaxLength(
                        razrads + ((razrads - 1) / 3)
                );
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * count is reused as a cursor offset. Typing "4" after "123" gives s="1234", start=3,
         * count=1. Four digits add (4-1)/3 = 1 and there are no spaces, so count=2 and the cursor
         * lands at 5, the end of "1 234". A number that Integer.valueOf cannot hold throws, is
         * logged, and leaves the typed text as it is.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                String str;
                if (s.length() <= 0)
                    str = "";
                else {
                    int strLength = s.toString().replaceAll(WHITESPACE_REGEXP, "").length();

                    for (int i = 0; i < ((strLength - 1) / 3); i++)
                        ++count;

                    Matcher matcher = pattern_whitespace.matcher(s.toString());

                    // Each whitespace run in the typed text moves the offset back by one, because
                    // the old separators are removed before regrouping. For example, "1 2345" with
                    // count 1 becomes 2, then 1, and the cursor lands at 6, the end of "12 345".
                    while (matcher.find())
                        --count;

                    CharSequence cs = (CharSequence) s.toString().replaceAll(WHITESPACE_REGEXP, "");

                    Matcher matcherZero = pattern_zero.matcher(cs);

                    // Removing leading zeros also moves the cursor back. Typing "5" after "0"
                    // gives "05": the zero is stripped, count drops from 1 to 0, and the cursor
                    // stays at 1 after "5".
                    if (matcherZero.find()) {
                        String group = matcherZero.group(1);
                        count -= group.length();
                        cs = cs.toString().replaceAll(ZERO_REGEXP, "$2");
                    }

                    // Groups the digits by thousands with %,d and turns commas into spaces.
                    str = String.format("%,d", Integer.valueOf(cs.toString())).replace(",", " ");
                }
                // A field holding just "0" forces the cursor to position 1, after the zero.
                if (str.equals("0")) {
                    count = 0;
                    start = 1;
                }

                // The watcher is removed while the text is replaced and added back afterwards.
                // Without that, setText would call onTextChanged again from inside itself.
                getFieldView()
                        .getInput()
                        .removeTextChangedListener(this);

                getFieldView().setText(str);

                // Stops at the first field whose checkFilter() fails. With no registered fields
                // the button is enabled.
                boolean fTextGeneralRoot = true;
                for (FieldView fieldView :
                        getPresenter().getFieldTarifViews()) {
                    fTextGeneralRoot = fieldView.checkFilter();
                    if (!fTextGeneralRoot)
                        break;
                }

                sendButton.setEnabled(fTextGeneralRoot);

                getFieldView().getInput().addTextChangedListener(this);

                // Places the cursor using the offset adjusted above, so it follows the digit the
                // user just typed once spaces have been added or removed.
                getFieldView().getInput().setSelection(start + count);
            } catch (Exception e) {
                Log.d("Ошибка заполнения поля", "onTextChanged: " + e.getMessage());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        public FieldView getFieldView() {
            return fieldView;
        }

        public ViewParent getParentView() {
            return fieldView.getParent();
        }

        public View getRootView(){ return  fieldView.getRootView(); }
    }
}
