/*
 * Shows one support ticket as a chat-like thread and lets the user reply with text and attached
 * files. On a fresh start onViewCreated asks the presenter for the ticket, and showTicketDetail
 * then rebuilds the whole screen in code: a card linking the parent ticket, one bubble per message
 * with status badges and attachment rows, cards for child tickets, and last either a reply bar or,
 * when the status id is "4", a button that starts a new ticket from this one. The presenter's
 * current-state map is shared state: onSaveInstanceState writes the draft text, cursor, attached
 * files and their descriptions into it, and onViewCreated and showTicketDetail read those keys and
 * then remove them. The reply bar and a files panel swap places through attachFileFunctionListener
 * and listner_close_attach_files, while onAfterAddFile and onAfterRemoveFile keep a count badge
 * and the attach button in step with the number of attached files.
 */
package ru.pelmeria.tnsmobile.MainFragments.tickets;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.pelmeria.tnsapi.Model.AttachFileData;
import ru.pelmeria.tnsapi.Model.TicketAttachment;
import ru.pelmeria.tnsapi.Model.TicketData;
import ru.pelmeria.tnsapi.Model.TicketDetailModel;
import ru.pelmeria.tnsapi.Model.TicketMessageData;
import ru.pelmeria.tnsmobile.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.FieldView;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

public class TicketDetailFragment extends TicketsBaseFragment {
    /**
     * Keys into the presenter's current-state map, under which the draft reply, its cursor
     * position, the attached files, their descriptions and the files panel visibility survive a
     * configuration change.
     */
    private final String TICKET_DETAIL_MESSAGE_TAG = "ticket_detail_message_tag";
    private final String TICKET_DETAIL_MESSAGE_SELECTION_START_TAG = "ticket_detail_message_selection_start_tag";
    private final String TICKET_DETAIL_MAP_ENCODE_TAG = "ticket_detail_map_encode_tag";
    private final String TICKET_DETAIL_MAP_DESCRIPTION_TAG = "ticket_detail_map_description_tag";
    private final String TICKET_DETAIL_FILES_LAYOUT_VISIBILITY_TAG = "ticket_detail_files_layout_visibility_tag";
    /**
     * The activity-wide toolbar; this fragment swaps its navigation icon and click handler between
     * back and close-attachments modes.
     */
    private Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * Container into which showTicketDetail adds every card, bubble and button; it is cleared at
     * the start of each render.
     */
    private LinearLayout ticketDetailLayout;
    /**
     * Bottom bar that holds the reply EditText, send icon, attach icon and file-count badge, all
     * created in code by showTicketDetail.
     */
    private RelativeLayout ticketSendMessageLayout;
    private RelativeLayout ticketDetailLayoutMessageWrapper;
    private RelativeLayout ticketDetailLayoutFilesWrapper;
    /**
     * Parent that getParentFilesLayout hands out for the attached-file cards.
     */
    private LinearLayout ticketDetailLayoutFilesWrapperScrollLayout;
    private TextView attachmentRequirementsTextView;
    /**
     * sendButton, attachFile and sendMessage are only assigned when showTicketDetail renders a
     * ticket whose status id is not "4", so they stay null until such a render happens.
     */
    private ImageView sendButton;
    private ImageView attachFile;
    private EditText sendMessage;

    /**
     * bFileAttach opens the file chooser and is disabled once the attachment limit is reached;
     * bFileSave closes the files panel.
     */
    private Button bFileAttach, bFileSave;
    /**
     * Count badge drawn over the attach icon; created when the first file is added and set back to
     * null when the last one is removed.
     */
    TextView notificationCircle;
    /**
     * Saves the presenter models and, once the reply bar exists, the draft text, cursor,
     * attachment list, per-file descriptions and files panel visibility, then stores the whole
     * state model in the bundle under its own tag.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The presenter writes its own models first so onViewCreated can reload them with
        // loadModels before it reads the state model.
        getPresenter().saveModels(outState);

        // sendMessage is null until a render has built the reply bar, so the draft and attachment
        // state are saved only after that point.
        if (sendMessage != null) {
            getPresenter().getCurrentStateModel().getCurrentState().put(TICKET_DETAIL_MESSAGE_TAG, sendMessage.getText());
            getPresenter().getCurrentStateModel().getCurrentState().put(TICKET_DETAIL_MESSAGE_SELECTION_START_TAG, sendMessage.getSelectionStart());
            getPresenter().getCurrentStateModel().getCurrentState().put(TICKET_DETAIL_MAP_ENCODE_TAG, getMapEncodeFile());
            // Descriptions live only in the FieldView widgets, so each one is read by the view id
            // stored in its AttachFileData; a view that cannot be found is left out of the map.
            if (getMapEncodeFile() != null) {
                // LinkedHashMap keeps the descriptions in the order of the attachment list, keyed
                // by the description field's view id.
                Map<Integer, String> descriptionMap = new LinkedHashMap<>();
                for (AttachFileData mapEncodeFile : getMapEncodeFile()) {
                    FieldView textView = getActivity().findViewById(mapEncodeFile.getDescInpId());
                    if (textView != null) {
                        descriptionMap.put(mapEncodeFile.getDescInpId(), textView.getText().toString());
                    }
                }
                getPresenter().getCurrentStateModel().getCurrentState().put(TICKET_DETAIL_MAP_DESCRIPTION_TAG, descriptionMap);
            }
            // Visibility is stored as the int View constant; onViewCreated compares it with
            // View.VISIBLE to reopen the files panel.
            getPresenter().getCurrentStateModel().getCurrentState().put(TICKET_DETAIL_FILES_LAYOUT_VISIBILITY_TAG, ticketDetailLayoutFilesWrapper.getVisibility());
            getPresenter().getCurrentStateModel().getCurrentState().put(TICKET_DETAIL_FILES_LAYOUT_VISIBILITY_TAG, ticketDetailLayoutFilesWrapper.getVisibility());
        }

        // The state model is written last so that it already contains every entry put above.
        outState.putParcelable(getPresenter().getCurrentStateModel().getModelTag(), getPresenter().getCurrentStateModel());

    }

    /**
     * Hides the activity's left menu while a ticket is open.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).removeLeftMenu();

    }

    /**
     * Turns pull-to-refresh back on; sendTicketBlock drives the same SwipeRefreshLayout as a
     * progress indicator while a reply is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(true);
    }

    /**
     * After a recreation the old presenter instance is gone, so a new TicketsPresenter is built
     * from the bundle; in every case the presenter is made to point back at this fragment if it
     * has none.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (savedInstanceState != null) {
            // The presenter receives a new TicketsFragment as its list fragment because the
            // previous one does not survive recreation.
            setPresenter(new TicketsPresenter(((MainActivity) getActivity()), savedInstanceState, new TicketsFragment()));
        }
        //Если состояние потеряли жестко то присваиваем презент текущему
        if (getPresenter().getTicketDetailFragment() == null) {
            getPresenter().setTicketDetailFragment(this);
        }
    }

    /**
     * Only inflates the static layout; every ticket-specific view is added later by initViews and
     * showTicketDetail.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ticket_detail, container, false);


        return v;


    }


    /**
     * Метод на обработку кнопки для прикрепления файла
     */
    private void attachFileFunctionListener() {
        // Hiding the message wrapper and showing the files wrapper turns the screen into the files
        // panel; listner_close_attach_files reverses these steps.
        ticketDetailLayoutMessageWrapper.setVisibility(View.GONE);
        ticketDetailLayoutFilesWrapper.setVisibility(View.VISIBLE);
        // The keyboard is closed so it does not cover the files panel.
        hideSoftKeyboard(getView());
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        actionBar.setTitle(getString(R.string.Ticket_detail_toolbar_title_attach_file));
        // While the panel is open the toolbar's navigation button closes the panel instead of
        // leaving the screen.
        toolbar.setNavigationOnClickListener(listner_close_attach_files);
    }


    /**
     * Sets up the views and then either re-renders from the cached model after a recreation or
     * asks the presenter to load the ticket.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Models must be reloaded before setCurrentDetailTicketValue and initViews read the
        // current ticket number from the presenter.
        if (savedInstanceState != null) {
            getPresenter().loadModels(savedInstanceState);
        }

        getPresenter().setCurrentDetailTicketValue();
        getPresenter().setTicketDetailFragment(this);



        // initViews needs the current ticket number for the toolbar title, so it runs after
        // setCurrentDetailTicketValue.
        initViews(view);

        if (savedInstanceState != null) {
            // The state model comes back from the bundle under a fixed key and replaces the
            // presenter's, so the draft keys saved in onSaveInstanceState are visible to
            // showTicketDetail.
            getPresenter().setCurrentStateModel(savedInstanceState.getParcelable("tickets_current_state_model_tag"));
            if (getPresenter().getTicketDetailModel() != null) {
                // The cached model is reused only when it belongs to the ticket now being shown;
                // for example a cached ticket with another number than the current one falls
                // through to a fresh load.
                if (getPresenter().getCurrentDetailTicketNumber().equals(getPresenter().getTicketDetailModel().getTicketData().getNumber())) {

                    // Rendering first creates the reply bar, which the attachment cards and the
                    // badge drawn below rely on.
                    showTicketDetail(getPresenter().getTicketDetailModel());

                    // The unchecked casts and the card drawing are wrapped together; any failure
                    // drops the restored attachment list instead of crashing.
                    try {
                        setMapEncodeFile((List<AttachFileData>) getPresenter().getCurrentStateModel().getCurrentState().get(TICKET_DETAIL_MAP_ENCODE_TAG));
                        drawAttachFileCardByList((Map<Integer, String>) getPresenter().getCurrentStateModel().getCurrentState().get(TICKET_DETAIL_MAP_DESCRIPTION_TAG));
                    } catch (Exception e) {
                        e.printStackTrace();
                        setMapEncodeFile(null);
                    }
                    // These keys are removed once used so a later render or save starts from the
                    // live attachment state.
                    getPresenter().getCurrentStateModel().getCurrentState().remove(TICKET_DETAIL_MAP_ENCODE_TAG);
                    getPresenter().getCurrentStateModel().getCurrentState().remove(TICKET_DETAIL_MAP_DESCRIPTION_TAG);
                    try {

                        // An absent visibility entry makes the int cast throw, which the catch
                        // absorbs and leaves the message view showing.
                        if ((int)getPresenter().getCurrentStateModel().getCurrentState().get(TICKET_DETAIL_FILES_LAYOUT_VISIBILITY_TAG) == View.VISIBLE) {
                            attachFileFunctionListener();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The current ticket differs from the cached one, so it is loaded afresh.
                    getPresenter().getTicketDetail();
                }
            } else {
                ((MainActivity) getActivity()).createErrorLayout(null);
            }

        } else {
            // First creation: the presenter loads the ticket, which reaches showTicketDetail once
            // it is available.
            getPresenter().getTicketDetail();
        }


    }

    /**
     * Binds the fragment and activity views, fills the attachment rules text and puts the toolbar
     * in back-navigation mode with the ticket number as title.
     */
    private void initViews(View view) {
        final MainActivity mainActivity = (MainActivity) getActivity();
        attachmentRequirementsTextView = view.findViewById(R.id.attachment_requirements_text_view);
        // The requirements text gets MAX_ATTACHED_FILES_QUANTITY inserted as a string.
        attachmentRequirementsTextView.setText(getString(R.string.Ticket_NewTicketFragment_FileRequirements_Value, Integer.toString(MAX_ATTACHED_FILES_QUANTITY)));

        // The toolbar belongs to the activity, so it is looked up there and installed as the
        // support action bar before getSupportActionBar is read.
        toolbar = mainActivity.findViewById(R.id.main_toolbar);
        mainActivity.setSupportActionBar(toolbar);

        actionBar = mainActivity.getSupportActionBar();
        actionBar.setTitle(getString(R.string.Ticket_detail_number, getPresenter().getCurrentDetailTicketNumber()));

        // These layouts are looked up through the activity after the fragment view has been
        // inflated into it.
        ticketDetailLayout = mainActivity.findViewById(R.id.ticket_detail_layout);
        ticketSendMessageLayout = mainActivity.findViewById(R.id.ticket_send_message_layout);
        ticketDetailLayoutMessageWrapper = mainActivity.findViewById(R.id.ticket_detail_layout_message_wrapper);
        ticketDetailLayoutFilesWrapper = mainActivity.findViewById(R.id.ticket_detail_layout_files_wrapper);
        ticketDetailLayoutFilesWrapperScrollLayout = mainActivity.findViewById(R.id.ticket_detail_layout_files_wrapper_scroll_layout);


        // The default home-as-up arrow is turned off; the toolbar's own navigation icon and
        // listener supply the back button.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(listner);



        bFileAttach = view.findViewById(R.id.file_attach_button);
        // dialogChooseIntent is not declared in this class; it is the listener that starts
        // choosing a file to attach.
        bFileAttach.setOnClickListener(dialogChooseIntent);


        bFileSave = view.findViewById(R.id.save_file_for_message_button);
        // Saving the chosen files only closes the panel; the files stay in the attachment list
        // until a reply is sent.
        bFileSave.setOnClickListener(listner_close_attach_files);



    }



    /**
     * Navigation handler for the normal mode: the toolbar button acts like the system back button.
     */
    View.OnClickListener listner = v -> onBackPressed();

    /**
     * Restores the message view, the back arrow with its handler and the ticket-number title,
     * undoing attachFileFunctionListener.
     */
    View.OnClickListener listner_close_attach_files = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ticketDetailLayoutMessageWrapper.setVisibility(View.VISIBLE);
            ticketDetailLayoutFilesWrapper.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationOnClickListener(listner);
            actionBar.setTitle(getString(R.string.Ticket_detail_number, getPresenter().getCurrentDetailTicketNumber()));
        }
    };

    /**
     * Shared by the attach icon and the count badge so both open the files panel.
     */
    View.OnClickListener attachFileListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            attachFileFunctionListener();
        }
    };

    /**
     * Menu items are left to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the ticket screen from the model in a fixed order: parent card, message bubbles,
     * child ticket cards, then either the new-from-old button or the reply bar, restoring any
     * saved draft into the reply field.
     */
    public void showTicketDetail(TicketDetailModel ticketDetailModel) {

        // A detached fragment has no context to build views with, so the render is skipped.
        if (getContext() == null) {
            return;
        }


        try {
            ((MainActivity) getActivity()).removeErrorLayout();
            // Clearing first makes each call a full redraw instead of appending to an earlier
            // render.
            ticketDetailLayout.removeAllViewsInLayout();

            // The parent card appears only when the ticket has a parent, with a header, the
            // parent's number and a link-styled text that opens it.
            if (ticketDetailModel.getTicketParentData() != null) {
                LinearLayout ll_ticket = new LinearLayout(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll_ticket.setLayoutParams(layoutParams);

                int padding = Math.round(getResources().getDimension(R.dimen.layout_margin));
                ll_ticket.setPadding(padding, padding, padding, padding);

                ll_ticket.setBackgroundResource(R.drawable.spoiler_border);

                ll_ticket.setOrientation(LinearLayout.VERTICAL);

                ticketDetailLayout.addView(ll_ticket);

                TextView tv_header = new TextView(getContext());
                LinearLayout.LayoutParams layoutParamsHeader = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_header.setLayoutParams(layoutParamsHeader);
                tv_header.setTextAppearance(getContext(), R.style.textBlackHighBody2);
                tv_header.setText(getString(R.string.Ticket_detail_parent_text));
                ll_ticket.addView(tv_header);

                TextView tv_number = new TextView(getContext());
                LinearLayout.LayoutParams layoutParamsNumber = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_number.setLayoutParams(layoutParamsNumber);
                tv_number.setTextAppearance(getContext(), R.style.textBlackHighSubtitle);
                tv_number.setText(getString(R.string.Ticket_detail_number, ticketDetailModel.getTicketParentData().getNumber()));
                ll_ticket.addView(tv_number);

                TextView tv_button = new TextView(getContext());
                LinearLayout.LayoutParams layoutParamsButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    layoutParamsButton.setMargins(0, padding, 0, 0);

                tv_button.setLayoutParams(layoutParamsButton);
                tv_button.setTextAppearance(getContext(), R.style.textGreenButton);
                tv_button.setGravity(Gravity.END);
                tv_button.setText(getString(R.string.Ticket_detail_child_or_parent_button));
                ll_ticket.addView(tv_button);

                tv_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current ticket id and number are handed to the presenter before
                        // navigating, the same step every navigation handler in this method takes.
                        getPresenter().addDetailTicketId(getPresenter().getCurrentDetailTicketId());
                        getPresenter().addDetailTicketNumber(getPresenter().getCurrentDetailTicketNumber());
                        getPresenter().openTicketDetail(ticketDetailModel.getTicketParentData().getTicket_id(),ticketDetailModel.getTicketParentData().getNumber(),true);
                    }
                });



            }

            // Messages are drawn in the order the model lists them.
            for (final TicketMessageData response : ticketDetailModel.getTicketData().getResponse()) {


                // Entries of thread type "N" without a new status carry nothing to draw and are
                // skipped.
                if (response.getThread_type().equals("N") && response.getNew_status() == null) {
                    continue;
                }

                LinearLayout ll_message = new LinearLayout(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each bubble row gets the layout margin at the sides and 24 dp above it,
                // converted to pixels by dpToPixel.
                layoutParams.setMargins(Math.round(getResources().getDimension(R.dimen.layout_margin)), dpToPixel(24, getContext()), Math.round(getResources().getDimension(R.dimen.layout_margin)), 0);
                ll_message.setLayoutParams(layoutParams);
                ll_message.setOrientation(LinearLayout.HORIZONTAL);

                // Rows of any type other than "M" are laid out right to left, which places the
                // icon at the end and mirrors the bubble.
                if (!response.getThread_type().equals("M")) {
                    ll_message.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }


                LinearLayout ll_icon = new LinearLayout(getContext());
                ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ll_icon.setOrientation(LinearLayout.VERTICAL);
                ll_message.addView(ll_icon);

                TextView message_icon = new TextView(getContext());
                message_icon.setLayoutParams(new LinearLayout.LayoutParams(dpToPixel(40, getContext()), dpToPixel(40, getContext())));
                // Type "M" gets the person icon and outgoing bubble; every other type gets the
                // logo icon and incoming bubble.
                if (response.getThread_type().equals("M")) {
                    message_icon.setBackgroundResource(R.drawable.grey_circle_with_person_icon);
                } else {
                    message_icon.setBackgroundResource(R.drawable.green_circle_with_tns_logo);

                }
                message_icon.setTextAppearance(getContext(), R.style.textWhiteHighHeadline2);
                message_icon.setGravity(Gravity.CENTER);
                ll_icon.addView(message_icon);

                LinearLayout ll_message_LinearLayout = new LinearLayout(getContext());
                ll_message_LinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ll_message_LinearLayout.setOrientation(LinearLayout.VERTICAL);

                // Both paddings start at the layout margin; the side next to the bubble's tail is
                // widened to 28 dp, the start for "M" and the end for others.
                Integer paddingStart = Math.round(getResources().getDimension(R.dimen.layout_margin));
                Integer paddingEnd = Math.round(getResources().getDimension(R.dimen.layout_margin));

                if (response.getThread_type().equals("M")) {
                    paddingStart = dpToPixel(28, getContext());
                    ll_message_LinearLayout.setBackgroundResource(R.drawable.shape_bg_outgoing_bubble);
                } else {
                    paddingEnd = dpToPixel(28, getContext());
                    ll_message_LinearLayout.setBackgroundResource(R.drawable.shape_bg_incoming_bubble);
                }
                ll_message_LinearLayout.setPadding(paddingStart, dpToPixel(12, getContext()), paddingEnd, Math.round(getResources().getDimension(R.dimen.layout_margin)));
                ll_message.addView(ll_message_LinearLayout);

                TextView tv_date = new TextView(getContext());

                tv_date.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tv_date.setTextAppearance(getContext(), R.style.textBlackMediumBody3);
                // Dates are formatted by the presenter, the same call the attachment handler uses
                // for its header.
                tv_date.setText(getPresenter().getDateMessage(response.getCreated()));
                ll_message_LinearLayout.addView(tv_date);

                // Only types "M" and "R" get a name header: the customer's name for "M" and the
                // operator label for "R".
                if (response.getThread_type().equals("M") || response.getThread_type().equals("R")) {
                    TextView tv_head = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParamsTvHead = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsTvHead.setMargins(0, dpToPixel(8, getContext()), 0, 0);
                    tv_head.setLayoutParams(layoutParamsTvHead);
                    tv_head.setTextAppearance(getContext(), R.style.textBlackHighHeadline2);
                    if (response.getThread_type().equals("M")) {
                        tv_head.setText(ticketDetailModel.getTicketData().getCustName());
                    } else {
                        tv_head.setText(getString(R.string.Ticket_detail_operator_name));
                    }

                    ll_message_LinearLayout.addView(tv_head);
                }

                LinearLayout ll_body_horizontal = new LinearLayout(getContext());
                LinearLayout.LayoutParams layoutParamsLlBody = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsLlBody.setMargins(0, dpToPixel(8, getContext()), 0, 0);
                ll_body_horizontal.setLayoutParams(layoutParamsLlBody);
                ll_body_horizontal.setOrientation(LinearLayout.HORIZONTAL);
                // The body row is forced left to right so text and status icons keep their order
                // inside mirrored rows.
                ll_body_horizontal.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                ll_message_LinearLayout.addView(ll_body_horizontal);


                TextView tv_body_text = new TextView(getContext());
                LinearLayout.LayoutParams layoutParamsTvBodyText;
                // isStatus, colorResId and imgResId stay at false and -1 unless a known status
                // title is matched below.
                Boolean isStatus = false;
                int colorResId = -1;
                int imgResId = -1;

                String replyBodyText;

                // A status change is drawn as its title followed by a coloured icon and status
                // text; each of the six recognised status strings selects its own colour and icon
                // resource.
                if (response.getThread_type().equals("N") && response.getNew_status() != null) {
                    switch (response.getNew_status()) {
                        case ("Принята"):
                            colorResId = R.color.textTicketStatusAccepted;
                            imgResId = R.drawable.ic_status_accepted;
                            break;
                        case ("Отказ"):
                            colorResId = R.color.textTicketStatusRefusal;
                            imgResId = R.drawable.ic_status_refusal ;
                            break;
                        case ("В архиве"):
                            colorResId = R.color.textTicketStatusArchive;
                            imgResId = R.drawable.ic_status_archive;
                            break;
                        case ("В работе"):
                            colorResId = R.color.textTicketStatusWork;
                            imgResId = R.drawable.ic_status_work;
                            break;
                        case ("Выполнена"):
                            colorResId = R.color.textTicketStatusDone;
                            imgResId = R.drawable.ic_status_done;
                            break;
                        case ("Запрос данных"):
                            colorResId = R.color.textTicketStatusWork;
                            imgResId = R.drawable.ic_status_data_request;
                            break;
                    }
                    // A matched status keeps the title wrap-content so the icon and status text
                    // sit beside it on the same row.
                    if (colorResId != -1) {
                        layoutParamsTvBodyText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        isStatus = true;
                        tv_body_text.setText(response.getTitle());
                    } else {
                        // An unrecognised status is shown as plain text across the full width, for
                        // example title "T" with status "S" reads "T S".
                        layoutParamsTvBodyText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        replyBodyText = response.getTitle() + " " + response.getNew_status();
                        tv_body_text.setText(replyBodyText);
                    }
                } else {
                    layoutParamsTvBodyText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // API 24 and later use the fromHtml overload with FROM_HTML_MODE_LEGACY; older
                    // versions only have the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        tv_body_text.setText(Html.fromHtml(response.getBody(), Html.FROM_HTML_MODE_LEGACY));

                    } else {
                        tv_body_text.setText(Html.fromHtml(response.getBody()));
                    }
                }

                tv_body_text.setLayoutParams(layoutParamsTvBodyText);
                tv_body_text.setTextAppearance(getContext(), R.style.textBlackHighBody2);
                ll_body_horizontal.addView(tv_body_text);

                // The icon and coloured status text are added only for matched statuses, so
                // imgResId and colorResId are never -1 here.
                if (isStatus) {
                    ImageView iv_status = new ImageView(getContext());
                    LinearLayout.LayoutParams layoutParamsIvStatus = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsIvStatus.setMargins(dpToPixel(8, getContext()), dpToPixel(4, getContext()), 0, 0);
                    iv_status.setLayoutParams(layoutParamsIvStatus);
                    iv_status.setImageResource(imgResId);
                    ll_body_horizontal.addView(iv_status);

                    TextView tv_status_text = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParamsTvStatus = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsTvStatus.setMargins(dpToPixel(8, getContext()), 0, 0, 0);

                    tv_status_text.setTextAppearance(getContext(), R.style.textBlackHighSubtitle);
                    tv_status_text.setLayoutParams(layoutParamsTvStatus);
                    tv_status_text.setText(response.getNew_status());
                    tv_status_text.setTextColor(getResources().getColor(colorResId));

                    ll_body_horizontal.addView(tv_status_text);

                }

                // The attachment row is added only when the message has at least one file; an
                // empty or null list adds nothing.
                if (response.getAttach() != null && response.getAttach().size() > 0) {


                    RelativeLayout tv_attach = new RelativeLayout(getContext());
                    LinearLayout.LayoutParams layoutParamsAttach = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsAttach.setMargins(0, dpToPixel(8, getContext()), 0, 0);
                    tv_attach.setLayoutParams(layoutParamsAttach);

                    tv_attach.setPadding(0, Math.round(getResources().getDimension(R.dimen.layout_margin)), 0, Math.round(getResources().getDimension(R.dimen.layout_margin)));

                    tv_attach.setClickable(true);
                    tv_attach.setFocusable(true);
                    tv_attach.setBackgroundResource(R.drawable.selectable_item_background);
                    tv_attach.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    // Tapping the row opens the file list for this message, titled with the sender
                    // name and date chosen by the same rule as the name header.
                    tv_attach.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPresenter().addDetailTicketId(getPresenter().getCurrentDetailTicketId());
                            getPresenter().addDetailTicketNumber(getPresenter().getCurrentDetailTicketNumber());
                            getPresenter()
                                    .openTicketMessageAttachFilesInfo(response.getThread_type().equals("M")
                                                    ? ticketDetailModel.getTicketData().getCustName()
                                                    : getString(R.string.Ticket_detail_operator_name)
                                            , getPresenter().getDateMessage(response.getCreated()),response.getAttach());
                        }
                    });

                    ImageView iv_attach = new ImageView(getContext());
                    RelativeLayout.LayoutParams layoutParamsIvAttach = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsIvAttach.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                    iv_attach.setLayoutParams(layoutParamsIvAttach);
                    // A generated id is required so the label can be placed to its right with
                    // RIGHT_OF.
                    iv_attach.setId(View.generateViewId());
                    iv_attach.setBackgroundResource(R.drawable.ic_attach_file_green_rotate_24dp);
                    tv_attach.addView(iv_attach);

                    // The count badge also aligns to the parent's left and is shifted by the
                    // layout margin, so it overlaps the paperclip icon.
                    TextView tv_attach_count = new TextView(new ContextThemeWrapper(getContext(), R.style.textWhiteHighBody3_Center), null, 0);
                    RelativeLayout.LayoutParams layoutParamsAttachCount = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsAttachCount.setMarginStart(Math.round(getResources().getDimension(R.dimen.layout_margin)));
                    layoutParamsAttachCount.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    tv_attach_count.setLayoutParams(layoutParamsAttachCount);
                    tv_attach_count.setTextAppearance(getContext(), R.style.textWhiteHighBody3_Center);
                    tv_attach_count.setBackgroundResource(R.drawable.notification_circle);
                    tv_attach_count.setText(String.valueOf(response.getAttach().size()));
                    tv_attach.addView(tv_attach_count);

                    TextView tv_attach_text = new TextView(getContext());
                    RelativeLayout.LayoutParams layoutParamsAttachText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsAttachText.setMarginStart(Math.round(getResources().getDimension(R.dimen.layout_margin)));
                    layoutParamsAttachText.addRule(RelativeLayout.RIGHT_OF, iv_attach.getId());
                    tv_attach_text.setLayoutParams(layoutParamsAttachText);

                    tv_attach_text.setTextAppearance(getContext(), R.style.textGreenButton);


                    tv_attach_text.setText(getString(R.string.Ticket_detail_attach_button));

                    tv_attach.addView(tv_attach_text);

                    ll_message_LinearLayout.addView(tv_attach);
                }


                ticketDetailLayout.addView(ll_message);
            }


            // Each child ticket is drawn as an outgoing-style bubble with its date, customer name,
            // number and a button that opens it.
            if (ticketDetailModel.getTicketChildData() != null) {
                for (final TicketData response : ticketDetailModel.getTicketChildData()) {
                    LinearLayout ll_ticket = new LinearLayout(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(Math.round(getResources().getDimension(R.dimen.layout_margin)), dpToPixel(24, getContext()), Math.round(getResources().getDimension(R.dimen.layout_margin)), 0);
                    ll_ticket.setLayoutParams(layoutParams);
                    ll_ticket.setOrientation(LinearLayout.HORIZONTAL);


                    LinearLayout ll_icon = new LinearLayout(getContext());
                    ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ll_icon.setOrientation(LinearLayout.VERTICAL);
                    ll_ticket.addView(ll_icon);

                    TextView ticket_icon = new TextView(getContext());
                    ticket_icon.setLayoutParams(new LinearLayout.LayoutParams(dpToPixel(40, getContext()), dpToPixel(40, getContext())));

                    ticket_icon.setTextAppearance(getContext(), R.style.textWhiteHighHeadline2);
                    ticket_icon.setBackgroundResource(R.drawable.grey_circle_with_person_icon);
                    ticket_icon.setGravity(Gravity.CENTER);
                    ll_icon.addView(ticket_icon);

                    LinearLayout ll_message_LinearLayout = new LinearLayout(getContext());
                    ll_message_LinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ll_message_LinearLayout.setOrientation(LinearLayout.VERTICAL);

                    // Child cards always use the outgoing layout, with the 28 dp padding on the
                    // start side.
                    Integer paddingStart = dpToPixel(28, getContext());
                    Integer paddingEnd = Math.round(getResources().getDimension(R.dimen.layout_margin));

                    ll_message_LinearLayout.setBackgroundResource(R.drawable.shape_bg_outgoing_bubble);

                    ll_message_LinearLayout.setPadding(paddingStart, dpToPixel(12, getContext()), paddingEnd, Math.round(getResources().getDimension(R.dimen.layout_margin)));
                    ll_ticket.addView(ll_message_LinearLayout);

                    TextView tv_date = new TextView(getContext());

                    tv_date.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    tv_date.setTextAppearance(getContext(), R.style.textBlackMediumBody3);
                    tv_date.setText(getPresenter().getDateMessage(response.getCreated()));
                    ll_message_LinearLayout.addView(tv_date);


                    TextView tv_child = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParamsTvCustname = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsTvCustname.setMargins(0, dpToPixel(8, getContext()), 0, 0);
                    tv_child.setLayoutParams(layoutParamsTvCustname);
                    tv_child.setTextAppearance(getContext(), R.style.textBlackHighHeadline2);
                    tv_child.setText(response.getCustName());
                    ll_message_LinearLayout.addView(tv_child);

                    TextView tv_child_number = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParamsTvTicketChild = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsTvTicketChild.setMargins(0, dpToPixel(8, getContext()), 0, 0);
                    tv_child_number.setTextAppearance(getContext(), R.style.textBlackHighBody2);
                    tv_child_number.setText(getString(R.string.Ticket_detail_child_text, response.getNumber()));
                    tv_child_number.setLayoutParams(layoutParamsTvTicketChild);

                    ll_message_LinearLayout.addView(tv_child_number);

                    TextView tv_button = new TextView(getContext());
                    LinearLayout.LayoutParams layoutParamsButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    layoutParamsButton.setMargins(0, dpToPixel(16, getContext()), 0, dpToPixel(8, getContext()));

                    tv_button.setTextAppearance(getContext(), R.style.textBlackMediumButton);
                    tv_button.setText(getString(R.string.Ticket_detail_child_or_parent_button));
                    tv_button.setLayoutParams(layoutParamsButton);
                    ll_message_LinearLayout.addView(tv_button);
                    tv_button.setClickable(true);
                    tv_button.setFocusable(true);
                    // The response captured here is the child TicketData, so each button opens its
                    // own child ticket.
                    tv_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPresenter().addDetailTicketId(getPresenter().getCurrentDetailTicketId());
                            getPresenter().addDetailTicketNumber(getPresenter().getCurrentDetailTicketNumber());
                            getPresenter().openTicketDetail(response.getTicket_id(),response.getNumber(),true);

                        }
                    });



                    ticketDetailLayout.addView(ll_ticket);
                }
            }


            // Reply views from an earlier render are removed before the bar is rebuilt, so
            // repeated renders do not stack duplicate inputs.
            ticketSendMessageLayout.removeView(sendMessage);
            ticketSendMessageLayout.removeView(sendButton);
            ticketSendMessageLayout.removeView(attachFile);
            // Status id "4" replaces the reply bar with a button that starts a new ticket
            // prefilled from this one and an info line below it.
            if (ticketDetailModel.getTicketData().getStatus_id().equals("4")) {
                // ContextThemeWrapper applies the buttonMain style to a button created in code.
                Button button = new Button(new ContextThemeWrapper(getContext(), R.style.buttonMain), null, 0);
                LinearLayout.LayoutParams layoutParamsButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsButton.setMargins(Math.round(getResources().getDimension(R.dimen.layout_margin))
                        , dpToPixel(24, getContext())
                        , Math.round(getResources().getDimension(R.dimen.layout_margin))
                        , dpToPixel(32, getContext())

                );
                button.setLayoutParams(layoutParamsButton);
                button.setText(getString(R.string.Ticket_detail_create_new_from_old_button));

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // Any failure while reading the ticket's contact fields or opening the
                            // next screen is reported with a toast instead of crashing.
                            try {
                                getPresenter().addDetailTicketId(getPresenter().getCurrentDetailTicketId());
                                getPresenter().addDetailTicketNumber(getPresenter().getCurrentDetailTicketNumber());
                                getPresenter().openCheckContactsDetail(ticketDetailModel.getTicketData().getCustName()
                                        , ticketDetailModel.getTicketData().getCustPhone()
                                        , ticketDetailModel.getTicketData().getEMAIL()
                                        , ticketDetailModel.getTicketData().getSubject());
                            }
                            catch (Exception e) {
                                Toast.makeText(getActivity(), getString(R.string.Ticket_detail_error_from_archive), Toast.LENGTH_SHORT).show();
                            }
                        }
                });


                ticketDetailLayout.addView(button);

                TextView infoText = new TextView(getContext());
                LinearLayout.LayoutParams layoutParamsTvInfoText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsTvInfoText.setMargins(Math.round(getResources().getDimension(R.dimen.layout_margin))
                        , 0
                        , Math.round(getResources().getDimension(R.dimen.layout_margin))
                        , 0);
                infoText.setLayoutParams(layoutParamsTvInfoText);
                int alpha = 97;
                Drawable info_icon = getContext().getResources().getDrawable(R.drawable.ic_info_black_24dp, getActivity().getTheme());
                info_icon.setAlpha(alpha);

                // The info icon is set by resource id, so the compound drawable is loaded fresh
                // from the resource.
                infoText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info_black_24dp, 0, 0, 0);
                infoText.setCompoundDrawablePadding(dpToPixel(18, getContext()));
                infoText.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
                infoText.setText(getString(R.string.Ticket_detail_create_new_from_old_info));

                ticketDetailLayout.addView(infoText);
                // The bottom bar holds no views in this mode, so its padding is cleared.
                ticketSendMessageLayout.setPadding(0, 0, 0, 0);

            } else {

                // A new EditText is built on each render; a generated id lets the send and attach
                // icons align to its bottom edge.
                sendMessage = new EditText(getContext());

                RelativeLayout.LayoutParams layoutParamsEditText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                sendMessage.setLayoutParams(layoutParamsEditText);
                final int idEditText = View.generateViewId();
                sendMessage.setId(idEditText);
                sendMessage.setBackground(null);
                // The 84 dp end padding keeps typed text clear of the send and attach icons drawn
                // over the field's end.
                sendMessage.setPadding(0, dpToPixel(20, getContext()), dpToPixel(84, getContext()), 0);
                // Multi-line input with no enter action lets the field grow from 1 to 10 lines
                // instead of submitting on Enter.
                sendMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
                sendMessage.setSingleLine(false);
                sendMessage.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                sendMessage.setGravity(Gravity.START | Gravity.TOP);
                sendMessage.setLines(1);
                sendMessage.setMinLines(1);
                sendMessage.setMaxLines(10);
                ticketSendMessageLayout.addView(sendMessage);

                // A saved non-empty draft is put back into the field.
                if (getPresenter().getCurrentStateModel().getCurrentState().get(TICKET_DETAIL_MESSAGE_TAG) != null && !getPresenter().getCurrentStateModel().getCurrentState().get(TICKET_DETAIL_MESSAGE_TAG).toString().isEmpty()) {
                    sendMessage.setText(getPresenter().getCurrentStateModel().getCurrentState().get(TICKET_DETAIL_MESSAGE_TAG).toString());
                }
                try {
                    // The saved cursor is restored only when it fits the saved text, for example 3
                    // in a 5-character draft; 7 would be skipped, and a missing draft makes the
                    // check throw into the catch below.
                    if (getPresenter().getCurrentStateModel().getCurrentState().get(TICKET_DETAIL_MESSAGE_SELECTION_START_TAG) != null && (int)getPresenter().getCurrentStateModel().getCurrentState().get(TICKET_DETAIL_MESSAGE_SELECTION_START_TAG) <= getPresenter().getCurrentStateModel().getCurrentState().get(TICKET_DETAIL_MESSAGE_TAG).toString().length()) {
                        sendMessage.setSelection((int) getPresenter().getCurrentStateModel().getCurrentState().get(TICKET_DETAIL_MESSAGE_SELECTION_START_TAG));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // Whenever the field's size changes the content gets bottom padding for the field
                // height, the bar's top and bottom padding and 24 more, so the last message is not
                // hidden behind the bar.
                sendMessage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The sum is passed to dpToPixel; for example a height of 48 with zero bar
                        // padding gives dpToPixel(72).
                        ticketDetailLayout.setPadding(0, 0, 0, TnsFragment.dpToPixel(
                                v.getHeight()
                                        + ticketSendMessageLayout.getPaddingBottom()
                                        + ticketSendMessageLayout.getPaddingTop()
                                        + 24
                                , getContext()));
                    }
                });

                sendButton = new ImageView(getContext());
                RelativeLayout.LayoutParams layoutParamsButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                // The send icon sits at the bar's right edge, aligned with the field's bottom so
                // it follows the last line as the field grows.
                layoutParamsButton.addRule(RelativeLayout.ALIGN_BOTTOM,idEditText);
                final int idSendButton = View.generateViewId();
                sendButton.setId(idSendButton);
                sendButton.setLayoutParams(layoutParamsButton);
                sendButton.setImageResource(R.drawable.ic_send_grey_24dp);
                sendButton.setClickable(true);
                sendButton.setFocusable(true);
                // Sending collects the typed text and every attached file with its description and
                // hands both to the presenter's updateTicket.
                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            String ticketMessage = sendMessage.getText().toString();
                            ArrayList<TicketAttachment> ticketAttachment = new ArrayList<>();
                            // mapEncodeFile is the inherited attachment list; null means nothing
                            // was attached, which gives an empty attachment list.
                            if (mapEncodeFile != null) {
                                for (AttachFileData attachment : mapEncodeFile) {
                                    // Each description is read back from the FieldView whose id
                                    // the attachment recorded when its card was drawn.
                                    FieldView textView = getActivity().findViewById(attachment.getDescInpId());
                                    ticketAttachment.add(new TicketAttachment(attachment.getFilePath(),attachment.getFileName(),textView.getText().toString()));
                                }
                            }
                            getPresenter().updateTicket(ticketMessage,ticketAttachment);




                    }
                });

                ticketSendMessageLayout.addView(sendButton);



                attachFile = new ImageView(getContext());
                RelativeLayout.LayoutParams layoutParamsButtonAttach = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The attach icon sits left of the send icon with an 18 dp end margin and the same
                // bottom alignment.
                layoutParamsButtonAttach.addRule(RelativeLayout.LEFT_OF, idSendButton);
                layoutParamsButtonAttach.addRule(RelativeLayout.ALIGN_BOTTOM, idEditText);
                layoutParamsButtonAttach.setMarginEnd(dpToPixel(18, getContext()));
                final int idAttachFile = View.generateViewId();
                attachFile.setId(idAttachFile);
                attachFile.setLayoutParams(layoutParamsButtonAttach);
                Drawable myDrawable = getResources().getDrawable(R.drawable.ic_attach_file_green_rotate_24dp, getContext().getTheme());
                // SRC_IN tinting recolours only the icon's visible pixels with the given colour.
                myDrawable.setTint(Color.parseColor("#834E6E95"));
                myDrawable.setTintMode(PorterDuff.Mode.SRC_IN);
                attachFile.setImageDrawable(myDrawable);
                attachFile.setOnClickListener(attachFileListener);

                ticketSendMessageLayout.addView(attachFile);

            }
            // The restored draft and cursor are consumed here so a later render does not put the
            // stale text back.
            getPresenter().getCurrentStateModel().getCurrentState().remove(TICKET_DETAIL_MESSAGE_TAG);
            getPresenter().getCurrentStateModel().getCurrentState().remove(TICKET_DETAIL_MESSAGE_SELECTION_START_TAG);
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            try {
                e.printStackTrace();
                ((MainActivity) getActivity()).createErrorLayout(e);
                YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки :\n LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs() + "\n", e));
            }
            catch (Exception e2) {
                e.printStackTrace();
                YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки в исключении :\n", e2));
            }
        }




    }


    /**
     * Insertion index 0 for the files layout inside getParentFilesLayout().
     */
    @Override
    public int getIndexForInsertFilesLayout() {
        return 0;
    }

    /**
     * Refreshing reloads the ticket through the presenter rather than redrawing the cached model.
     */
    @Override
    public void refreshFragment() {
        getPresenter().getTicketDetail();
    }

    /**
     * File cards for a reply are placed in the scrollable part of the files panel.
     */
    @Override
    public ViewGroup getParentFilesLayout() {
        return ticketDetailLayoutFilesWrapperScrollLayout;
    }

    /**
     * Keeps the count badge and the attach button in step after a file is added; attachedFilesSize
     * is the new number of files.
     */
    @Override
    public void onAfterAddFile(int attachedFilesSize) {

        // The badge is created only when the count reaches 1, which relies on onAfterRemoveFile
        // having cleared it at 0; it is pinned to the attach icon's top-left corner with a 14 dp
        // left offset.
        if (attachedFilesSize == 1) {

            notificationCircle = new TextView(new ContextThemeWrapper(getContext(), R.style.textWhiteHighBody3_Center), null, 0);

            RelativeLayout.LayoutParams layoutParamsAttachNotification = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Anchoring by attachFile's id requires the reply bar from the last render to exist.
            layoutParamsAttachNotification.addRule(RelativeLayout.ALIGN_LEFT,attachFile.getId());
            layoutParamsAttachNotification.addRule(RelativeLayout.ALIGN_TOP,attachFile.getId());
            layoutParamsAttachNotification.setMargins(dpToPixel(14, getContext()), 0, 0, 0);
            notificationCircle.setLayoutParams(layoutParamsAttachNotification);


            notificationCircle.setTextAppearance(getContext(), R.style.textWhiteHighBody3_Center);
            notificationCircle.setBackgroundResource(R.drawable.notification_circle);
            // Tapping the badge opens the files panel, like tapping the attach icon.
            notificationCircle.setOnClickListener(attachFileListener);


            ticketSendMessageLayout.addView(notificationCircle);
        }

        // For every count, including the first, the badge text shows the current number, for
        // example "2" after the second file.
        notificationCircle.setText(String.valueOf(attachedFilesSize));


        // At or above the limit the attach button is disabled so no further file can be chosen.
        if (attachedFilesSize >= MAX_ATTACHED_FILES_QUANTITY) {
            bFileAttach.setEnabled(false);
        }
    }

    /**
     * Updates the badge and the attach button after a file is removed; attachedFilesSize is the
     * number left.
     */
    @Override
    public void onAfterRemoveFile(int attachedFilesSize) {

        // At zero the badge is removed and nulled so the next first file creates a fresh one;
        // otherwise only its number changes.
        if (attachedFilesSize == 0) {
            ticketSendMessageLayout.removeView(notificationCircle);
            notificationCircle = null;
        } else {
            notificationCircle.setText(String.valueOf(attachedFilesSize));
        }

        // Dropping below the limit enables the attach button again.
        if (attachedFilesSize < MAX_ATTACHED_FILES_QUANTITY) {
            bFileAttach.setEnabled(true);
        }
    }
    /**
     * Locks or unlocks the reply bar around sending and shows the pull-to-refresh spinner as
     * progress; it uses the send icon, field and attach icon, which exist only when the last
     * render built the reply bar.
     */
    public void sendTicketBlock(boolean block) {
        if (block) {
            ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(true);
            sendButton.setEnabled(false);
            sendMessage.setEnabled(false);
            attachFile.setEnabled(false);
        }
        else {
            ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(false);
            sendButton.setEnabled(true);
            sendMessage.setEnabled(true);
            attachFile.setEnabled(true);
        }
    }
}
