/*
 * Drives the support-ticket flow on the start screen: it loads a ticket theme, checks an account
 * number (LS), optionally lets the user pick a region, and submits the ticket. Public methods
 * start network calls through the activity's API object, and the three callback fields handle the
 * replies by storing results in this presenter's fields and opening the next fragment. The
 * expected order is getTicketThemes, then checkLsForFeedback or a manual region choice, then
 * addNewTicket or addNewTicketNoClient. The swipe-refresh spinner is turned on before each request
 * and turned off on every reply or failure path. backToMainFragment resets the shared state and
 * unwinds the fragment back stack.
 */
package ru.pelmeria.tnsmobile.StartFragments.tickets;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.CheckLsModel;
import ru.pelmeria.tnsapi.Model.DigitalServicesConsentData;
import ru.pelmeria.tnsapi.Model.TicketAddBody;
import ru.pelmeria.tnsapi.Model.TicketAddNewModel;
import ru.pelmeria.tnsapi.Model.TicketAttachment;
import ru.pelmeria.tnsapi.Model.TicketThemeData;
import ru.pelmeria.tnsapi.Model.TicketThemeModel2;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.IPresenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.StartActivity;
import ru.pelmeria.tnsmobile.StartPresenter;
import ru.pelmeria.tnsmobile.addons.CurrentStateModel;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

public class TicketsStartPresenter extends StartPresenter<TicketChooseThemeFragment> implements TicketsIPresenter {

    public final String TICKETS_CURRENT_STATE_MODEL_TAG = "tickets_current_state_model_tag";
    private String providedMessage;
    private String providedMessageNoClient;
    private int idNewTicketTheme;
    private String nameNewTicketTheme;
    private TicketThemeData currentTicketTheme;
    private String currentLS;
    private String currentAddress;
    private String currentRegion;
    private String currentLocality;
    private DigitalServicesConsentData consents;
    /**
     * Holds per-flow UI state under a fixed tag; backToMainFragment replaces it with a fresh
     * instance.
     */
    private CurrentStateModel currentStateModel = new CurrentStateModel(TICKETS_CURRENT_STATE_MODEL_TAG);
    private HashMap<String, String> params = new HashMap<String, String>();
    /**
     * The fragment references are set only by openTicketFindLs and openNewTicket, so the callbacks
     * that use them assume those screens were opened first.
     */
    private TicketFindLsFragment ticketFindLsFragment;
    private NewTicketFragment newTicketFragment;
    /**
     * Set to true only by backToMainFragment and read through isForceUpdate.
     */
    private Boolean forceUpdate = false;
    private IPresenter.enumThemeIntent themeIntent;

    /**
     * Handles the theme reply: the theme-choice fragment is popped first, then a model with a
     * theme name stores the theme id, name and both provided messages and opens the LS search
     * screen. Without a name, a short toast is shown.
     */
    TnsNetCallback<TicketThemeModel2> apiCallbackNewThemeIntent = (success, model) -> {
        if (checkErrorUpdateApp(model))
            return;
        if (!success) {
            setRefreshingMode(false);
        }
        removeTicketChooseFragment();
        if (model != null && model.getHtsName() != null) {
            setProvidedMessageNoClient(model.getProvided_message_noclient());
            setProvidedMessage(model.getProvided_message());
            setNameNewTicketTheme(model.getHtsName());
            setIdNewTicketTheme(model.getHtsId());
            openTicketFindLs();
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.Tickets_list_choose_theme_theme_not_found), Toast.LENGTH_SHORT).show();
        }
        setRefreshingMode(false);
    };

    /**
     * Handles the LS check reply, turning a null model into a failure carrying the
     * service-unavailable text so that a single failure branch covers both cases.
     */
    TnsNetCallback<CheckLsModel> apiCallbackCheckLS = (success, model) -> {
        if (checkErrorUpdateApp(model))
            return;
        if (model == null) {
            model = new CheckLsModel();
            model.setResult(false);
            if (getActivity() != null) {
                model.setErrorMessage(getActivity().getString(R.string.ServiceIsUnavailable));
            }
            success = false;
        }
        // On success the region is cleared, so addNewTicket later derives the region from the LS
        // instead of using a manually chosen one.
        if (success) {
            try {
                setCurrentRegion(null);
                setConsents(model.getConsents());
                setCurrentAddress(model.getAddress());
                openTicketConfirmLs();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Placed in finally so the spinner stops even if opening the confirm screen
                // throws.
                if (getActivity() != null && getActivity().getSwipeRefreshLayout() != null) {
                    getActivity().getSwipeRefreshLayout().setRefreshing(false);
                }
            }
        } else {
            if (getActivity() != null && getActivity().getSwipeRefreshLayout() != null) {
                getActivity().getSwipeRefreshLayout().setRefreshing(false);
            }
            // Error code 4 sends the user to region selection. Any other non-empty error text is
            // shown inside the LS search fragment, and an empty message falls back to a toast.
            if (model.getErrorMessage() != null && !model.getErrorMessage().equals("")) {
                if (model.getError() == 4) {
                    openTicketChooseRegion();
                } else {
                    getTicketFindLsFragment().showErrorLs(model.getErrorMessage());
                }
            } else {
                Toast.makeText(getActivity(), R.string.ServiceIsUnavailable, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The submit form is reset to its default view on every path, including the update-required
     * early return. A failed reply with no error message shows nothing.
     */
    TnsNetCallback<TicketAddNewModel> apiCallbackNewTicket = (success, model) -> {
        if (checkErrorUpdateApp(model)) {
            getNewTicketFragment().defaultView();
            return;
        }
        getNewTicketFragment().defaultView();
        if (!success) {
            if (model == null || model.getErrorMessage() == null)
                return;
            Toast.makeText(getActivity().getApplicationContext(), model.getErrorMessage(), Toast.LENGTH_LONG).show();
        } else
            getNewTicketFragment().showSuccessDialog(model);
    };

    public TicketsStartPresenter(StartActivity activity) {
        this(activity, null, null);
    }

    /**
     * Delegates to the one-argument constructor, which passes null state and fragment to the
     * superclass, then stores the theme intent.
     */
    public TicketsStartPresenter(StartActivity activity, IPresenter.enumThemeIntent themeIntent) {
        this(activity);
        this.setThemeIntent(themeIntent);
    }

    public TicketsStartPresenter(StartActivity startActivity, Bundle savedInstanceState, TicketChooseThemeFragment currentFragment) {
        super(startActivity, savedInstanceState, currentFragment);
    }

    @Override
    public TnsFragment getCurrentFragment() {
        return getActivity().getCurrentFragment();
    }

    /**
     * Sends the intent's toString() as the theme request key. If there is no connection, the
     * spinner is stopped here because no callback will run.
     */
    public void getTicketThemes(IPresenter.enumThemeIntent themeIntent) {
        getActivity().getSwipeRefreshLayout().setRefreshing(true);
        try {
            getActivity().getTnsApi().getTicketTheme2(themeIntent.toString(), apiCallbackNewThemeIntent);
        } catch (InternetUnavailableException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A RegionNotFoundException on the local lookup stores the LS and opens region selection
     * without any network call. Otherwise the LS is stored before the request, so the callback and
     * later submission can read it.
     */
    public void checkLsForFeedback(String ls) {
        getActivity().getSwipeRefreshLayout().setRefreshing(true);
        try {
            // Only checks that a region can be derived from the account number
            getActivity().getTnsApi().getRegion(ls);
        } catch (RegionNotFoundException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            setCurrentLS(ls);
            openTicketChooseRegion();
            return;
        }
        try {
            setCurrentLS(ls);
            getActivity().getTnsApi().checkLsForFeedback(ls, apiCallbackCheckLS);
        } catch (InternetUnavailableException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (RegionNotFoundException e) {
            Log.d("RegionNotFound", "checkLsForFeedback: " + e.getMessage());
        }
    }

    /**
     * For users without a confirmed account, the typed LS is moved into the message text rather
     * than the LS field. For example, LS 123 and text "hi" produce the label, 123, a newline and
     * "hi". The stored LS is then cleared and the typed address replaces the stored one.
     */
    public void addNewTicketNoClient(String fio, String address, String phone, String email, String message,
                                     ArrayList<TicketAttachment> attachments) {
        String messageNoClient = "Лицевой счёт: " + getCurrentLS() + "\n" + message;
        setCurrentLS("");
        setCurrentAddress(address);
        addNewTicket(fio, phone, email, messageNoClient, attachments);
    }

    /**
     * Builds a TicketAddBody from the fields stored earlier in the flow. The region comes either
     * from a manually chosen display name or from the LS, and the consent request is sent before
     * the ticket itself.
     */
    public void addNewTicket(String fio, String phone, String email, String message,
                             ArrayList<TicketAttachment> attachments) {
        try {
            String ls = getCurrentLS();
            String region = "";
            // A manually chosen region name is mapped to the API region code. For example,
            // "Тульская область" becomes "tula", and a name not in the switch leaves region empty.
            if (getCurrentRegion() != null && !getCurrentRegion().equals("")) {
                switch (getCurrentRegion()) {
                    case "Нижегородская область":
                        region = "nn";
                        break;
                    case "Воронежская область":
                        region = "voronezh";
                        break;
                    case "Новгородская область":
                        region = "novgorod";
                        break;
                    case "Ярославская область":
                        region = "yar";
                        break;
                    case "Пензенская область":
                        region = "penza";
                        break;
                    case "Ростовская область":
                        region = "rostov";
                        break;
                    case "Тульская область":
                        region = "tula";
                        break;
                    case "Краснодарский край и Республика Адыгея":
                        region = "kuban";
                        break;
                    case "Республика Марий Эл":
                        region = "mari-el";
                        break;
                    case "Республика Карелия":
                        region = "karelia";
                        break;
                }
            } else {
                // With no manual region, the region is derived from the LS. It may throw
                // RegionNotFoundException, which the first catch turns into a region-not-found
                // toast.
                region = getActivity().getTnsApi().getRegion(ls);
            }
            String adress = getCurrentAddress();
            int theme_id = getIdNewTicketTheme();
            String theme_name = getNameNewTicketTheme();
            String locality = null;
            // The locality is sent only when one was chosen and it is not the excluded catch-all
            // option; otherwise null is sent.
            if (getCurrentLocality() != null && !getCurrentLocality().equals("Другой населённый пункт")) {
                locality = getCurrentLocality();
            }
            TicketAddBody body = new TicketAddBody(
                    "YOUR_API_KEY",
                    ls,
                    phone,
                    email,
                    adress,
                    ls,
                    theme_id,
                    null,
                    region,
                    locality,
                    message,
                    fio,
                    theme_name,
                    1,
                    attachments);
            body.setSource(2);
            // The same condition as the region mapping above picks which consent call to send. A
            // manual region sends consent by region and phone, and an LS-derived region sends
            // consent by LS and phone.
            if (getCurrentRegion() != null && !getCurrentRegion().equals("")) {
                sendAgreementsWithoutLs(region, phone);
            } else {
                sendAgreement(ls, phone);
            }
            getActivity().getTnsApi().addTicket(body, attachments, apiCallbackNewTicket);
        } catch (RegionNotFoundException e) {
            e.printStackTrace();
            getNewTicketFragment().defaultView();
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.error_region_not_found), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            getNewTicketFragment().defaultView();
            String errorText = e instanceof InternetUnavailableException ? e.getMessage() : getActivity().getString(R.string.ServiceIsUnavailable);
            Toast.makeText(getActivity().getApplicationContext(), errorText, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends both consent flags as true with the agreement-place string, and the reply callback is
     * empty. Only a missing connection is reported to the user.
     */
    private void sendAgreement(String ls, String phone) {
        try {
            getActivity().getTnsApi().sendAgreements("digitalandpd", ls, phone, true, true,
                    getActivity().getString(R.string.StartActivity_TicketNewTicketFragment_AgreementPlace), "0", (success, data) -> {
                    });
        } catch (InternetUnavailableException e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same consent request keyed by region instead of LS, and this call takes no reply callback.
     */
    private void sendAgreementsWithoutLs(String region, String phone) {
        try {
            getActivity().getTnsApi().sendAgreementsWithoutLs("digitalandpd", region, phone, true, true,
                    getActivity().getString(R.string.StartActivity_TicketNewTicketFragment_AgreementPlace), "0");
        } catch (InternetUnavailableException e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pops the theme-choice fragment and every entry above it. Exceptions are only printed so that
     * the callback can continue.
     */
    private void removeTicketChooseFragment() {
        try {
            getActivity().getSupportFragmentManager().popBackStack(TicketChooseThemeFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-guarded because callbacks may run after the activity or its refresh layout is gone.
     */
    private void setRefreshingMode(boolean state) {
        if (getActivity() != null && getActivity().getSwipeRefreshLayout() != null)
            getActivity().getSwipeRefreshLayout().setRefreshing(state);
    }

    public CurrentStateModel getCurrentStateModel() {
        return currentStateModel;
    }

    public void setCurrentStateModel(CurrentStateModel currentStateMode) {
        this.currentStateModel = currentStateMode;
    }

    public TicketThemeData getCurrentTicketTheme() {
        return currentTicketTheme;
    }

    public void setCurrentTicketTheme(TicketThemeData currentTicketTheme) {
        this.currentTicketTheme = currentTicketTheme;
    }

    public String getNameNewTicketTheme() {
        return nameNewTicketTheme;
    }

    public void setNameNewTicketTheme(String nameNewTicketTheme) {
        this.nameNewTicketTheme = nameNewTicketTheme;
    }

    public int getIdNewTicketTheme() {
        return idNewTicketTheme;
    }

    public void setIdNewTicketTheme(int idNewTicketTheme) {
        this.idNewTicketTheme = idNewTicketTheme;
    }

    public String getCurrentLS() {
        return currentLS;
    }

    public void setCurrentLS(String currentLS) {
        this.currentLS = currentLS;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getCurrentRegion() {
        return currentRegion;
    }

    public void setCurrentRegion(String currentRegion) {
        this.currentRegion = currentRegion;
    }

    public String getCurrentLocality() {
        return currentLocality;
    }

    public void setCurrentLocality(String currentLocality) {
        this.currentLocality = currentLocality;
    }

    /**
     * Returns an empty string instead of null so callers can display it directly;
     * getProvidedMessageNoClient does the same.
     */
    public String getProvidedMessage() {
        if (providedMessage == null) {
            return "";
        }
        return providedMessage;
    }

    public void setProvidedMessage(String providedMessage) {
        this.providedMessage = providedMessage;
    }

    public String getProvidedMessageNoClient() {
        if (providedMessageNoClient == null) {
            return "";
        }
        return providedMessageNoClient;
    }

    public void setProvidedMessageNoClient(String providedMessageNoClient) {
        this.providedMessageNoClient = providedMessageNoClient;
    }

    public DigitalServicesConsentData getConsents() {
        return consents;
    }

    public void setConsents(DigitalServicesConsentData consents) {
        this.consents = consents;
    }

    public IPresenter.enumThemeIntent getThemeIntent() {
        return themeIntent;
    }

    public void setThemeIntent(IPresenter.enumThemeIntent themeIntent) {
        this.themeIntent = themeIntent;
    }

    /**
     * Re-creates the map lazily if setParams stored null, so callers never receive null.
     */
    public HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public Boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * openFragment's result is cast and stored so that apiCallbackNewTicket can reach this form;
     * openTicketFindLs does the same for the LS search screen.
     */
    public void openNewTicket() {
        setNewTicketFragment((NewTicketFragment) openFragment(NewTicketFragment.class));
    }

    public void openTicketFindLs() {
        setTicketFindLsFragment((TicketFindLsFragment) openFragment(TicketFindLsFragment.class));
    }

    public void openTicketConfirmLs() {
        openFragment(TicketConfirmLs.class);
    }

    public void openTicketChooseRegion() {
        openFragment(TicketChooseRegionFragment.class);
    }

    @Override
    public boolean beforeOnBackPressed() {
        return true;
    }

    /**
     * Resets the flow state, clears the theme intent, sets forceUpdate, and pops each flow
     * fragment inclusively by its back-stack name. The login fragment is opened afterwards even if
     * a pop throws, because the exception is only printed.
     */
    public void backToMainFragment() {
        currentStateModel = new CurrentStateModel(TICKETS_CURRENT_STATE_MODEL_TAG);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        setThemeIntent(null);
        forceUpdate = true;
        try {
            fm.popBackStack(TicketChooseThemeFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack(TicketFindLsFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack("ContactsDetailFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack(TicketChooseRegionFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.popBackStack(NewTicketFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getActivity().openLoginFragment();
    }

    public TicketFindLsFragment getTicketFindLsFragment() {
        return ticketFindLsFragment;
    }

    public void setTicketFindLsFragment(TicketFindLsFragment ticketFindLsFragment) {
        this.ticketFindLsFragment = ticketFindLsFragment;
    }

    public NewTicketFragment getNewTicketFragment() {
        return newTicketFragment;
    }

    public void setNewTicketFragment(NewTicketFragment newTicketFragment) {
        this.newTicketFragment = newTicketFragment;
    }

}
