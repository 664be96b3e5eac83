/*
 * Runs the support-ticket screens. It fetches the ticket list, the tree of new-ticket themes and
 * single ticket details through the activity's TnsApi, caches the list and theme responses as Gson
 * JSON, and hands each result to the fragment it opened for that step. Responses come back through
 * TnsNetCallback handlers that check for an app-update error first, then for failure (stop the
 * refresh spinner, toast or show the last cache time), and only then store the model and render
 * it. Two parallel stacks of ticket id and ticket number track detail navigation. Contact data and
 * the chosen theme are held in fields between the contacts, check and new-ticket screens until
 * addNewTicket reads them.
 */
package ru.pelmeria.tnsmobile.MainFragments.tickets;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.SimpleServerData;
import ru.pelmeria.tnsapi.Model.ThemeTicketNodeModel;
import ru.pelmeria.tnsapi.Model.TicketAddBody;
import ru.pelmeria.tnsapi.Model.TicketAddNewModel;
import ru.pelmeria.tnsapi.Model.TicketAttachment;
import ru.pelmeria.tnsapi.Model.TicketData;
import ru.pelmeria.tnsapi.Model.TicketDetailModel;
import ru.pelmeria.tnsapi.Model.TicketTheme2Model;
import ru.pelmeria.tnsapi.Model.TicketThemeListModel;
import ru.pelmeria.tnsapi.Model.TicketThemeModel;
import ru.pelmeria.tnsapi.Model.TicketUpdateBody;
import ru.pelmeria.tnsapi.Model.TicketsListModel;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.CloseContract.CloseContractPresenter;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.TicketThemeId;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.WrongSendReadings.WrongSendReadingsPresenter;
import ru.pelmeria.tnsmobile.MainFragments.themedTickets.devicesOfMetering.ThemedTicketsDevicesPresenter;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;
import ru.pelmeria.tnsmobile.addons.Procedure;
import ru.pelmeria.tnsmobile.addons.TnsFragment;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

/**
 * Presenter bound to TicketsFragment. Each fragment field holds whatever openFragment returned
 * when an open method ran, and stays null until then.
 */
public class TicketsPresenter extends Presenter<TicketsFragment> {
    /**
     * Set by the two-argument constructor and cleared by backToMainFragment. getNewTicketThemes
     * works from its own parameter instead.
     */
    private enumThemeIntent themeIntent;
    /**
     * Ids of opened ticket detail screens. openTicketDetail pushes here and
     * setCurrentDetailTicketValue pops, always in step with detailTicketNumber, so the top entries
     * of both stacks describe the same ticket.
     */
    private Stack<String> detailTicketId;
    private Stack<String> detailTicketNumber;
    /**
     * Ticket shown by the detail screen. getTicketDetail requests it, addNewTicket sends it as TID
     * when replying, and apiCallbackUpdateTicket reopens it after a successful update.
     */
    private String currentDetailTicketId;
    private String currentDetailTicketNumber;
    /**
     * Theme node set by the default branch of openContactsDetail and cleared by
     * openCheckContactsDetail. addNewTicket reads its topic id, path and topic only when
     * currentTicketThemeName is null.
     */
    private ThemeTicketNodeModel currentTicketTheme;
    /**
     * When non-null, addNewTicket builds a reply body instead of a new-ticket body.
     * openCheckContactsDetail sets it and the three-argument openNewTicketFragment clears it.
     */
    private String currentTicketThemeName;
    /**
     * Contact details stored by the open methods after their non-empty check. They are sent with a
     * new ticket.
     */
    private String currentName;
    private String currentPhone;
    private String currentEmail;
    private String userName;
    private String stringDate;
    /**
     * Author, date and attachments of one message, stored by openTicketMessageAttachFilesInfo
     * before its fragment opens.
     */
    private List<TicketAttachment> arrayAttach;
    /**
     * Created empty in the constructor. This class only exposes it through its getter and setter.
     */
    private Map<Integer, Integer> mapTopic;

    private String providedMessage;

    /**
     * Places the tickets screen can be entered from, stored through setThemeIntent. Passing any
     * non-null value to getNewTicketThemes makes it skip the cache read.
     */
    public enum enumThemeIntent {
        MainPage,
        SendReadings,
        Payment,
        ProblemWithMPI,
        RecoveryPassword, ErrorRecovery_EmptyEmail, ErrorRecovery_IncorrectEmail;
    }

    /**
     * Tag given to every CurrentStateModel this class creates: in the constructor and in
     * backToMainFragment.
     */
    final public String TICKETS_CURRENT_STATE_MODEL_TAG = "tickets_current_state_model_tag";

    /**
     * Keys under which saveModels stores the two detail stacks in the state model's map and
     * loadModels reads them back.
     */
    private final String DETAIL_STACK_TICKET_ID_TAG = "detail_stack_ticket_id_tag";

    private final String DETAIL_STACK_TICKET_NUMBER_TAG = "detail_stack_ticket_number_tag";

    /**
     * Becomes true after saveModels has pushed the current ticket back onto the stacks. A repeated
     * save then skips the push so the ticket isn't added twice; loadModels resets it to false.
     */
    private Boolean fSaveState;

    /**
     * Cache ids used with the base class's hasCacheId, getCache, setCache, getCacheLastUpdate and
     * deleteCacheId.
     */
    private static final String TICKETS_LIST_CACHE = "TICKETS-LIST";
    private static final String TICKETS_THEME_LIST_CACHE = "TICKETS-THEME-LIST";
    private static final String TICKETS_NEW_THEME_LIST_CACHE = "TICKETS_NEW_THEME_LIST_CACHE-THEME-LIST";

    private TicketsFragment ticketsFragment;
    private CheckContactsDetailFragment checkContactsDetailFragment;
    private NewTicketChooseThemeFragment newTicketChooseThemeFragment;
    private ContactsDetailFragment contactsDetailFragment;
    private NewTicketFragment newTicketFragment;
    private TicketDetailFragment ticketDetailFragment;
    private TicketMessageAttachFilesInfoFragment ticketMessageAttachFilesInfoFragment;
    /**
     * Holds the detail stacks across a saved instance state. It is replaced by loadModels and
     * reset by backToMainFragment.
     */
    private CurrentStateModel currentStateModel;
    private TicketsListModel ticketsListModel;
    private TicketDetailModel ticketDetailModel;
    private TicketThemeListModel ticketThemeListModel;
    private TicketTheme2Model ticketTheme2Model;
    /**
     * Set true by backToMainFragment and set back to false only after a ticket list downloads
     * successfully. It is read through isForceUpdate.
     */
    private Boolean forceUpdate;

    /**
     * Callback handed to WrongSendReadingsPresenter.openStep1 by openContactsDetail.
     */
    private Procedure<Integer> callOpenOtherTheme = new Procedure<Integer>() {
        @Override
        public void execute(Integer p) {

        }
    };

    /**
     * Delegates with no saved state and no fragment, so all initialisation happens in the
     * three-argument constructor.
     */
    public TicketsPresenter(MainActivity mainActivity) {
        this(mainActivity, null, null);
    }

    /**
     * Stores the intent only after the chained constructor has built the stacks and the state
     * model.
     */
    public TicketsPresenter(MainActivity mainActivity, enumThemeIntent themeIntent) {
        this(mainActivity);
        setThemeIntent(themeIntent);
    }

    /**
     * Builds empty id and number stacks, a fresh state model and the topic map, and starts both
     * flags at false.
     */
    public TicketsPresenter(MainActivity mainActivity, Bundle savedInstanceState, TicketsFragment fragment) {
        super(mainActivity, savedInstanceState, fragment);
        detailTicketId = new Stack<String>();
        detailTicketNumber = new Stack<String>();
        currentStateModel = new CurrentStateModel(TICKETS_CURRENT_STATE_MODEL_TAG);
        mapTopic = new HashMap<>();
        forceUpdate = fSaveState = false;
    }

    /**
     * Shows the cached list if there is one, and tells the caller whether a download is still
     * needed. With a cache it returns checkCacheForUpdate's answer for the cache time. With no
     * cache, or when reading it throws, it returns true. getTicketsList(true) therefore skips the
     * request only when a cache was read and found current.
     */
    private boolean loadTicketsListFromCache() {
        try {
            if (hasCacheId(TICKETS_LIST_CACHE)) {
                // The cached string is parsed into a JSONObject before Gson reads it. A corrupt
                // cache throws into the catch and yields true, so a fresh download follows.
                JSONObject jsonTickets = new JSONObject(getCache(TICKETS_LIST_CACHE));
                ticketsListModel = new Gson().fromJson(jsonTickets.toString(), TicketsListModel.class);
                Calendar ticketsListDate = getCacheLastUpdate(TICKETS_LIST_CACHE);
                boolean checkDate = checkCacheForUpdate(ticketsListDate, GregorianCalendar.getInstance());
                // The cached years are rendered before the freshness answer is returned, so they
                // stay on screen while a download runs.
                getTicketsFragment().showTicketList(ticketsListModel.getYears());
                return checkDate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Same cache-then-freshness logic as the list loader, for the theme tree. Only
     * NotAuthException and JSONException are caught here; other exceptions reach
     * getNewTicketThemes.
     */
    private boolean loadTicketNewThemesFromCache() {
        try {
            if (hasCacheId(TICKETS_NEW_THEME_LIST_CACHE)) {
                JSONObject jsonTickets = new JSONObject(getCache(TICKETS_NEW_THEME_LIST_CACHE));
                ticketTheme2Model = new Gson().fromJson(jsonTickets.toString(), TicketTheme2Model.class);
                Calendar ticketsListDate = getCacheLastUpdate(TICKETS_NEW_THEME_LIST_CACHE);
                boolean checkDate = checkCacheForUpdate(ticketsListDate, GregorianCalendar.getInstance());
                getNewTicketChooseThemeFragment().showNewTheme(ticketTheme2Model);
                return checkDate;
            }
        } catch (NotAuthException | JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * On the first save since the last loadModels, pushes currentDetailTicketId and
     * currentDetailTicketNumber back onto the stacks. This undoes the pop done by
     * setCurrentDetailTicketValue, so the restored screen can pop the same ticket again. The
     * method then stores both stacks in the state map and writes the detail and state models to
     * the bundle. Later saves only rewrite the bundle. If no detail was ever shown, the pushes add
     * null.
     */
    public void saveModels(Bundle outState) {
        if (!fSaveState) {
            getTicketDetailModel();
            outState.putParcelable("ticket_detail_model_tag", getTicketDetailModel());
            addDetailTicketId(currentDetailTicketId);
            addDetailTicketNumber(currentDetailTicketNumber);
            // The Stack objects themselves go into the map. loadModels expects a Stack back, but
            // it also handles a restored ArrayList.
            getCurrentStateModel().getCurrentState().put(DETAIL_STACK_TICKET_ID_TAG, detailTicketId);
            getCurrentStateModel().getCurrentState().put(DETAIL_STACK_TICKET_NUMBER_TAG, detailTicketNumber);
            outState.putParcelable(getCurrentStateModel().getModelTag(), getCurrentStateModel());
            fSaveState = true;
        } else {
            getTicketDetailModel();
            outState.putParcelable("ticket_detail_model_tag", getTicketDetailModel());
            outState.putParcelable(getCurrentStateModel().getModelTag(), getCurrentStateModel());
        }
    }

    /**
     * Restores the detail model and the state model, then the stacks from the state map. It then
     * clears fSaveState so the next saveModels pushes again.
     */
    public void loadModels(Bundle savedInstanceState) {
        setTicketDetailModel((TicketDetailModel) savedInstanceState.getParcelable("ticket_detail_model_tag"));
        // The bundle key comes from the model built in the constructor, read just before that
        // model is replaced.
        currentStateModel = savedInstanceState.getParcelable(getCurrentStateModel().getModelTag());
        try {
            // The casts are checked against Stack at runtime. A map value restored as an ArrayList
            // throws ClassCastException here and takes the fallback below.
            detailTicketId = (Stack<String>) currentStateModel.getCurrentState().get(DETAIL_STACK_TICKET_ID_TAG);
            detailTicketNumber = (Stack<String>) currentStateModel.getCurrentState().get(DETAIL_STACK_TICKET_NUMBER_TAG);
        } catch (ClassCastException e) {
            // When the stacks came back as ArrayLists, only the last element of each list is
            // pushed; for example ids [A, B, C] leave only C. If more than one id was saved, the
            // back stack is also popped through the entry named TicketDetailFragment, which leaves
            // a single detail screen to match.
            ArrayList<String> arrID = (ArrayList<String>) currentStateModel.getCurrentState().get(DETAIL_STACK_TICKET_ID_TAG);
            ArrayList<String> arrNumber = (ArrayList<String>) currentStateModel.getCurrentState().get(DETAIL_STACK_TICKET_NUMBER_TAG);
            detailTicketId.push(arrID.get(arrID.size() - 1));
            detailTicketNumber.push(arrNumber.get(arrNumber.size() - 1));
            if(arrID.size() >1)
                getActivity().getSupportFragmentManager().popBackStack("TicketDetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From here on, the next saveModels pushes the current ticket again.
        fSaveState = false;
    }

    /**
     * Returns the activity's visible fragment, which need not be one held by this presenter. The
     * failure handlers show their errors through it.
     */
    @Override
    public TnsFragment getCurrentFragment() {
        return getActivity().getCurrentFragment();
    }

    /* API CALLBACKS */
    TnsNetCallback<TicketsListModel> apiCallbackTicketsList = new TnsNetCallback<TicketsListModel>() {
        // The list response is handled in three stages: update-required, failure, and success.
        @Override
        public void afterReceive(boolean succes, TicketsListModel data) {
            // An app-update error clears the list views, the model and the cache. With no cache
            // left, the next cache read asks for a download.
            if (checkErrorUpdateApp(data)) {
                try {
                    getTicketsFragment().removeAllViews();
                    ticketsListModel = null;
                    deleteCacheId(TICKETS_LIST_CACHE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Failure: if there is no cache time and the error code is 1001, the server's message
            // is toasted. Otherwise the visible fragment shows the last cache time, which may be
            // null. The error code is read only when no cache time exists.
            if (!succes) {
                try {
                    Calendar cur = getCacheLastUpdate(TICKETS_LIST_CACHE);
                    if (cur == null && data.getError() == 1001) {
                        Toast.makeText(getActivity(), data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    } else
                        getCurrentFragment().showErrorUpdate(cur);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The spinner is stopped only after null checks on the activity and its refresh
                // layout.
                if (getActivity() != null)
                    if (getActivity().getSwipeRefreshLayout() != null)
                        getActivity().getSwipeRefreshLayout().setRefreshing(false);
                return;
            }

            // Success: the forced-refresh flag is cleared, and the model is stored, written to the
            // cache and rendered.
            forceUpdate = false;
            ticketsListModel = data;
            setTicketsListCache(ticketsListModel);
            getTicketsFragment().showTicketsListData(ticketsListModel);
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
    };

    TnsNetCallback<TicketThemeModel> apiCallbackThemeIntent = new TnsNetCallback<TicketThemeModel>() {
        // On success, pops back through the TicketChooseThemeFragment entry and stops the spinner.
        // The response model is not read.
        @Override
        public void afterReceive(boolean succes, TicketThemeModel data) {
            if (!succes) {
                if (getActivity() != null)
                    if (getActivity().getSwipeRefreshLayout() != null)
                        getActivity().getSwipeRefreshLayout().setRefreshing(false);
                return;
            }

            getActivity().getSupportFragmentManager().popBackStack("TicketChooseThemeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
    };

    TnsNetCallback<TicketAddNewModel> apiCallbackNewTicket = new TnsNetCallback<TicketAddNewModel>() {
        // defaultView runs on every path, including update-required and failure, before any
        // message or dialog is shown.
        @Override
        public void afterReceive(boolean succes, TicketAddNewModel data) {
            if (checkErrorUpdateApp(data)) {
                getNewTicketFragment().defaultView();
                return;
            }

            getNewTicketFragment().defaultView();
            if (!succes) {
                // A failed send is toasted only when the response model exists.
                if (data != null)
                    Toast.makeText(getActivity().getApplicationContext(), data.getErrorMessage(), Toast.LENGTH_LONG).show();
                return;
            }

            // Success: the new-ticket fragment gets the response model for its dialog, and the
            // activity's deleteFileInAndroidAbove9 runs afterwards.
            getNewTicketFragment().showSuccessDialog(data);
            getActivity().deleteFileInAndroidAbove9();
        }
    };

    TnsNetCallback<TicketDetailModel> apiCallbackTicketDetail = new TnsNetCallback<TicketDetailModel>() {
        @Override
        public void afterReceive(boolean succes, TicketDetailModel data) {
            if (checkErrorUpdateApp(data)) {
                return;
            }

            // A failed detail request stops the spinner. The server message is toasted only in
            // debug builds.
            if (!succes) {
                if (getActivity() != null)
                    if (getActivity().getSwipeRefreshLayout() != null)
                        getActivity().getSwipeRefreshLayout().setRefreshing(false);

                if (data != null && TnsUtils.isDebug(getActivity()))
                    Toast.makeText(getActivity().getApplicationContext(), data.getErrorMessage(), Toast.LENGTH_LONG).show();

                return;
            }

            // Success: the model is kept for updateTicket and saveModels, then rendered.
            TicketDetailModel model = data;
            ticketDetailModel = model;
            getTicketDetailFragment().showTicketDetail(ticketDetailModel);
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
    };

    TnsNetCallback<SimpleServerData> apiCallbackUpdateTicket = new TnsNetCallback<SimpleServerData>() {
        // sendTicketBlock(false) runs on every path, so the detail screen's send block is released
        // whatever the outcome.
        @Override
        public void afterReceive(boolean succes, SimpleServerData data) {
            if (checkErrorUpdateApp(data)) {
                getTicketDetailFragment().sendTicketBlock(false);
                return;
            }

            if (!succes) {
                getTicketDetailFragment().sendTicketBlock(false);
                if (data != null && TnsUtils.isDebug(getActivity()))
                    Toast.makeText(getActivity().getApplicationContext(), data.getErrorMessage(), Toast.LENGTH_LONG).show();
                return;
            }

            // Success first removes the top back-stack entry. A failure to pop is only logged.
            try {
                getActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }

            getTicketDetailFragment().sendTicketBlock(false);
            // Reopening pushes the same id and number again and opens a new TicketDetailFragment
            // for the ticket just updated.
            openTicketDetail(currentDetailTicketId, currentDetailTicketNumber, true);
        }
    };
    /* API CALLBACKS */

    /* NETWORK REQUESTS */

    public void getTicketsList() {
        // Default overload: the cache is read first.
        getTicketsList(true);
    }

    /**
     * Returns silently when the API is not authenticated. With fromCache, the cache is shown
     * first, and the request is skipped if loadTicketsListFromCache returns false. Otherwise the
     * spinner starts and apiCallbackTicketsList finishes the work. Exceptions thrown before the
     * request goes out are toasted and stop the spinner.
     */
    public void getTicketsList(Boolean fromCache) {
        if (!getActivity().getTnsApi().getAuth()) return;

        if (fromCache) {
            if (!loadTicketsListFromCache()) return;
        }

        try {
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getActivity().getTnsApi().getTicketsList(apiCallbackTicketsList);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (RegionNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (InternetUnavailableException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Default overload: cache allowed, though it is only used when newIntent is null.
     */
    public void getNewTicketThemes(enumThemeIntent newIntent) {
        getNewTicketThemes(newIntent, true);
    }

    /**
     * The cache is consulted only when no intent is given. With an intent, the theme tree is
     * always downloaded. The response is handled inline, using the same stages as the list
     * callback.
     */
    public void getNewTicketThemes(enumThemeIntent newIntent, Boolean fromCache) {
        if (!getActivity().getTnsApi().getAuth()) return;

        if (newIntent == null) {
            if (fromCache) {
                if (!loadTicketNewThemesFromCache()) return;
            }
        }

        try {
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getActivity().getTnsApi().getTicketTheme2(new TnsNetCallback<TicketTheme2Model>() {
                @Override
                public void afterReceive(boolean succes, TicketTheme2Model data) {
                    // A null response returns before any other handling.
                    if (data == null) return;

                    // An app-update error deletes the cached theme tree so it is downloaded again
                    // next time.
                    if (checkErrorUpdateApp(data)) {
                        try {
                            deleteCacheId(TICKETS_NEW_THEME_LIST_CACHE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    // Same failure rule as the list: code 1001 with no cache time gives a toast;
                    // otherwise the last cache time is shown.
                    if (!succes) {
                        try {
                            Calendar cur = getCacheLastUpdate(TICKETS_NEW_THEME_LIST_CACHE);
                            if (cur == null && data.getError() == 1001) {
                                Toast.makeText(getActivity(), data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            } else
                                getCurrentFragment().showErrorUpdate(cur);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (getActivity() != null)
                            if (getActivity().getSwipeRefreshLayout() != null)
                                getActivity().getSwipeRefreshLayout().setRefreshing(false);
                        return;
                    }

                    // Success caches the tree as JSON before showing it. A NotAuthException while
                    // caching only toasts, and the tree is still displayed.
                    ticketTheme2Model = data;
                    Gson gson = new Gson();
                    String tickets = gson.toJson(ticketTheme2Model);
                    try {
                        setCache(TICKETS_NEW_THEME_LIST_CACHE, tickets);
                    } catch (NotAuthException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
                    }
                    getNewTicketChooseThemeFragment().showNewTheme(ticketTheme2Model);
                    getActivity().getSwipeRefreshLayout().setRefreshing(false);
                }
            });
        } catch (NotAuthException e) {
            e.printStackTrace();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (InternetUnavailableException e) {
            e.printStackTrace();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (RegionNotFoundException e) {
            e.printStackTrace();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        }
    }

    /**
     * The region is resolved from the account first, so RegionNotFoundException stops the call
     * before any body is built. With no theme name, a new-ticket body is built from the stored
     * contacts, the account, the address and the chosen theme node, with consent 1 and source 0.
     * With a theme name, the body is a reply that carries TID, region, message, consent and files.
     */
    public void addNewTicket(String message, ArrayList<TicketAttachment> files) {
        try {
            TicketAddBody body = null;
            String regionM = getActivity().getTnsApi().getRegion(getActivity().getLs());
            // This branch needs currentTicketTheme to be set by openContactsDetail. The
            // three-argument openNewTicketFragment clears the theme name, so the new-ticket path
            // follows after it.
            if (getCurrentTicketThemeName() == null) {
                body = new TicketAddBody("YOUR_API_HASH", getActivity().getLs(), getCurrentEmail(), getCurrentPhone(), getActivity().getUser_address(),
                        getActivity().getLs(), getCurrentTicketTheme().getTopicId(), getCurrentTicketTheme().getPath(), regionM, null,
                        message, getCurrentName(), getCurrentTicketTheme().getTopic(), 1, files);
                body.setSource(0);
            } else {
                body = new TicketAddBody();
                body.setHash("YOUR_API_HASH");
                body.setTID(currentDetailTicketId);
                body.setREGION(regionM);
                body.setMessage(message);
                body.setConsent(1);
                body.setFile(files);
            }
            // The attachments travel both inside the body and as a separate argument.
            getActivity().getTnsApi().addTicket(body, files, apiCallbackNewTicket);
        } catch (RegionNotFoundException e) {
            e.printStackTrace();
            getNewTicketFragment().defaultView();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
        } catch (InternetUnavailableException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty message is rejected with a toast before anything else. The body takes the user id,
     * ticket id and customer name from ticketDetailModel, so a detail must already have loaded.
     * Sending is blocked before the request; exceptions raised before it goes out release the
     * block here, and apiCallbackUpdateTicket releases it otherwise.
     */
    public void updateTicket(String message, ArrayList<TicketAttachment> files) {
        if (message.isEmpty()) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.Ticket_detail_send_empty_message_error), Toast.LENGTH_LONG).show();
            return;
        }
        TicketUpdateBody body = new TicketUpdateBody("YOUR_API_HASH",
                ticketDetailModel.getTicketData().getUser_id(),
                ticketDetailModel.getTicketData().getTicket_id(),
                ticketDetailModel.getTicketData().getCustName(),
                message, 1, files);

        try {
            getTicketDetailFragment().sendTicketBlock(true);
            getActivity().getTnsApi().updateTicket(body, files, apiCallbackUpdateTicket);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getTicketDetailFragment().sendTicketBlock(false);
        } catch (InternetUnavailableException e) {
            getTicketDetailFragment().sendTicketBlock(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pops both stacks together to make the top ticket current. On empty stacks Stack.pop throws
     * EmptyStackException, which isEmptyDetailTicketID can guard against.
     */
    public void setCurrentDetailTicketValue() {
        setCurrentDetailTicketId(popDetailTicketId());
        setCurrentDetailTicketNumber(popDetailTicketNumber());
    }

    /**
     * Requests currentDetailTicketId, so setCurrentDetailTicketValue or setCurrentDetailTicketId
     * must run first. apiCallbackTicketDetail renders the result.
     */
    public void getTicketDetail() {
        try {
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getActivity().getTnsApi().getTicketDetail(getCurrentDetailTicketId(), apiCallbackTicketDetail);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
        } catch (InternetUnavailableException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /* NETWORK REQUESTS */

    public CurrentStateModel getCurrentStateModel() {
        return currentStateModel;
    }

    public void setCurrentStateModel(CurrentStateModel currentStateModel) {
        this.currentStateModel = currentStateModel;
    }

    public TicketsListModel getTicketsListModel() {
        return ticketsListModel;
    }

    public void setTicketsListModel(TicketsListModel ticketsListModel) {
        this.ticketsListModel = ticketsListModel;
    }

    public TicketThemeListModel getTicketThemeListModel() {
        return ticketThemeListModel;
    }

    public void setTicketThemeListModel(TicketThemeListModel ticketThemeListModel) {
        this.ticketThemeListModel = ticketThemeListModel;
    }

    public TicketDetailModel getTicketDetailModel() {
        return ticketDetailModel;
    }

    public void setTicketDetailModel(TicketDetailModel ticketDetailModel) {
        this.ticketDetailModel = ticketDetailModel;
    }

    public ThemeTicketNodeModel getCurrentTicketTheme() {
        return currentTicketTheme;
    }

    public void setCurrentTicketTheme(ThemeTicketNodeModel currentTicketTheme) {
        this.currentTicketTheme = currentTicketTheme;
    }

    public String getCurrentTicketThemeName() {
        return currentTicketThemeName;
    }

    public void setCurrentTicketThemeName(String currentTicketThemeName) {
        this.currentTicketThemeName = currentTicketThemeName;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public String getCurrentPhone() {
        return currentPhone;
    }

    public void setCurrentPhone(String currentPhone) {
        this.currentPhone = currentPhone;
    }

    public String getCurrentEmail() {
        return currentEmail;
    }

    public void setCurrentEmail(String currentEmail) {
        this.currentEmail = currentEmail;
    }

    /**
     * Serialises the model with Gson under the list cache id. A NotAuthException is toasted and
     * not rethrown.
     */
    private void setTicketsListCache(TicketsListModel ticketsListModel) {
        Gson gson = new Gson();
        String tickets = gson.toJson(ticketsListModel);
        try {
            setCache(TICKETS_LIST_CACHE, tickets);
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_user_not_authorized), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears last_resp on the ticket with id tID in the loaded list, then rewrites the cache so
     * the change also holds for the next cache load. A list must already be loaded.
     */
    public void changeLastResp(String tID) {
        int idx = getTicketsListModel().findTicketByID(tID);
        getTicketsListModel().getTickets().get(idx).setLast_resp(false);
        setTicketsListCache(getTicketsListModel());
    }

    /**
     * Renders the stored list model for the given position.
     */
    public void showTicketsListData(int position) {
        getTicketsFragment().showTicketsListData(position, ticketsListModel);
    }

    public Boolean isEmptyDetailTicketID() {
        return detailTicketId.empty();
    }

    public String popDetailTicketId() {
        return detailTicketId.pop();
    }

    /**
     * Stack.add appends to the end, which is the top that pop removes next.
     */
    public void addDetailTicketId(String detailTicketId) {
        this.detailTicketId.add(detailTicketId);
    }

    public Boolean isEmptyDetailTicketNumber() {
        return detailTicketNumber.empty();
    }

    public String popDetailTicketNumber() {
        return detailTicketNumber.pop();
    }

    public void addDetailTicketNumber(String detailTicketNumber) {
        this.detailTicketNumber.add(detailTicketNumber);
    }

    public String getCurrentDetailTicketId() {
        return currentDetailTicketId;
    }

    public void setCurrentDetailTicketId(String currentDetailTicketId) {
        this.currentDetailTicketId = currentDetailTicketId;
    }

    public String getCurrentDetailTicketNumber() {
        return currentDetailTicketNumber;
    }

    public void setCurrentDetailTicketNumber(String currentDetailTicketNumber) {
        this.currentDetailTicketNumber = currentDetailTicketNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStringDate() {
        return stringDate;
    }

    public void setStringDate(String stringDate) {
        this.stringDate = stringDate;
    }

    public List<TicketAttachment> getArrayAttach() {
        return arrayAttach;
    }

    public void setArrayAttach(List<TicketAttachment> arrayAttach) {
        this.arrayAttach = arrayAttach;
    }

    public Map<Integer, Integer> getMapTopic() {
        return mapTopic;
    }

    public void setMapTopic(Map<Integer, Integer> mapTopic) {
        this.mapTopic = mapTopic;
    }

    public String getProvidedMessage() {
        return providedMessage;
    }

    public void setProvidedMessage(String providedMessage) {
        this.providedMessage = providedMessage;
    }

    public enumThemeIntent getThemeIntent() {
        return themeIntent;
    }

    public void setThemeIntent(enumThemeIntent themeIntent) {
        this.themeIntent = themeIntent;
    }

    /**
     * Returns the flag that backToMainFragment sets and a successful list download clears.
     */
    public Boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Keeps the opened theme chooser so the theme handlers can call showNewTheme on it.
     */
    public void openNewTicketsChooseTheme() {
        setNewTicketChooseThemeFragment((NewTicketChooseThemeFragment) openFragment(NewTicketChooseThemeFragment.class));
    }

    /**
     * Routes a chosen theme node by its item type. Contract cancellation, wrong readings and the
     * two metering-device types hand off to their own presenters' first step. Any other type is
     * stored as currentTicketTheme before ContactsDetailFragment opens. A node with a null topic
     * id does nothing.
     */
    public void openContactsDetail(ThemeTicketNodeModel currentTicketTheme) {
        if (currentTicketTheme.getTopicId() != null) {
            switch (currentTicketTheme.getItemType()) {
                case "agreement-cancelation":
                    CloseContractPresenter contract = CloseContractPresenter.getInstance(getActivity(), null, true);
                    contract.openCloseContractFragmentChooseReasonStep1(currentTicketTheme);
                    break;
                case "wrong_readings": {
                    WrongSendReadingsPresenter presenter = WrongSendReadingsPresenter.getInstance(getActivity(), null,true);
                    presenter.openStep1(currentTicketTheme, callOpenOtherTheme);
                    break;
                }
                case "mpi0": {
                    ThemedTicketsDevicesPresenter presenter = new ThemedTicketsDevicesPresenter(getActivity(), null);
                    presenter.openStep1(currentTicketTheme, TicketThemeId.OldIpuData.INSTANCE);
                }
                // "mpi0" continues into the "mpi1" step as well
                case "mpi1": {
                    ThemedTicketsDevicesPresenter presenter = new ThemedTicketsDevicesPresenter(getActivity(), null);
                    presenter.openStep1(currentTicketTheme, TicketThemeId.WrongIntervalTheme.INSTANCE);
                    break;
                }
                default: {
                    setCurrentTicketTheme(currentTicketTheme);
                    setContactsDetailFragment((ContactsDetailFragment) openFragment(ContactsDetailFragment.class));
                    break;
                }
            }
        }
    }

    /**
     * Requires non-empty name and email; the phone may be empty. It stores the contacts and the
     * theme name, and clears the theme node, so addNewTicket later takes the reply branch.
     * Otherwise it throws with the localized continue-error text.
     */
    public void openCheckContactsDetail(String name, String phone, String email, String themeName) throws Exception {
        if (!name.equals("") && !email.equals("")) {
            setCurrentName(name);
            setCurrentPhone(phone);
            setCurrentEmail(email);
            setCurrentTicketThemeName(themeName);
            setCurrentTicketTheme(null);
            setCheckContactsDetailFragment((CheckContactsDetailFragment) openFragment(CheckContactsDetailFragment.class));
        } else
            throw new Exception(getActivity().getString(R.string.Tickets_ContactDetail_errorContinue));
    }

    /**
     * Reuses the stored contacts, which must already be set because equals is called on them.
     * Empty values throw the same continue error.
     */
    public void openNewTicketFragment() throws Exception {
        if (!getCurrentName().equals("") && !getCurrentEmail().equals("")) {
            setNewTicketFragment((NewTicketFragment) openFragment(NewTicketFragment.class));
        }
        else
            throw new Exception(getActivity().getString(R.string.Tickets_ContactDetail_errorContinue));
    }

    /**
     * Validates and stores the contacts like openCheckContactsDetail, but clears the theme name,
     * so addNewTicket builds a new-ticket body from currentTicketTheme.
     */
    public void openNewTicketFragment(String name, String phone, String email) throws Exception {
        if (!name.equals("") && !email.equals("")) {
            setCurrentName(name);
            setCurrentPhone(phone);
            setCurrentEmail(email);
            setCurrentTicketThemeName(null);
            setNewTicketFragment((NewTicketFragment) openFragment(NewTicketFragment.class));
        } else
            throw new Exception(getActivity().getString(R.string.Tickets_ContactDetail_errorContinue));
    }

    /**
     * Default overloads: removeOnBack false, then animation on.
     */
    public void openTicketDetail(String part1, String part2) {
        openTicketDetail(part1, part2, false);
    }

    public void openTicketDetail(String part1, String part2, boolean removeOnBack) {
        openTicketDetail( part1,  part2,  removeOnBack, true );
    }

    /**
     * Pushes the id and number together to keep the stacks aligned, then opens a detail fragment
     * bound to this presenter. The opened fragment is kept for the detail and update callbacks.
     */
    public void openTicketDetail(String part1, String part2, boolean removeOnBack, boolean addAnimation) {
        addDetailTicketId(part1);
        addDetailTicketNumber(part2);

        setTicketDetailFragment((TicketDetailFragment) openFragment(TicketDetailFragment.class, this, true, true, addAnimation, null));
    }

    /**
     * Stores the message author, date and attachments before opening the info fragment.
     */
    public void openTicketMessageAttachFilesInfo(String userName, String stringDate, List<TicketAttachment> arrayAttach) {
        setUserName(userName);
        setStringDate(stringDate);
        setArrayAttach(arrayAttach);
        setTicketMessageAttachFilesInfoFragment((TicketMessageAttachFilesInfoFragment) openFragment(TicketMessageAttachFilesInfoFragment.class));
    }

    /**
     * Resets to the ticket list. A new empty state model replaces the saved stacks in the map; the
     * stack fields themselves are kept. It also restores the default toolbar, clears the theme
     * intent and sets forceUpdate. Each named entry of the new-ticket flow, and the list itself,
     * is then popped inclusively, and a fresh TicketsFragment opens. popBackStack only queues each
     * pop. An exception skips the remaining pops but not the reopening.
     */
    public void backToMainFragment() {
        currentStateModel = new CurrentStateModel(TICKETS_CURRENT_STATE_MODEL_TAG);
        getActivity().initDefaultToolbar();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        setThemeIntent(null);
        forceUpdate = true;
        try {
            fm.popBackStack("TicketChooseThemeFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("CheckContactsDetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("ContactsDetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("NewTicketFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("TicketsFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTicketsFragment((TicketsFragment) openFragment(TicketsFragment.class));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and rebuilds it as day, month name from the visible fragment's
     * MonthRus, and zero-padded time. For example, day 5, month index 2 (Calendar months start at
     * 0), 9:07 gives "5 " + MonthRus(2) + ", 09:07". On a parse error the input string is returned
     * unchanged.
     */
    public String getDateMessage(String dateM) {
        DateFormat iso8601Format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = iso8601Format.parse(dateM);
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            StringBuilder bld = new StringBuilder();
            // Locale.ENGLISH keeps the time digits ASCII whatever the device locale.
            bld.append(ca.get(Calendar.DAY_OF_MONTH) + " " + getCurrentFragment().MonthRus(ca.get(Calendar.MONTH)) + ", " +
                    String.format(Locale.ENGLISH, "%02d:%02d", ca.get(Calendar.HOUR_OF_DAY), ca.get(Calendar.MINUTE)));
            return String.valueOf(bld);
        } catch (ParseException e) {
            Log.d("TicketDetailFragment", "getDateMessage: " + e.getMessage());
        }
        return dateM;
    }

    /*NEW FRAGMENTS ACTION*/

    public CheckContactsDetailFragment getCheckContactsDetailFragment() {
        return checkContactsDetailFragment;
    }

    public void setCheckContactsDetailFragment(CheckContactsDetailFragment checkContactsDetailFragment) {
        this.checkContactsDetailFragment = checkContactsDetailFragment;
    }

    public ContactsDetailFragment getContactsDetailFragment() {
        return contactsDetailFragment;
    }

    public void setContactsDetailFragment(ContactsDetailFragment contactsDetailFragment) {
        this.contactsDetailFragment = contactsDetailFragment;
    }

    public NewTicketFragment getNewTicketFragment() {
        return newTicketFragment;
    }

    public void setNewTicketFragment(NewTicketFragment newTicketFragment) {
        this.newTicketFragment = newTicketFragment;
    }

    public NewTicketChooseThemeFragment getNewTicketChooseThemeFragment() {
        return newTicketChooseThemeFragment;
    }

    public void setNewTicketChooseThemeFragment(NewTicketChooseThemeFragment newTicketChooseThemeFragment) {
        this.newTicketChooseThemeFragment = newTicketChooseThemeFragment;
    }

    public TicketDetailFragment getTicketDetailFragment() {
        return ticketDetailFragment;
    }

    public void setTicketDetailFragment(TicketDetailFragment ticketDetailFragment) {
        this.ticketDetailFragment = ticketDetailFragment;
    }

    public TicketMessageAttachFilesInfoFragment getTicketMessageAttachFilesInfoFragment() {
        return ticketMessageAttachFilesInfoFragment;
    }

    public void setTicketMessageAttachFilesInfoFragment(TicketMessageAttachFilesInfoFragment ticketMessageAttachFilesInfoFragment) {
        this.ticketMessageAttachFilesInfoFragment = ticketMessageAttachFilesInfoFragment;
    }

    /**
     * Set here only by backToMainFragment. The constructor's fragment argument goes to the base
     * class, not to this field.
     */
    public TicketsFragment getTicketsFragment() {
        return ticketsFragment;
    }

    public void setTicketsFragment(TicketsFragment ticketsFragment) {
        this.ticketsFragment = ticketsFragment;
    }

    /*NEW FRAGMENTS ACTION*/

    @Override
    public boolean beforeOnBackPressed() {
        return true;
    }
}
