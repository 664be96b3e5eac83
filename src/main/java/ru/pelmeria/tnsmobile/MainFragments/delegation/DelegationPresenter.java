/*
 * Presenter for the delegation screen. It holds the delegated account cards and info messages in
 * memory. It stores them as JSON array text in a keyed cache and in the saved-instance Bundle, and
 * refreshes them through the server API. A refresh first asks for the delegation status and
 * updates the login data flags, then reloads cards and messages from cache. When the cache is
 * stale or the refresh is forced, it fetches the list again and updates each card after the first
 * one by one. It also drives a multi-step add flow whose fragments share one DelegateCheckAdd
 * record held here, plus alias editing, removal, account switching and e-receipt warning panels;
 * most work finishes inside the API callbacks.
 */
package ru.pelmeria.tnsmobile.MainFragments.delegation;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Exceptions.RegionNotFoundException;
import ru.pelmeria.tnsapi.Model.DelegateCheckAdd;
import ru.pelmeria.tnsapi.Model.DelegateInfoMessage;
import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsapi.Model.DelegateLsList;
import ru.pelmeria.tnsapi.Model.DelegationStatusModel;
import ru.pelmeria.tnsapi.Model.SimpleServerData;
import ru.pelmeria.tnsapi.Rest.LoginServerData;
import ru.pelmeria.tnsapi.Rest.RecoveryServerData;
import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.MainFragments.digitalReceipt.DigitalReceiptPresenter;
import ru.pelmeria.tnsmobile.MainFragments.options.OptionsPresenter;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.R;
import ru.pelmeria.tnsmobile.addons.CardViewReadings;
import ru.pelmeria.tnsmobile.addons.Procedure;
import ru.pelmeria.tnsmobile.addons.TnsDialog;
import ru.pelmeria.tnsmobile.addons.TnsFragment;
import ru.pelmeria.tnsmobile.addons.TnsUtils;

public class DelegationPresenter extends Presenter<DelegationFragment> {

    /**
     * Keys used both in the presenter cache and in the instance-state Bundle. The card list and
     * the message list are stored under them as JSON array text.
     */
    public static final String DELEGATION_BUNDLE_TAG = "DelegationPresenter-cardsList";
    public static final String DELEGATION_BUNDLE_TAG_MESSAGES = "DelegationPresenter-messages";

    public static final String TAG_DELEGATION_FRAGMENT_VERT_SCROLL_POS = "DelegationPresenter-delegeation-fragment-vert-scroll-pos";
    /**
     * Only changes showLinkMore in getWarningPanelMode, which is true for wmMainMenu and false
     * otherwise.
     */
    public enum WarningModes { wmMainMenu, wmDelegationFragment }
    /**
     * Bundle keys for the add-flow step and its DelegateCheckAdd record, written in
     * onSaveInstanceState and read back in the constructor.
     */
    public static final String CURRENT_ADD_STEP = "CURRENT_ADD_STEP";
    public static final String CURRENT_ADD_STEP_DATA = "CURRENT_ADD_STEP_DATA";

    /**
     * Set by setAddStep and reset to 0 after a successful add. Values 1 to 4 map to the step
     * fragments and 5 to the recovery fragment.
     */
    private int currentAddStep = 0; //текущий шаг при добавлении ЛС в делегирование
    /**
     * Record returned by the step 1 check. Later steps read the master and slave LS from it, and
     * step 3 writes the password and the receipt flag into it, so it must exist before steps 3, 4
     * or recovery run.
     */
    private DelegateCheckAdd delegateCheckAddData;
    /**
     * Card list shown on the screen, always refilled in place (cleared, then added to), so anyone
     * holding getCardsList() sees the new contents. Removal never takes the card at index 0, and
     * the per-card refresh skips it.
     */
    private ArrayList<DelegateLsCard> cardsList = new ArrayList<>();
    private List<DelegateInfoMessage> messagesList = new LinkedList<>();
    /**
     * Set once the list has been loaded from cache or restored from state; afterAddLsToDelegation
     * clears it.
     */
    private boolean isCardsMemCached = false;
    /**
     * Scroll position captured before the alias editor opens and kept across state saves.
     */
    private int delegationFragmentScrollYPos = 0;
    /**
     * Limit checked by maxSpoilersReached against a list that also counts the first card.
     */
    public static final int MAX_SLAVE_LS_COUNT = 10;

    /**
     * Result of getWarningPanelMode. The defaults describe a visible warning with empty texts and
     * no buttons, and each branch there sets only the fields it needs.
     */
    public static class WarningPanelModeParams {
        public String header = "";
        public String text = "";
        public boolean showSpecifyAnotherEmail = false;
        public boolean showConnectionButton = false;
        public boolean showLinkMore = false;
        public String connectButtonText = "";
        public boolean showWarning = true;
    }

    /**
     * Необходимые фрагменты для общения с ними из презентера
     */
    DelegationAddLsStep1Fragment step1Fragment;
    DelegationAddLsStep2Fragment step2Fragment;
    DelegationAddLsStep3Fragment step3Fragment;
    DelegationAddLsStep4Fragment step4Fragment;
    DelegationAddLsStepRecoveryFragment stepRecoveryFragment;

    /**
     * Callback given to the removal confirmation dialog. Only a positive result sends the removal
     * request, for the card carried by the dialog.
     */
    public Procedure<DelegationDialogs.AfterDialog> afterRemoveLsDialog = afterDialog -> {
        if (afterDialog.result) { removeLSUnderDelegation(afterDialog.card); }
    };

    /* Ctors */
    public DelegationPresenter(MainActivity activity, Bundle savedInstanceState, DelegationFragment mainFragment) {
        // Restores state from the keys written in onSaveInstanceState, and the card list then
        // counts as cached. No step fragment exists yet, so setDelegateCheckAddData only stores
        // the record. A null Bundle leaves every field at its default.
        super(activity,savedInstanceState,mainFragment);
        if (savedInstanceState != null) {
            loadCardsListFromSavedState(savedInstanceState);
            loadMessagesFromSavedState(savedInstanceState);
            setCardsMemCached(true);
            setDelegationFragmentScrollYPos(savedInstanceState.getInt(TAG_DELEGATION_FRAGMENT_VERT_SCROLL_POS));
            setCurrentAddStep(savedInstanceState.getInt(CURRENT_ADD_STEP));
            // The record is read back as a Parcelable, the same form onSaveInstanceState writes.
            setDelegateCheckAddData(savedInstanceState.getParcelable(CURRENT_ADD_STEP_DATA));
        }
    }

    public DelegationPresenter(MainActivity activity, Bundle savedInstanceState){
        this(activity, savedInstanceState, null);
    }
    public DelegationPresenter(MainActivity activity){ this(activity, null, null); }


    /**
     * Writes cards and messages as JSON text, plus the scroll position, the add step and the
     * add-flow record. These mirror the keys the constructor reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(DELEGATION_BUNDLE_TAG, cardsListToString());
        outState.putString(DELEGATION_BUNDLE_TAG_MESSAGES, infoMessagesToList());
        outState.putInt(DelegationPresenter.TAG_DELEGATION_FRAGMENT_VERT_SCROLL_POS, getDelegationFragmentScrollYPos());
        outState.putInt(CURRENT_ADD_STEP, getCurrentAddStep());
        outState.putParcelable(CURRENT_ADD_STEP_DATA, getDelegateCheckAddData());
    }

    /**
     * Hides the unlink button, then replaces the card list with the cached JSON, or clears it when
     * the cache has no entry, and marks it cached. If reading or parsing the cache text throws,
     * the old list is kept and the cached flag is not set.
     */
    public void loadSpoilers (boolean fromCache) {
        getMainFragment().setVisibleUnlinkButton(false);
        try {
            loadCardsListFromJsonObject(hasCacheId(DELEGATION_BUNDLE_TAG) ? new JSONArray(getCache(DELEGATION_BUNDLE_TAG)): new JSONArray());
            setCardsMemCached(true);
        } catch (NotAuthException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the message list with the cached JSON. A missing cache entry clears the list, and
     * an error keeps the old one.
     */
    private void loadMessages() {
        try {
            loadInfoMessagesFromJsonObject(hasCacheId(DELEGATION_BUNDLE_TAG_MESSAGES) ? new JSONArray(getCache(DELEGATION_BUNDLE_TAG_MESSAGES)): new JSONArray());
        } catch (NotAuthException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the list first, then parses each element with fromJSON. A bad element stops the loop,
     * and the messages parsed before it stay. A null array leaves the list empty.
     */
    public void loadInfoMessagesFromJsonObject (JSONArray jsonArray){
        this.messagesList.clear();
        try {
            if (jsonArray != null) {
                DelegateInfoMessage infoMessage;
                JSONObject jsonObject;
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    infoMessage = new DelegateInfoMessage();
                    infoMessage.fromJSON(jsonObject);
                    getMessagesList().add(infoMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Text that is not a JSON array is treated as an empty array, so bad input ends in an empty
     * message list.
     */
    public void loadInfoMessagesFromJson (String json){
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            jsonArray = new JSONArray();
            e.printStackTrace();
        }
        loadInfoMessagesFromJsonObject(jsonArray);
    }

    /**
     * Fills the given list in place and sorts it by the card's natural order. If an element fails
     * to parse, the cards read so far stay and the sort is skipped. Used for the shown list and
     * for the old cache copy in saveSpoilersToCache.
     */
    public void loadCardsListFromJsonObject(List<DelegateLsCard> listDelegateLsCard, JSONArray jsonArray){
        try {
            listDelegateLsCard.clear();
            if (jsonArray != null) {
                DelegateLsCard delegateLsCard;
                JSONObject jsonObject;
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    delegateLsCard = new DelegateLsCard();
                    delegateLsCard.fromJSON(jsonObject);
                    listDelegateLsCard.add(delegateLsCard);
                }
                Collections.sort(listDelegateLsCard);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A parse failure passes null on, unlike loadInfoMessagesFromJson, and null clears the card
     * list and leaves it empty.
     */
    public void loadCardsListFromJson(String json) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadCardsListFromJsonObject(jsonArray);
    }

    void loadCardsListFromJsonObject(JSONArray jsonArray) {
        loadCardsListFromJsonObject(getCardsList(),jsonArray);
    }

    public ArrayList<DelegateLsCard> getCardsList() {
        return cardsList;
    }

    /**
     * Compares the card list's cache timestamp with the current time through checkCacheForUpdate.
     * Without authorization it reports that no update is needed.
     */
    public boolean isCacheNeedUpdate() {
        try {
            return checkCacheForUpdate(getCacheLastUpdate(DELEGATION_BUNDLE_TAG),GregorianCalendar.getInstance());
        } catch (NotAuthException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Запрашиваем данные с сервера
     */
    public void updateCache(boolean forceUpdate, boolean onlyInfo) {
        // Runs the request only when the cache is stale or forceUpdate is set; otherwise it just
        // turns the refresh indicator off. With onlyInfo true, only the messages are stored and
        // the cards are left alone.
        if(isCacheNeedUpdate() || forceUpdate) {
            getMainFragment().setRefreshMode(true);
            try {
                getActivity().getTnsApi().getDelegatedLsListByLs((isSuccess, delegateLsList) -> {
                    getMainFragment().setRefreshMode(false);
                    // Cards are ignored when onlyInfo is set or there is no answer, and an answer
                    // without data gives an empty list. The account email from the answer is
                    // copied into login data.
                    List<DelegateLsCard> dlsCardList = new LinkedList<>();
                    if (!onlyInfo && delegateLsList != null) {
                        getLoginServerData().setEmail(delegateLsList.getEmail());
                        if (delegateLsList.getData() != null) {
                            dlsCardList = delegateLsList.getData();
                        }
                        Collections.sort(dlsCardList);
                    }
                    List<DelegateInfoMessage> infoMessages;
                    if (delegateLsList != null && delegateLsList.getMessages() != null) {
                        infoMessages = delegateLsList.getMessages();
                    } else {
                        infoMessages = new LinkedList<>();
                    }
                    // Messages are sorted. On success both lists are written to cache before being
                    // reloaded from it, so the screen shows what the cache holds. On failure the
                    // error is reported, but the cards are still reloaded from the older cache and
                    // the per-card refresh still runs.
                    Collections.sort(infoMessages);
                    if (isSuccess) {
                        if (!onlyInfo) {
                            saveSpoilersToCache(dlsCardList);
                        }
                        saveInfoMessagesToCache(infoMessages);
                        loadMessages();
                    } else {
                        showNetDelegateListLoadError(delegateLsList);
                    }
                    if (!onlyInfo) {
                        loadSpoilers(true);
                        // Starts the per-card refresh of every card after the first;
                        // decrementQueriesCount turns the indicator off when they are done.
                        updateServerDelegateCardsCache(forceUpdate);
                    }
                    getMainFragment().refreshContent(true);
                });
            } catch (NotAuthException | InternetUnavailableException e) {
                e.printStackTrace();
                getMainFragment().setRefreshMode(false);
            }
        }
        else {
            getMainFragment().setRefreshMode(false);
        }
    }

    /**
     * A short toast appears only when the list was never cached and the server error code is 1001.
     * Otherwise the fragment shows an update error with the last cache time, which may be null.
     * Exceptions are printed and otherwise ignored.
     */
    private void showNetDelegateListLoadError(DelegateLsList delegateLsList) {
        try {
            Calendar lastUpdate = getCacheLastUpdate(DELEGATION_BUNDLE_TAG);
            if (lastUpdate == null && delegateLsList.getError() == 1001) {
                Toast.makeText(getActivity(),delegateLsList.getErrorMessage(),Toast.LENGTH_SHORT).show();
            }
            else {
                getMainFragment().showErrorUpdate(lastUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores messages as JSON array text. If writing fails for lack of authorization, it tries to
     * delete whatever is stored under that key.
     */
    private void saveInfoMessagesToCache (List<DelegateInfoMessage> infoMessage){
        try {
            JSONArray jsonArray = new JSONArray();
            for (DelegateInfoMessage message : infoMessage) {
                jsonArray.put(message.toJSONObject());
            }
            setCache(DelegationPresenter.DELEGATION_BUNDLE_TAG_MESSAGES,jsonArray.toString());
        } catch (NotAuthException e) {
            try {
                deleteCacheId(DelegationPresenter.DELEGATION_BUNDLE_TAG_MESSAGES);
            } catch (NotAuthException notAuthException) {
                notAuthException.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Parses the old cached list first. A card that arrives without a receipt email then gets the
     * one cached earlier for the same slave LS. Example: new card for LS X has an empty receipt
     * email and the old cache holds one for X, so the saved card carries the old value. A card
     * that already has an email keeps its own.
     */
    public void saveSpoilersToCache(List<DelegateLsCard>cardsList) {
        try {
            ArrayList<DelegateLsCard> oldDelegamCardsList = null;
            try {
                if(hasCacheId(DelegationPresenter.DELEGATION_BUNDLE_TAG)) {
                    oldDelegamCardsList = new ArrayList<>();
                    loadCardsListFromJsonObject(oldDelegamCardsList, new JSONArray(getCache(DelegationPresenter.DELEGATION_BUNDLE_TAG)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray jsonArray = new JSONArray();
            boolean isFirst = true;
            DelegateLsCard oldDelegateLsCard;
            for (DelegateLsCard card : cardsList) {
                // Only the first card of the given list is flagged first; every later card is
                // flagged not first, whatever was stored before.
                card.setFirst(isFirst);
                isFirst=false;
                if ((card.getKvitEmailString() == null || card.getKvitEmailString().isEmpty()) && oldDelegamCardsList!=null) {
                    oldDelegateLsCard = DelegateLsCard.findLsCard(oldDelegamCardsList,card.getSlave_ls());
                    if(oldDelegateLsCard != null) {
                        card.setKvitEmailString(oldDelegateLsCard.getKvitEmailString());
                    }
                }
                jsonArray.put(card.toJSONObject());
            }
            setCache(DelegationPresenter.DELEGATION_BUNDLE_TAG, jsonArray.toString());
        } catch (NotAuthException e) {
            e.printStackTrace();
        }
    }

    public void onChangeAlias (DelegateLsCard delegateLsCard) {
        openEditAliasFragment(delegateLsCard);
    }

    /**
     * Stores the list's current scroll position, then opens the editor and hands it the card to
     * edit.
     */
    public void openEditAliasFragment(DelegateLsCard delegateLsCard) {
        setDelegationFragmentScrollYPos(getMainFragment().getVerticalScroll());
        DelegationEditAliasFragment fragment = (DelegationEditAliasFragment) getActivity().openFragment(DelegationEditAliasFragment.class, this, true);
        fragment.setData(delegateLsCard);
    }

    /**
     * Sets the new alias on the card before the request and restores the old one on failure, so
     * the card holds the new value while the request runs. Either way, after the answer the back
     * stack is popped through the DelegationFragment entry and the list is opened again. On
     * success the whole card list, now holding the new alias, is written to cache.
     */
    public void saveAlias (DelegateLsCard delegateLsCard, String newAlias, DelegationEditAliasFragment fragment){
        fragment.setLockInput(true);
        String oldAlias = delegateLsCard.getAlias();
        delegateLsCard.setAlias(newAlias);
        try {
            getActivity().getTnsApi().saveDelegatedAlias(delegateLsCard, (success, errData) -> {
                if(!success) {
                    delegateLsCard.setAlias(oldAlias);
                    Toast.makeText(getActivity(),errData.getErrorMessage(),Toast.LENGTH_LONG).show();
                } else {
                    saveSpoilersToCache(getCardsList());
                }
                getActivity().getSupportFragmentManager()
                        .popBackStack("DelegationFragment",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragment.setLockInput(false);
                openFragment(DelegationFragment.class);
            });
        } catch (NotAuthException e) {
            // The request could not start, so input is unlocked; only the offline case shows a
            // toast.
            e.printStackTrace();
            fragment.setLockInput(false);
        } catch (InternetUnavailableException e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            fragment.setLockInput(false);
        }
    }

    public void removeLS (DelegateLsCard delegateLsCard) {
        /* после подтверждения удаления идет откат в afterRemoveLsDialog*/
        getMainFragment().confirmRemoveLS(delegateLsCard,afterRemoveLsDialog);
    }

    /**
     * Records the step, then opens the matching fragment and keeps it for later callbacks: 1 to 4
     * are the add steps and 5 is password recovery. Any other value only records the step.
     */
    public void setAddStep(int step) {
        setCurrentAddStep(step);
        switch (step) {
            case 1:
                setStep1Fragment((DelegationAddLsStep1Fragment) openFragment(DelegationAddLsStep1Fragment.class));
                break;
            case 2:
                setStep2Fragment((DelegationAddLsStep2Fragment) openFragment(DelegationAddLsStep2Fragment.class));
                break;
            case 3:
                setStep3Fragment((DelegationAddLsStep3Fragment) openFragment(DelegationAddLsStep3Fragment.class));
                break;
            case 4:
                setStep4Fragment((DelegationAddLsStep4Fragment) openFragment(DelegationAddLsStep4Fragment.class));
                break;
            case 5:
                setStepRecoveryFragment((DelegationAddLsStepRecoveryFragment) openFragment(DelegationAddLsStepRecoveryFragment.class));
                break;
        }
    }

    /**
     * Shows the swipe refresh indicator while the request runs. The finally block hides it on
     * every answer, and each catch block hides it when the request cannot start.
     */
    public void removeLSUnderDelegation(DelegateLsCard delegateLsCard) {
        //отправляем запрос на удаление
        try {
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getActivity().getTnsApi().removeDelegatedlLS(delegateLsCard,(success, serverData) -> {
                try {
                    // Success needs both the flag and a card object in the answer. The card is
                    // removed only when found at index 1 or above, so the first card stays.
                    // Example: list [own, A, B], removing B finds index 2 and removes it.
                    if(success && serverData instanceof DelegateLsCard) {
                        int index = searchIndexCard(delegateLsCard.getSlave_ls());
                        if (index >= 1) {
                            getCardsList().remove(index);
                        }
                        // If more than one card is left and the removed LS is not the logged-in
                        // one, the cache is rewritten and a forced refresh follows. Otherwise the
                        // account leaves delegation: the first card loses master, both flags are
                        // cleared, the master LS becomes the own LS, and the cached list is
                        // deleted before an unforced refresh. Example: [own, A] minus A leaves one
                        // card, so the second branch runs.
                        if (getCardsList().size() > 1 &&
                                !delegateLsCard.getSlave_ls().equals(getLoginServerData().getLs())) {
                            saveSpoilersToCache(getCardsList());
                            getMainFragment().refreshContent(false);
                            try {
                                refreshSpoilersList(true);
                            } catch (NotAuthException e) {
                                e.printStackTrace();
                            }
                        } else {
                            getCardsList().get(0).setIs_master(false);
                            // The master, slave and master LS setters run while the login data
                            // event bus is stopped. The bus starts again before the
                            // login-by-delegation flag is cleared.
                            getActivity().stopLoginServerDataEventBus();
                            getLoginServerData().setMaster(false);
                            getLoginServerData().setSlave(false);
                            getLoginServerData().setMasterLs(getLoginServerData().getLs());
                            getActivity().startLoginServerDataEventBus();
                            getLoginServerData().setLoginByDelegation(false);
                            try {
                                deleteCacheId(DELEGATION_BUNDLE_TAG);
                                refreshSpoilersList(false);
                            } catch (NotAuthException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        Toast.makeText(getActivity(), "При удалении произошла ошибка.\n" +
                                (serverData!=null?(serverData.getErrorHeader()+"\n"+serverData.getErrorMessage()):"answer = null"),Toast.LENGTH_SHORT).show();
                        Log.d("removeLSUnderDelegation",serverData!=null?serverData.toString():"answer = null");
                    }
                } finally {
                    getActivity().getSwipeRefreshLayout().setRefreshing(false); // скрываем дизайн загрузки
                }
            });
        } catch (NotAuthException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "При удалении произошла ошибка. Неавторизованный доступ.", Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false); // скрываем дизайн загрузки
        } catch (InternetUnavailableException e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            getActivity().getSwipeRefreshLayout().setRefreshing(false); // скрываем дизайн загрузки
        }
    }

    /**
     * Locks input until the answer arrives. The master LS comes from login data unless it is empty
     * or the text "false", in which case the activity's LS is used; for example, a stored "false"
     * sends the own LS as master. This first check sends no password.
     */
    public void checkStep1(String ls) {
        getStep1Fragment().setLockUserInput(true);
        try {
            String masterLs = !getLoginServerData().getMasterLs().equals("false") && getLoginServerData().getMasterLs().length()!=0
                    ? getLoginServerData().getMasterLs() : getActivity().getLs();
            getActivity().getTnsApi().checkAddDelegateLS(
                    masterLs,ls,false,null,false,null,(isSuccess, delegateCheckAdd) -> {
                        // Any DelegateCheckAdd answer, success or not, replaces the shared record,
                        // and only success moves on to step 2. An answer of another type only
                        // unlocks input.
                        if(delegateCheckAdd instanceof DelegateCheckAdd) {
                            setDelegateCheckAddData(delegateCheckAdd);
                            if (isSuccess) {
                                setAddStep(2);
                            }
                            else {
                                getStep1Fragment().showErrorDialog(delegateCheckAdd.getErrorHeader(),delegateCheckAdd.getErrorMessage(),delegateCheckAdd.isShow_ticket_button());
                            }
                        }
                        getStep1Fragment().setLockUserInput(false);
                    });
        } catch (Exception e){
            e.printStackTrace();
            getStep1Fragment().setLockUserInput(false);
        }
    }

    /**
     * Checks the same master and slave pair again with the password flag set. On success the
     * password and the answer's receipt flag are written into the step 1 record, rather than
     * replacing it, and step 4 opens.
     */
    public void checkStep3(String password) {
        getStep3Fragment().setLockUserInput(true);
        try {
            getActivity().getTnsApi().checkAddDelegateLS(
                    getDelegateCheckAddData().getMaster_ls(),
                    getDelegateCheckAddData().getSlave_ls(),
                    true,
                    password,
                    false,
                    null,
                    (isSuccess, delegateCheckAdd) -> {
                        if (delegateCheckAdd instanceof DelegateCheckAdd) {
                            if (isSuccess) {
                                getDelegateCheckAddData().setPassword(password);
                                getDelegateCheckAddData().setKvitEnabled(delegateCheckAdd.isKvitEnabled());
                                setAddStep(4);
                            }
                            else {
                                getStep3Fragment().showErrorDialog(delegateCheckAdd.getErrorHeader(),delegateCheckAdd.getErrorMessage(),delegateCheckAdd.isShow_ticket_button());
                            }
                        }
                        getStep3Fragment().setLockUserInput(false);
                    });
        } catch (Exception e){
            Toast.makeText(getActivity(),"Exception: "+e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            getStep3Fragment().setLockUserInput(false);
        }
    }

    /**
     * Final add request, using the password kept from step 3 plus the code and email entered in
     * step 4.
     */
    public void checkStep4(String code, String email) {
        getStep4Fragment().setLockUserInput(true);
        try {
            getActivity().getTnsApi().addLS2Delegation(
                    getDelegateCheckAddData().getMaster_ls(),
                    getDelegateCheckAddData().getSlave_ls(),
                    getDelegateCheckAddData().getPassword(),
                    code,
                    email,
                    (isSuccess, simpleServerData) -> {
                        if (isSuccess) {
                            // When the slave's e-receipt is not enabled and login data does not
                            // ignore it, the receipt is connected with the given email first. The
                            // finish step then runs in that callback whatever its result. If that
                            // call cannot start, the finish step does not run. Otherwise the
                            // finish step runs at once.
                            if (!getDelegateCheckAddData().isKvitEnabled() &&  !getLoginServerData().isIgnoreEkvit()) {
                                try {
                                    getActivity().getTnsApi().connectReceipt(
                                            getDelegateCheckAddData().getSlave_ls(),
                                            email,
                                            false,
                                            (isSuccess1, answer) -> afterAddLsToDelegation(simpleServerData, email));
                                } catch (NotAuthException e1) {
                                    e1.printStackTrace();
                                } catch (InternetUnavailableException e) {
                                    e.printStackTrace();
                                }
                            }
                            else {
                                afterAddLsToDelegation(simpleServerData, email);
                            }
                        }
                        else {
                            if (simpleServerData!=null) {
                                getStep4Fragment().showErrorDialog(simpleServerData.getErrorHeader(),simpleServerData.getErrorMessage(),false);
                            }
                        }
                        // Input is unlocked right after the add answer, before any receipt
                        // callback arrives.
                        getStep4Fragment().setLockUserInput(false);
                    });
        } catch (Exception e){
            Toast.makeText(getActivity(),"Exception: "+e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            getStep4Fragment().setLockUserInput(false);
        }
    }

    /**
     * Sets the login flags from the first card: master when its master LS equals the logged-in LS,
     * slave otherwise. Example: first card master "X" and login "X" gives master true, slave
     * false. Then it pops the list and all four step entries, clears the cached flag and the main
     * fragment, reopens the main screen and drops the "MAIN-PAGE" cache entry.
     */
    private void afterAddLsToDelegation(SimpleServerData simpleServerData, String email) {
        DelegateLsCard dlCard = getCardsList().get(0);
        getLoginServerData().setMaster(dlCard.getMaster_ls().equals(getLoginServerData().getLs()));
        getLoginServerData().setSlave(!getLoginServerData().isMaster());
        getLoginServerData().setMasterLs(dlCard.getMaster_ls());
        setCurrentAddStep(0);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.popBackStack("DelegationFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.popBackStack("DelegationAddLsStep1Fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.popBackStack("DelegationAddLsStep2Fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.popBackStack("DelegationAddLsStep3Fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.popBackStack("DelegationAddLsStep4Fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setCardsMemCached(false);
        setMainFragment(null);

        openMainFragment();
        try {
            deleteCacheId("MAIN-PAGE");
        } catch (NotAuthException e) {
            e.printStackTrace();
        }
        // Uses the same condition as checkStep4, so this dialog follows the receipt connection
        // made there. It names the slave LS and the email, and cannot be dismissed by cancel or by
        // touching outside.
        if (!getDelegateCheckAddData().isKvitEnabled() &&  !getLoginServerData().isIgnoreEkvit()) {
            new TnsDialog(getActivity())
                    .setDialogType(TnsDialog.DialogTypes.dtInfo)
                    .setHeaderImage(R.drawable.img_dig_receipt_dlg)
                    .setNegativeButtonText(getActivity().getString(R.string.Digital_receipt_connection_page_alert_negative_button))
                    .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
                    .setPositiveButtonText(getActivity().getString(R.string.open_email_client))
                    .setHeader(
                            getActivity().getString(R.string.DelegationAddLsStep2Fragment_digital_receipt_connected_slave_header,
                                    getDelegateCheckAddData().getSlave_ls()))
                    .setSpannedMessage(getActivity().getString(R.string.DigitalReceiptBaseFragment_digital_receipt_connected_text,email))
                    .setShowNegativeButton(true)
                    .setShowPositiveButton(true)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveOnClickListener((dialog, which) -> {
                        // The positive button looks up mail apps for the email and offers them
                        // through the activity.
                        final List<ResolveInfo> emailPackages = getActivity().getEmailPackages(email);
                        getActivity().showEmailIntent(emailPackages);
                    })
                    .show();
        }
    }

    /**
     * Requests a password reset for the slave LS in the shared record, sent to the given email. If
     * the fragment has no context, the callback returns early and leaves input locked. Success
     * shows the email dialog; error 23 calls showErrorEmptyEmail and 22 calls
     * showErrorIncorrectEmail, and other codes show nothing.
     */
    public void checkStepRecovery(String email) {
        getStepRecoveryFragment().setLockUserInput(true);
        try {
            getActivity().getTnsApi().restorePassword(getDelegateCheckAddData().getSlave_ls(), email, (isSuccess, recoveryServerData) -> {
                if(recoveryServerData instanceof RecoveryServerData) {
                    if (getStepRecoveryFragment().getContext() == null)
                        return;
                    if (isSuccess) {
                        getStepRecoveryFragment().showEmailDialog(recoveryServerData);
                    }
                    else {
                        if (recoveryServerData == null) {
                            Toast.makeText(getActivity(),
                                    getActivity().getString(R.string.ServiceIsUnavailable),
                                    Toast.LENGTH_SHORT).show();
                            getStepRecoveryFragment()
                                    .showInputError(getActivity().getString(R.string.ServiceIsUnavailable));
                            return;
                        }
                        if (recoveryServerData.getError() == 23) {
                            getStepRecoveryFragment().showErrorEmptyEmail();
                        } if (recoveryServerData.getError() == 22) {
                            getStepRecoveryFragment().showErrorIncorrectEmail(recoveryServerData);
                        }
                    }
                }
                getStepRecoveryFragment().setLockUserInput(false);
            });
        } catch (Exception e){
            Toast.makeText(getActivity(),"Exception: "+e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            getStepRecoveryFragment().setLockUserInput(false);
        }
    }


    /**
     * Ищем в ArrayList позицию, где slave_ls совпадает с search_slave_ls
     * @param search_slave_ls - String для поиска
     * @return - index или -1
     */
    public int searchIndexCard(String search_slave_ls){
        // Scans linearly and stops on a match or at the last index, then tests that final
        // position. Example: slaves [A, B, C]: "B" gives 1; "D" runs the loop to 2, finds no match
        // and gives -1.
        int index = 0;
        while(index< getCardsList().size()-1 &&
                !getCardsList().get(index).getSlave_ls().equals(search_slave_ls)) {
            index = index + 1;
        }
        return (getCardsList().get(index).getSlave_ls().equals(search_slave_ls)) ? index : -1;
    }

    /* Преобразование данных в текст */
    private String cardsListToString() {
        // Uses the same JSON array form the cache uses, so loadCardsListFromJson can read it back
        // from the Bundle.
        JSONArray jsonArray = new JSONArray();
        for (DelegateLsCard lsCard : getCardsList()) {
            jsonArray.put(lsCard.toJSONObject());
        }
        return jsonArray.toString();
    }

    /**
     * Message list as JSON array text for the Bundle, read back by loadInfoMessagesFromJson.
     */
    private String infoMessagesToList (){
        JSONArray jsonArray = new JSONArray();
        for (DelegateInfoMessage infoMessage : getMessagesList()) {
            jsonArray.put(infoMessage.toJSONObject());
        }
        return jsonArray.toString();
    }

    /**
     * A null Bundle does nothing; otherwise the stored text replaces the card list, and bad text
     * empties it.
     */
    private void loadCardsListFromSavedState(Bundle savedInstanceState) {
        if(savedInstanceState!=null) {
            loadCardsListFromJson(savedInstanceState.getString(DelegationPresenter.DELEGATION_BUNDLE_TAG));
        }
    }

    private void loadMessagesFromSavedState (Bundle savedInstanceState){
        if (savedInstanceState != null) {
            loadInfoMessagesFromJson(savedInstanceState.getString(DelegationPresenter.DELEGATION_BUNDLE_TAG_MESSAGES));
        }
    }

    @Override
    public boolean beforeOnBackPressed() {
        return true;
    }

    @Override
    public TnsFragment getCurrentFragment() {
        return null;
    }

    public boolean isCardsMemCached() {
        return isCardsMemCached;
    }

    public void setCardsMemCached(boolean cardsMemCached) {
        isCardsMemCached = cardsMemCached;
    }

    public int getDelegationFragmentScrollYPos() {
        return delegationFragmentScrollYPos;
    }

    public void setDelegationFragmentScrollYPos(int delegationFragmentScrollYPos) {
        this.delegationFragmentScrollYPos = delegationFragmentScrollYPos;
    }

    public DelegationAddLsStep1Fragment getStep1Fragment() {
        return step1Fragment;
    }

    public void setStep1Fragment(DelegationAddLsStep1Fragment step1Fragment) {
        this.step1Fragment = step1Fragment;
    }

    public int getCurrentAddStep() {
        return currentAddStep;
    }

    public void setCurrentAddStep(int currentAddStep) {
        this.currentAddStep = currentAddStep;
    }

    public DelegationAddLsStep2Fragment getStep2Fragment() {
        return step2Fragment;
    }

    public void setStep2Fragment(DelegationAddLsStep2Fragment step2Fragment) {
        this.step2Fragment = step2Fragment;
    }

    public DelegateCheckAdd getDelegateCheckAddData() {
        return delegateCheckAddData;
    }

    /**
     * Besides storing the record, tells the step 2 fragment to update its elements when one has
     * already been opened.
     */
    public void setDelegateCheckAddData(DelegateCheckAdd delegateCheckAddData) {
        this.delegateCheckAddData = delegateCheckAddData;
        if (getStep2Fragment()!=null)
            getStep2Fragment().updateElements();
    }

    public DelegationAddLsStep3Fragment getStep3Fragment() {
        return step3Fragment;
    }

    public void setStep3Fragment(DelegationAddLsStep3Fragment step3Fragment) {
        this.step3Fragment = step3Fragment;
    }

    public DelegationAddLsStep4Fragment getStep4Fragment() {
        return step4Fragment;
    }

    public void setStep4Fragment(DelegationAddLsStep4Fragment step4Fragment) {
        this.step4Fragment = step4Fragment;
    }

    public DelegationAddLsStepRecoveryFragment getStepRecoveryFragment() {
        return stepRecoveryFragment;
    }

    public void setStepRecoveryFragment(DelegationAddLsStepRecoveryFragment stepRecoveryFragment) {
        this.stepRecoveryFragment = stepRecoveryFragment;
    }

    /**
     * Number of per-card refreshes still pending in updateServerDelegateCardsCache, decremented
     * from the per-card callbacks.
     */
    private AtomicInteger queriesCount = new AtomicInteger(0);

    /**
     * Refreshes every card after the first. The counter starts at the number of those cards (4
     * cards gives 3), each card path ends in a decrement, and the last decrement saves the list to
     * cache and turns the indicator off. One timestamp serves all staleness checks. Cards with no
     * view on screen count as done at once.
     */
    public void updateServerDelegateCardsCache(boolean forceUpdate) {
        GregorianCalendar now = new GregorianCalendar();
        queriesCount.set(getCardsList().size()-1);
        for (int i = 1; i < getCardsList().size(); i++) {
            DelegateLsCard dlCard = getCardsList().get(i);
            CardViewReadings cvr = getMainFragment().findCards(dlCard);
            if(cvr != null) {
                final int loc_i=i;
                //перед загрузкой данных при обновлении включаем анимацию загрузки на карточке
                cvr.animateToState(CardViewReadings.States.LOADING, v -> {
                    if (dlCard.isIs_master() || dlCard.getMaster_ls().equals(dlCard.getSlave_ls())) {
                        cvr.animateToState(CardViewReadings.States.LOAD_ERROR,null);
                        decrementQueriesCount();
                    }
                    else {
                        try {
                            // A request is sent when the card's own cache time is stale or
                            // forceUpdate is set; otherwise the view switches to normal without
                            // animation.
                            if (checkCacheForUpdate(dlCard.getCache_update_dtAsCalendar(), now) || forceUpdate) {
                                getActivity().getTnsApi().updateDelegationCardCache(dlCard, (isSuccess, answer) -> {
                                    if (isSuccess) {
                                        try {
                                            // The answer's JSON overwrites the card in place, then
                                            // the view is rebuilt, with the receipt warning
                                            // allowed as isAllowShowKvitWarning decides for this
                                            // index.
                                            dlCard.fromJSON(answer.toJSONObject());
                                            getMainFragment().invalidateCard(dlCard, isAllowShowKvitWarning(dlCard,loc_i));
                                            getMainFragment().findCards(dlCard).animateToState(CardViewReadings.States.NORMAL, null);
                                        } catch (Exception e) {
                                            getMainFragment().findCards(dlCard).animateToState(CardViewReadings.States.LOAD_ERROR, null);
                                            e.printStackTrace();
                                        }
                                    } else {
                                        if (answer!=null) {
                                            // Failures show a toast only in debug builds and are
                                            // logged otherwise; either way the card shows the load
                                            // error state.
                                            if (TnsUtils.isDebug(getActivity())) {
                                                Toast.makeText(getActivity(),answer.getErrorHeader() + "\n" + answer.getErrorMessage(),Toast.LENGTH_LONG).show();
                                            }
                                            else {
                                                Log.d("DelegationPresenter","updateServerDelegateCardsCache: "+answer.getErrorHeader() + " | " + answer.getErrorMessage());
                                            }
                                        }
                                        else {
                                            if (TnsUtils.isDebug(getActivity())) {
                                                Toast.makeText(getActivity(),"answer = null",Toast.LENGTH_LONG).show();
                                            }
                                            else {
                                                Log.d("DelegationPresenter","updateServerDelegateCardsCache: answer = null");
                                            }
                                        }
                                        getMainFragment().findCards(dlCard).animateToState(CardViewReadings.States.LOAD_ERROR, null);
                                    }
                                    decrementQueriesCount();
                                });
                            } else {
                                getMainFragment().findCards(dlCard).setState(CardViewReadings.States.NORMAL);
                                decrementQueriesCount();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            cvr.animateToState(CardViewReadings.States.LOAD_ERROR, null);
                            decrementQueriesCount();
                        }
                    }
                });
            } else {
                decrementQueriesCount();
            }
        }
    }

    /**
     * True only for a card that is not master and not at index 0. Example: a slave card at index 2
     * gives true, and the same card at index 0 gives false.
     */
    static boolean isAllowShowKvitWarning(DelegateLsCard dlCard, Integer loc_i) {
        return !dlCard.isIs_master() && !loc_i.equals(0);
    }

    /**
     * Refreshes one card outside the counted batch, so no decrement or cache save follows. The
     * index is 1 for non-master cards and 0 for master ones, so the warning flag equals
     * !isIs_master().
     */
    public void updateServerDelegateCardCache (DelegateLsCard dlCard) {
        int cardIndex = !dlCard.isIs_master() ? 1 : 0;
        try {
            getActivity().getTnsApi().updateDelegationCardCache(dlCard, (isSuccess, answer) -> {
                if (isSuccess) {
                    dlCard.fromJSON(answer.toJSONObject());
                    getMainFragment().invalidateCard(dlCard,isAllowShowKvitWarning(dlCard,cardIndex));
                    getMainFragment().findCards(dlCard).animateToState(CardViewReadings.States.NORMAL, null);
                } else {
                    getMainFragment().findCards(dlCard).animateToState(CardViewReadings.States.LOAD_ERROR, null);
                }
            });
        } catch (NotAuthException | InternetUnavailableException e) {
            getMainFragment().findCards(dlCard).setState(CardViewReadings.States.LOAD_ERROR);
            e.printStackTrace();
        }
    }

    /**
     * The save and the indicator reset run only on the step that reaches exactly zero.
     */
    private void decrementQueriesCount() {
        if (queriesCount.decrementAndGet() == 0) {
            saveSpoilersToCache(getCardsList());
            getMainFragment().setRefreshMode(false);
        }
    }

    /**
     * Asks the server to switch to the given LS. When the answer has both the digital and the pd
     * consent set, the app logs into it and returns, ignoring any login error; otherwise the
     * agreement screen opens for it. On failure a toast shows the server error and the indicator
     * stops.
     */
    public void changeLSTo(String ls) {
        try {
            getActivity().getSwipeRefreshLayout().setRefreshing(true);
            getActivity().getTnsApi().changeLsDelegate(ls, (isSuccess, ls1) -> {
                if (isSuccess) {
                    if(ls1.getConsent().isDigital() && ls1.getConsent().isPd()) {
                            try {
                                getActivity().loginToLS(ls1, true);
                            } catch (Exception e) {
                            }
                            return;
                    }
                    getActivity().openAgreement(ls1);
                }
                else {
                    Toast.makeText(getActivity(),ls1.getErrorHeader() + "\n\n" + ls1.getErrorMessage(), Toast.LENGTH_LONG).show();
                    getActivity().getSwipeRefreshLayout().setRefreshing(false);
                }
            });
        } catch (NotAuthException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            e.printStackTrace();
        } catch (InternetUnavailableException e) {
            getActivity().getSwipeRefreshLayout().setRefreshing(false);
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the cached list and shows only the logged-in card with the unlink button visible.
     * setSingleNotInDelegation does the same with the button hidden.
     */
    private void setSlaveByLoginCardsList() {
        try {
            deleteCacheId(DelegationPresenter.DELEGATION_BUNDLE_TAG);
        } catch (NotAuthException e) {
            e.printStackTrace();
        }
        loadSelfToCardsList(v -> {
            getMainFragment().setVisibleUnlinkButton(true);
            getMainFragment().refreshContent(true);
        });
    }

    private void setSingleNotInDelegation() {
        try {
            deleteCacheId(DelegationPresenter.DELEGATION_BUNDLE_TAG);
        } catch (NotAuthException e) {
            e.printStackTrace();
        }
        getMainFragment().setVisibleUnlinkButton(false);
        loadSelfToCardsList(v -> getMainFragment().refreshContent(true));
    }

    /**
     * Replaces the list with one card built from login data. Its master LS is the stored master LS
     * for a slave login and the own LS otherwise; for example, a slave of "M" gets master "M". The
     * card is flagged first, the list is passed to login data as the slave list, and then the
     * callback runs with null if one was given.
     */
    public void loadSelfToCardsList(Procedure<Void> callback){
        getCardsList().clear();

        DelegateLsCard loginLsCard = new DelegateLsCard();
        loginLsCard.setMaster_ls(getLoginServerData().isSlave()? getLoginServerData().getMasterLs() : getLoginServerData().getLs());
        loginLsCard.setSlave_ls(getLoginServerData().getLs());
        loginLsCard.setAlias(getActivity().getResources().getString(R.string.CardViewReadings_this_ls));
        loginLsCard.setCache_balance(getLoginServerData().getBalance());
        loginLsCard.setCache_address(getLoginServerData().getAddress());
        loginLsCard.setAvatar_type(5);
        loginLsCard.setIs_master(getLoginServerData().isMaster());
        loginLsCard.setIsSlaveLs(getLoginServerData().isSlave());
        loginLsCard.setHide_open_count_button(true);
        loginLsCard.setEmail(getLoginServerData().getEmail());
        loginLsCard.setKvitEnabled(getLoginServerData().isCheckEmailKvtParam());
        loginLsCard.setKvitEmailString(getLoginServerData().getEmailAndKvitStatus().getKvitEmailString());
        loginLsCard.setFirst(true);

        getCardsList().add(loginLsCard);
        getLoginServerData().setSlaveLsList(getCardsList());

        if (callback!=null)
            callback.execute(null);
    }

    /**
     * Forces the server fetch only when nothing is cached; a cached list is refetched only if it
     * is stale.
     */
    public void refreshSpoilersListOnLoad() {
        try {
            if (hasCacheId(DELEGATION_BUNDLE_TAG)) {
                refreshSpoilersList(false);
            } else {
                refreshSpoilersList(true);
            }
        } catch (NotAuthException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the delegation status first, because the branch below reads the master and
     * login-by-delegation flags it updates. For a delegated or master login, cards come from cache
     * and a full update follows. Otherwise only messages are updated, and the list is rebuilt with
     * the own card, as a slave or as a single account. A failure answer only resets the indicator.
     */
    public void refreshSpoilersList(boolean forceUpdate) throws NotAuthException {
        getMainFragment().setRefreshMode(true);
        try {
            getActivity().getTnsApi().getDelegationStatus(getLoginServerData().getLs(),
                    (isSuccess, delegationStatusModel) -> {
                        getMainFragment().setRefreshMode(false);
                        if (isSuccess) {
                            refreshLsDelegationStatus(delegationStatusModel);
                            loadMessages();
                            if (getActivity().getTnsApi().isLoginByDelegation() || getLoginServerData().isMaster()) {
                                loadSpoilers(isCacheNeedUpdate());
                                updateCache(forceUpdate, false);
                            } else {
                                updateCache(forceUpdate, true);
                                if (getLoginServerData().isSlave())
                                    setSlaveByLoginCardsList();
                                else
                                    setSingleNotInDelegation();
                                getMainFragment().setRefreshMode(false);
                            }
                            getMainFragment().refreshContent(true);
                        }
                    });
        } catch (InternetUnavailableException e) {
            getMainFragment().setRefreshMode(false);
            e.printStackTrace();
        }
    }

    /**
     * The email is always taken from the status. The master and slave flags are written only when
     * they differ. Becoming a slave sets the master LS, and leaving slave state clears login by
     * delegation.
     */
    private void refreshLsDelegationStatus(DelegationStatusModel delegationStatusModel) {
            getLoginServerData().setEmail(delegationStatusModel.getRegisteredEmail());
            if(getLoginServerData().isMaster() != delegationStatusModel.isMaster()) {
                getLoginServerData().setMaster(delegationStatusModel.isMaster());
            }
            if (getLoginServerData().isSlave() != delegationStatusModel.isSlave()) {
                getLoginServerData().setSlave(delegationStatusModel.isSlave());
                if (getLoginServerData().isSlave()){
                    getLoginServerData().setMasterLs(delegationStatusModel.getMasterLs());
                }
                else {
                    getActivity().getTnsApi().setLoginByDelegation(false);
                }
            }
    }

    public List<DelegateInfoMessage> getMessagesList() {
        return messagesList;
    }

    /**
     * Sends the master LS when logged in by delegation as a non-master, otherwise the own LS. The
     * current message list is written to cache as it is before the delete request; the id is not
     * removed from the list here.
     */
    public void deleteInfoMessage (long id){
        try {
            String ls = getActivity().getTnsApi().isLoginByDelegation() && !getLoginServerData().isMaster()
                    ? getLoginServerData().getMasterLs() : getLoginServerData().getLs();
            saveInfoMessagesToCache(getMessagesList());
            getActivity().getTnsApi().delMessDelegate(ls, id);
        } catch (NotAuthException e) {
            e.printStackTrace();
        } catch (InternetUnavailableException e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The list includes the first card, so with the limit of 10, eleven cards give true and ten
     * give false.
     */
    public boolean maxSpoilersReached() {
        return getCardsList().size() > MAX_SLAVE_LS_COUNT;
    }

    /**
     * Fetches the e-receipt status, then opens the receipt connection screen in its callback
     * through a new DigitalReceiptPresenter, with the back menu on and cache loading off. Request
     * errors are only printed.
     */
    public static void startKvitEmailChange(MainActivity activity) {
        try {
            activity.getTnsApi().getDigitalReceiptStatus((isSuccess, answer) -> {
                DigitalReceiptPresenter presenter = new DigitalReceiptPresenter(activity);
                presenter.setfBackMenu(true);
                presenter.setfLoadCache(false);
                presenter.setEmailModel(answer);
                presenter.openDigitalReceiptConnectionFragment(false);
            });
        } catch (NotAuthException e) {
            e.printStackTrace();
        } catch (RegionNotFoundException e) {
            e.printStackTrace();
        } catch (InternetUnavailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Other type values do nothing, and any exception is printed. For code 0 the email warning is
     * cleared and the screen refreshed only when connecting succeeds.
     */
    public void warningKvitPanelOnClick(DelegateLsCard dlCard, int type) {
        try {
            switch (type) {
                case 4: { // открыть настройки email
                    new OptionsPresenter(getActivity()).openEmailOptionFromDelegation();
                    break;
                }
                case 1: { // указать другой email
                    // Master cards use the activity presenter's change flow; every other card
                    // opens the per-LS connection fragment.
                    if(dlCard.isIs_master()) {
                        getActivity().getPresenter().startKvitEmailChange();
                    }
                    else {
                        startKvitEmailChangeForLS(dlCard);
                    }
                    break;
                }
                case 0: { // подключить электронную квитанцию
                    getActivity().getPresenter().connectKvit(dlCard, dlCard.getEmail(),(isSuccess, kvitErrorMessage) -> {
                        if (isSuccess) {
                            getMainFragment().cleanEmailWarning();
                            getMainFragment().refreshFragment();
                        }
                    });
                    break;
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Opens the per-LS receipt fragment, built with the card's slave LS and email, then sets its
     * callback. The entered text is sent as the email, and whatever the result, the "MAIN-PAGE"
     * cache is cleared, the fragment popped and the list refreshed.
     */
    public void startKvitEmailChangeForLS(DelegateLsCard delegateLsCard) {
        DelegationConnectLsEKvitFragment fragment = (DelegationConnectLsEKvitFragment) getActivity().openFragment(
                DelegationConnectLsEKvitFragment.class,
                this,
                true,
                false,
                true,
                v -> DelegationConnectLsEKvitFragment.newInstance(delegateLsCard.getSlave_ls(), delegateLsCard.getEmail()));

        fragment.setConnectKvitCallback(view -> getActivity().getPresenter().connectKvit(delegateLsCard, view.getText().toString(),(isSuccess, response) -> {
            try {
                deleteCacheId("MAIN-PAGE");
            } catch (NotAuthException e) {
                e.printStackTrace();
            }
            getActivity().getSupportFragmentManager().popBackStack();
            getMainFragment().refreshFragment();
        }));
    }

    /**
     * Chooses the warning panel for a card. No card: hidden. Empty email on a master card or a
     * non-slave-LS card: ask to connect an email. Otherwise, receipt off and not ignored: offer
     * connection and another email. Otherwise, if some LS lacks a receipt and that is not ignored,
     * show a notice without a button; else hide it.
     */
    public static WarningPanelModeParams getWarningPanelMode (final Context applicationContext,
                                                              final DelegateLsCard delegateLsCard,
                                                              final List<DelegateLsCard> delegateLsCards,
                                                              final boolean hasLsWithoutKvit,
                                                              final DelegationPresenter.WarningModes mode,
                                                              LoginServerData ls) {
        WarningPanelModeParams result = new WarningPanelModeParams();
        if (delegateLsCard==null) {
            result.showWarning = false;
        }
        else if ((delegateLsCard.getEmail() == null || delegateLsCard.getEmail().isEmpty()) && (delegateLsCard.isIs_master() || !delegateLsCard.isIs_master() && !delegateLsCard.isSlaveLs())) {
            // A list of more than one card gets the header variant for accounts with slaves.
            if (delegateLsCards.size() > 1) {
                result.header = applicationContext.getString(R.string.connect_emails_layout_connect_emails_header_has_slaves);
            } else {
                result.header = applicationContext.getString(R.string.connect_emails_layout_connect_emails_header);
            }
            result.text = "";
            result.showConnectionButton = true;
            result.connectButtonText = applicationContext.getString(R.string.Main_info_page_email_empty_button);
        }
        else if (!delegateLsCard.isKvitEnabled() && !ls.isIgnoreEkvit()){
            // The email can be empty here only for non-master slave-LS cards, since every other
            // empty-email card took the branch above.
            if (delegateLsCard.getEmail() == null || delegateLsCard.getEmail().isEmpty()){
                result.text = applicationContext.getString(R.string.EmailWarningLayout_EmailIsEmptyText);
            } else {
                result.text = applicationContext.getString(R.string.connect_emails_layout_connect_elkvit_email_text, delegateLsCard.getEmail());
            }
            // Slave-LS cards get a header naming their master LS.
            if (delegateLsCard.isSlaveLs()) {
                result.header = applicationContext.getString(R.string.DelegatedCountSpoiler_no_kvit_header,delegateLsCard.getMaster_ls());
            } else {
                result.header = applicationContext.getString(R.string.connect_emails_layout_connect_elkvit_email_header);
            }
            result.showSpecifyAnotherEmail = true;
            result.showConnectionButton = true;
            result.connectButtonText = applicationContext.getString(R.string.Digital_receipt_info_page_button);
        }
        else {
            if (hasLsWithoutKvit && !ls.isIgnoreEkvit()) {
                result.header = applicationContext.getString(R.string.connect_emails_layout_has_ls_without_kvit_header);
                result.text = applicationContext.getString(R.string.connect_emails_layout_has_ls_without_kvit_text);
                result.showConnectionButton = false;
                // The "more" link is shown only in wmMainMenu mode.
                result.showLinkMore = mode == WarningModes.wmMainMenu ? true : false;
                result.connectButtonText = applicationContext.getString(R.string.Digital_receipt_info_page_button);
            }
            else {
                result.showWarning = false;
            }
        }
        return result;
    }
}
