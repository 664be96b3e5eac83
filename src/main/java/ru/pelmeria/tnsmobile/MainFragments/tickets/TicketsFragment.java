/*
 * Builds the support-ticket list screen: a three-tab strip picks which group of tickets to show,
 * and the list below it is built entirely in code from a map of year labels to tickets. The
 * presenter from TicketsBaseFragment holds the data and does the loading and navigation, while the
 * host MainActivity supplies the toolbar, swipe refresh, navigation drawer and error layout. When
 * the fragment is recreated, onSaveInstanceState puts the list model and the state model (with the
 * selected tab) into the bundle. onCreate then builds a presenter from that bundle, and
 * onViewCreated selects the saved tab and redraws; a fresh start asks the presenter to load the
 * list instead. The view fields are set only in onViewCreated, so the public show methods work
 * only after it has run.
 */
package ru.pelmeria.tnsmobile.MainFragments.tickets;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.yandex.metrica.YandexMetrica;

import java.util.List;
import java.util.Map;

import ru.pelmeria.tnsapi.Model.TicketData;
import ru.pelmeria.tnsapi.Model.TicketsListModel;
import ru.pelmeria.tnsmobile.Exceptions.TnsMetrikaException;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.TnsActivity;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;

public class TicketsFragment extends TicketsBaseFragment  {

    /**
     * Key under which the selected tab index is kept in the CurrentStateModel map; it is written
     * in onSaveInstanceState and read back as an Integer in onViewCreated.
     */
    private final String TICKETS_TAB_POSITION = "tickets_tab_position";

    /**
     * Container that is cleared and refilled on every redraw; all headers, year blocks and ticket
     * cards are added to it as children.
     */
    private LinearLayout ticketsListLayout;
    private TabLayout ticketStatusTab;
    private NestedScrollView scrollView;
    private FloatingActionButton ticketAdd;



    /**
     * Saves two parcelables: the list model under a fixed key, and the state model under the tag
     * that model reports for itself. The tab position is put into the state model's map before
     * that model is saved, so the saved copy includes it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().getTicketsListModel();
        outState.putParcelable("tickets_list_model_tag",  getPresenter().getTicketsListModel());


        // The tab view may not exist yet if state is saved before onViewCreated has run; then no
        // position is stored and the restore falls back to tab 0.
        if (ticketStatusTab!= null) {
            getPresenter().getCurrentStateModel().getCurrentState().put(TICKETS_TAB_POSITION, ticketStatusTab.getSelectedTabPosition());
        }

        outState.putParcelable( getPresenter().getCurrentStateModel().getModelTag(),  getPresenter().getCurrentStateModel());

    }

    /**
     * The toolbar title is set on every start, so it is set again when the user returns to this
     * screen from another one.
     */
    @Override
    public void onStart() {
        super.onStart();
        initToolBar();

    }
    private void initToolBar() {
        ((MainActivity) getActivity()).initSimpleGamburgerToolbar(getString(R.string.Tickets_list_title_toolbar));
    }

    /**
     * Pull-to-refresh is turned on for this screen, and the drawer item for tickets is marked as
     * the current one.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).getSwipeRefreshLayout().setEnabled(true);

        // Any failure while looking up or checking the menu item, such as the item not being
        // found, is only printed and does not stop the resume.
        if (((MainActivity) getActivity()).getNavigationView() != null) {
            try {
                 ((MainActivity) getActivity()).getNavigationView().getMenu().findItem(R.id.nav_tickets).setChecked(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Hides a refresh spinner that may still be showing, so it does not stay visible after the
     * user leaves the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * A saved bundle means the fragment is being recreated, so a new presenter is built from that
     * bundle. On a fresh start, whatever presenter getPresenter already returns is kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            setPresenter(new TicketsPresenter(((MainActivity) getActivity()), savedInstanceState, this));

        }

        // Links the presenter back to this fragment only if it has no fragment yet, so an existing
        // link is not replaced.
        if (getPresenter().getTicketsFragment() == null) {
            getPresenter().setTicketsFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_tickets_list, container, false);
    }

    /**
     * Looks up the views, then wires the tab and button listeners before any data is shown, so a
     * tab selection made during the restore below already reaches the listener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        ticketsListLayout =  view.findViewById(R.id.tickets_list_layout);
        ticketStatusTab = view.findViewById(R.id.tickets_status_tab);
        ticketAdd = view.findViewById(R.id.ticket_add);
        scrollView = view.findViewById(R.id.scroll_view);




        // Each newly selected tab asks the presenter to show the matching group. Selecting the
        // same tab again does nothing, because the reselect callback is empty.
        ticketStatusTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getPresenter().showTicketsListData(ticketStatusTab.getSelectedTabPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The floating button starts the new-ticket flow in the presenter, which opens with
        // choosing a theme.
        ticketAdd.setOnClickListener(v -> getPresenter().openNewTicketsChooseTheme());


        // When restoring, the models are read back from the bundle into the presenter and the
        // saved tab is shown without a new load. On a fresh start, the list is requested instead.
        if (savedInstanceState != null) {

            getPresenter().setTicketsListModel((TicketsListModel) savedInstanceState.getParcelable("tickets_list_model_tag"));
            getPresenter().setCurrentStateModel((CurrentStateModel) savedInstanceState.getParcelable("tickets_current_state_model_tag"));

            try {
                // Selecting the saved tab fires onTabSelected only if that tab is not already
                // selected. For example, when the saved position is 0 and tab 0 is already
                // selected, only the empty reselect callback runs. That is why the list is also
                // shown explicitly on the next statement.
                ticketStatusTab.getTabAt(
                        (Integer) getPresenter().getCurrentStateModel().getCurrentState().get(TICKETS_TAB_POSITION)
                                                                                         ).select();
                getPresenter().showTicketsListData(
                        (Integer) getPresenter().getCurrentStateModel().getCurrentState().get(TICKETS_TAB_POSITION)
                        );
            } catch (Exception e) {
                // If the saved position is missing, unboxing the null Integer throws an exception;
                // if getTabAt has no tab there, it returns null and select() throws. In both cases
                // the first tab's group is shown instead.
                getPresenter().showTicketsListData(0);
                e.printStackTrace();
            }

            } else {
                // The presenter's force-update flag is passed to getTicketsList inverted.
                getPresenter().getTicketsList(!getPresenter().isForceUpdate());
            }
    }




    /**
     * Clears every card and header from the list container.
     */
    public void removeAllViews(){
        ticketsListLayout.removeAllViews();
    }

    /**
     * Draws the given model using whichever tab is selected now.
     */
    public void showTicketsListData(TicketsListModel ticketsListModel) {

        showTicketsListData(ticketStatusTab.getSelectedTabPosition(), ticketsListModel);

    }

    /**
     * A null model leaves the current list untouched. Tab 0 draws getYears(), tab 1 draws
     * getYears(true) and tab 2 draws getYears(false).
     */
    public void showTicketsListData(int ticketStatusPosition, TicketsListModel ticketsListModel) {

        if (ticketsListModel != null) {

            // The list is cleared before the position is checked, so a position other than 0, 1 or
            // 2 leaves the list empty rather than showing stale cards.
            ticketsListLayout.removeAllViewsInLayout();
            if (ticketStatusPosition == 0) {
                showTicketList(ticketsListModel.getYears());
            } else if (ticketStatusPosition == 1) {
                showTicketList(ticketsListModel.getYears(true));
            } else if (ticketStatusPosition == 2){
                showTicketList(ticketsListModel.getYears(false));
            }

        }
    }

    /**
     * Rebuilds the whole list from a map of year label to tickets. An empty map gets an
     * empty-state card; otherwise the list gets a header, then one labelled block per year with
     * one clickable card per ticket.
     */
    public void showTicketList(Map<String, List<TicketData>> ticketDataList) {
        // A null context means the fragment is not attached to an activity, and views cannot be
        // built without one, so nothing is drawn.
        if (getContext() == null) {
            return;
        }

        // Removes any error layout the activity is showing before the list is drawn again.
        try {
            ((MainActivity) getActivity()).removeErrorLayout();

            ticketsListLayout.removeAllViewsInLayout();

            // The backgrounds are reset on every call, because an earlier empty-state draw turned
            // both of them grey.
            scrollView.setBackground(null);
            ticketsListLayout.setBackgroundResource(R.color.activityBackground);


            // With no years at all, both the scroll view and the list turn grey, and a centred
            // block is added with a title, a description and a picture.
            if (ticketDataList.size() == 0 ) {

                scrollView.setBackgroundResource(R.color.backgroundGrey);
                ticketsListLayout.setBackgroundResource(R.color.backgroundGrey);

                LinearLayout emptyTicketLayout = new LinearLayout(getContext());
                LinearLayout.LayoutParams empty_Ticket_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The side and bottom margins come from the layout_margin dimension resource
                // (converted from float with Math.round), and the top margin is a fixed 28 dp.
                empty_Ticket_params.setMargins(
                        Math.round(getResources().getDimension(R.dimen.layout_margin)),
                        dpToPixel(Integer.valueOf(28), getContext()),
                        Math.round(getResources().getDimension(R.dimen.layout_margin)),
                        Math.round(getResources().getDimension(R.dimen.layout_margin))
                );
                emptyTicketLayout.setLayoutParams(empty_Ticket_params);
                emptyTicketLayout.setOrientation(LinearLayout.VERTICAL);
                emptyTicketLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                ticketsListLayout.addView(emptyTicketLayout);

                TextView emptyTicketTitle = new TextView(getContext());
                LinearLayout.LayoutParams emptyTicketTitle_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                emptyTicketTitle_params.setMargins(0,0,0, dpToPixel(Integer.valueOf(16), getContext()));
                emptyTicketTitle.setLayoutParams(emptyTicketTitle_params);
                emptyTicketTitle.setTextAppearance(getContext(), R.style.textBlackMediumHeadline1);
                emptyTicketTitle.setText(getString(R.string.Tickets_list_no_tickets_title));
                emptyTicketTitle.setGravity(Gravity.CENTER_HORIZONTAL);
                emptyTicketLayout.addView(emptyTicketTitle);

                TextView emptyTicketDescription = new TextView(getContext());
                LinearLayout.LayoutParams emptyTicketDescription_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                emptyTicketDescription_params.setMargins(
                        dpToPixel(Integer.valueOf(16), getContext()),
                        0,
                        dpToPixel(Integer.valueOf(16), getContext()),
                        0);
                emptyTicketDescription.setLayoutParams(emptyTicketDescription_params);
                emptyTicketDescription.setTextAppearance(getContext(), R.style.textBlackMediumBody1);
                emptyTicketDescription.setText(getString(R.string.Tickets_list_no_tickets_description));
                emptyTicketDescription.setGravity(Gravity.CENTER_HORIZONTAL);
                emptyTicketLayout.addView(emptyTicketDescription);


                // The picture keeps its own size (wrap_content) and sits 30 dp below the
                // description.
                ImageView emptyTicketIcon = new ImageView(getContext());
                LinearLayout.LayoutParams emptyTicketIcon_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                emptyTicketIcon_params.setMargins(0, dpToPixel(getContext(), Integer.valueOf(30)), 0,0);
                emptyTicketIcon.setLayoutParams(emptyTicketIcon_params);

                emptyTicketIcon.setImageResource(R.drawable.ic_appeal_picture_empty);
                emptyTicketLayout.addView(emptyTicketIcon);
            } else {
                // The non-empty list starts with a grey header made of a title and an explanatory
                // text, both with 16 dp side padding.
                TextView title = new TextView(getContext());
                LinearLayout.LayoutParams params_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                title.setLayoutParams(params_title);
                title.setTextAppearance(getContext(), R.style.textBlackHighSubtitle1);
                title.setBackgroundResource(R.color.backgroundGrey);
                title.setPadding(dpToPixel(Integer.valueOf(16), getContext()), dpToPixel(Integer.valueOf(16), getContext()), dpToPixel(Integer.valueOf(16), getContext()), dpToPixel(Integer.valueOf(8), getContext()) );
                title.setText(getString(R.string.Tickets_list_title));
                ticketsListLayout.addView(title);

                TextView textDescription = new TextView(getContext());
                LinearLayout.LayoutParams params_text_description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textDescription.setLayoutParams(params_text_description);
                textDescription.setTextAppearance(getContext(), R.style.textBlackMediumBody2);
                textDescription.setBackgroundResource(R.color.backgroundGrey);
                textDescription.setPadding(dpToPixel(Integer.valueOf(16), getContext()), 0, dpToPixel(Integer.valueOf(16), getContext()), dpToPixel(Integer.valueOf(8), getContext()) );
                textDescription.setText(getString(R.string.Tickets_list_text));
                ticketsListLayout.addView(textDescription);



            // Years are drawn in the map's own iteration order, so their order on screen is
            // whatever order the map hands back.
            for (Map.Entry<String, List<TicketData>> entry : ticketDataList.entrySet()) {


                TextView yearTitle = new TextView(getContext());
                LinearLayout.LayoutParams params_yearTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                yearTitle.setLayoutParams(params_yearTitle);
                yearTitle.setTextAppearance(getContext(), R.style.textBlackMediumSubtitle);
                yearTitle.setBackgroundResource(R.color.backgroundGrey);
                yearTitle.setPadding(dpToPixel(Integer.valueOf(16), getContext()), dpToPixel(Integer.valueOf(16), getContext()), dpToPixel(Integer.valueOf(16), getContext()),dpToPixel(Integer.valueOf(8), getContext()) );
                yearTitle.setText(getString(R.string.Tickets_list_year_tab, entry.getKey()));
                ticketsListLayout.addView(yearTitle);

                // One vertical block per year holds that year's cards, with bottom padding of
                // layout_margin below the last card.
                LinearLayout yearLayout = new LinearLayout(getContext());
                LinearLayout.LayoutParams params_year = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                yearLayout.setLayoutParams(params_year);
                yearLayout.setOrientation(LinearLayout.VERTICAL);

                yearLayout.setBackgroundResource(R.color.backgroundTicketListActivity);
                yearLayout.setPadding(0, 0, 0, Math.round(getResources().getDimension(R.dimen.layout_margin)));


            // Ticket cards are added in the order of the year's list.
            for (TicketData ticket : entry.getValue()) {

                // Each card is built with the cardStyle theme, so the look set by that style
                // applies. The margins on top and both sides are cardMargin, with none below, so
                // the space between cards comes from each card's top margin.
                LinearLayout ticketLayout = new LinearLayout(new ContextThemeWrapper(getContext(), R.style.cardStyle), null,0);
                LinearLayout.LayoutParams params_ticketLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_ticketLayout.setMargins(Math.round(getResources().getDimension(R.dimen.cardMargin)), Math.round(getResources().getDimension(R.dimen.cardMargin)), Math.round(getResources().getDimension(R.dimen.cardMargin)), 0);
                ticketLayout.setLayoutParams(params_ticketLayout);
                ticketLayout.setOrientation(LinearLayout.HORIZONTAL);
                ticketLayout.setClickable(true);
                ticketLayout.setFocusable(true);
                // The listener captures this loop's ticket, so each card opens its own ticket.
                ticketLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // changeLastResp runs before openTicketDetail on every tap, so the
                        // presenter can update the ticket's last-response state before the detail
                        // screen opens.
                        getPresenter().changeLastResp(ticket.getTicket_id());

                        getPresenter().openTicketDetail(ticket.getTicket_id(), ticket.getNumber());
                    }
                });

                    // A fixed 40 dp square shows the message count. Its background icon shows
                    // whether getLast_resp is set, and the padding shifts the text 3 dp down and 6
                    // dp left of centre to fit that icon.
                    TextView messageCount = new TextView(new ContextThemeWrapper(getContext(), R.style.textBlackMediumBody3_Bold_Center ), null,0);
                    LinearLayout.LayoutParams params_messageCount = new LinearLayout.LayoutParams(dpToPixel(Integer.valueOf(40), getContext()), dpToPixel(Integer.valueOf(40), getContext()));
                    messageCount.setLayoutParams(params_messageCount);
                    messageCount.setTextAppearance(getContext(), R.style.textBlackMediumBody3_Bold_Center);

                    if (ticket.getLast_resp()) {
                        messageCount.setBackgroundResource(R.drawable.ic_ticket_message_new);
                    } else {
                        messageCount.setBackgroundResource(R.drawable.ic_ticket_message);
                    }

                    messageCount.setText(ticket.getCount_message());
                    messageCount.setPadding(0, dpToPixel(Integer.valueOf(3), getContext()),  dpToPixel(Integer.valueOf(6), getContext()), 0);

                    ticketLayout.addView(messageCount);

                    LinearLayout detailTicketLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params_detailTicketLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params_detailTicketLayout.setMargins(dpToPixel(Integer.valueOf(10), getContext()), 0, 0, 0);
                    detailTicketLayout.setLayoutParams(params_detailTicketLayout);
                    detailTicketLayout.setOrientation(LinearLayout.VERTICAL);

                    LinearLayout infoTicketLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params_infoTicketLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    infoTicketLayout.setLayoutParams(params_infoTicketLayout);
                    infoTicketLayout.setOrientation(LinearLayout.HORIZONTAL);
                    infoTicketLayout.setGravity(Gravity.CENTER_VERTICAL);


                        TextView numberTicket = new TextView(getContext());
                        LinearLayout.LayoutParams params_numberTicket = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        numberTicket.setLayoutParams(params_numberTicket);
                        numberTicket.setTextAppearance(getContext(), R.style.textBlackHighHeadline2);
                        numberTicket.setText(getString(R.string.Ticket_detail_number, ticket.getNumber()));
                        infoTicketLayout.addView(numberTicket);


                        // The status row reads left to right: number, status icon, status text.
                        // The icon is added to the row only after the switch below has picked its
                        // image.
                        ImageView StatusIcon = new ImageView(getContext());
                        LinearLayout.LayoutParams paramsStatusIcon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        paramsStatusIcon.setMargins(dpToPixel(Integer.valueOf(10), getContext()),0,0,0);
                        StatusIcon.setLayoutParams(paramsStatusIcon);

                            TextView StatusTicket = new TextView(getContext());
                        LinearLayout.LayoutParams params_StatusTicket = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params_StatusTicket.setMargins(dpToPixel(Integer.valueOf(6), getContext()), 0, 0, 0);
                        StatusTicket.setGravity(Gravity.CENTER_VERTICAL);
                        StatusTicket.setLayoutParams(params_StatusTicket);
                        StatusTicket.setTextAppearance(getContext(), R.style.textBlackMediumSubtitle);


                        // Status colour and icon depend on the ticket status id
                        switch (ticket.getStatus_id()) {
                            // Only ids 1, 3, 4, 17, 18 and 19 are styled, and 17 and 19 share the
                            // same text colour but use different icons. Any other id keeps the
                            // style's text colour and an empty icon. A null id makes the string
                            // switch throw a NullPointerException, which is caught below.
                            case "1":
                                StatusTicket.setTextColor(getResources().getColor(R.color.textTicketStatusAccepted));
                                StatusIcon.setImageResource(R.drawable.ic_status_accepted);
                                break;
                            case "3":
                                StatusTicket.setTextColor(getResources().getColor(R.color.textTicketStatusRefusal));
                                StatusIcon.setImageResource(R.drawable.ic_status_refusal);
                                break;
                            case "4" :
                                StatusTicket.setTextColor(getResources().getColor(R.color.textTicketStatusArchive));
                                StatusIcon.setImageResource(R.drawable.ic_status_archive);
                                break;
                            case "17" :
                                StatusTicket.setTextColor(getResources().getColor(R.color.textTicketStatusWork));
                                StatusIcon.setImageResource(R.drawable.ic_status_work);
                                break;
                            case "18" :
                                StatusTicket.setTextColor(getResources().getColor(R.color.textTicketStatusDone));
                                StatusIcon.setImageResource(R.drawable.ic_status_done);
                                break;
                            case "19" :
                                StatusTicket.setTextColor(getResources().getColor(R.color.textTicketStatusWork));
                                StatusIcon.setImageResource(R.drawable.ic_status_data_request);
                                break;
                        }
                        // The text shown next to the icon is the ticket's name, whatever the
                        // status id was.
                        StatusTicket.setText(ticket.getName());
                        infoTicketLayout.addView(StatusIcon);
                        infoTicketLayout.addView(StatusTicket);

                        detailTicketLayout.addView(infoTicketLayout);

                    // The subject has 6 dp of space above it and 16 dp below it, which separates
                    // it from the last-update line.
                    TextView Subject = new TextView(getContext());
                    LinearLayout.LayoutParams params_Subject = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params_Subject.setMargins(0, dpToPixel(Integer.valueOf(6), getContext()), 0, dpToPixel(Integer.valueOf(16), getContext()));
                    Subject.setLayoutParams(params_Subject);
                    Subject.setTextAppearance(getContext(), R.style.textBlackMediumSubtitle1);
                    Subject.setText(ticket.getSubject());
                    detailTicketLayout.addView(Subject);

                    TextView LastDateUpdate = new TextView(getContext());
                    LinearLayout.LayoutParams params_LastDateUpdate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    LastDateUpdate.setLayoutParams(params_LastDateUpdate);
                    LastDateUpdate.setTextAppearance(getContext(), R.style.textBlackMediumBody3);
                    // getDateInFormat formats the ticket's updated value before it is placed into
                    // the localized last-update text.
                    LastDateUpdate.setText(getString(R.string.Tickets_list_last_update_ticket, getDateInFormat(ticket.getUpdated())));
                    detailTicketLayout.addView(LastDateUpdate);

                    ticketLayout.addView(detailTicketLayout);


                // The card is attached only after all of its children are built, so a card that
                // fails halfway through is not shown. Earlier cards and years stay on screen.
                yearLayout.addView(ticketLayout);
            }

                // A year block is added to the list only after all of its cards are built.
                ticketsListLayout.addView(yearLayout);
            }

            }

    } catch (IllegalStateException e) {
        // IllegalStateException, for example from reading resources while the fragment is
        // detached, and NullPointerException are only printed: no error screen is shown and
        // nothing is reported.
        e.printStackTrace();
    } catch (NullPointerException e) {
        e.printStackTrace();
    } catch (Exception e) {
        // Any other failure replaces the list with the activity's error layout and reports the
        // exception with the account identifier from TnsApi.getLs() in the message. This assumes
        // the activity is a MainActivity and also a TnsActivity.
        try {
            e.printStackTrace();

            ((MainActivity) getActivity()).createErrorLayout(e);

            YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки :\n LS:" + ((TnsActivity) getActivity()).getTnsApi().getLs() + "\n", e));

        } catch (Exception ex) {
            // If showing or reporting the error fails too, the original exception is printed and
            // the second one is reported with a shorter message that has no account identifier.
            e.printStackTrace();
            YandexMetrica.reportUnhandledException(new TnsMetrikaException("LOG ошибки в исключении :\n", ex));
        }
    }

    }

    /**
     * A refresh asks the presenter for the list with false, unlike the first load, which passes
     * the inverted force-update flag.
     */
    @Override
    public void refreshFragment() {
        getPresenter().getTicketsList(false);
    }
}
