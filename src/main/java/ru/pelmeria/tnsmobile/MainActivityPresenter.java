/*
 * Keeps the account cards shown in the side menu in a JSON cache and handles menu-level actions on
 * them. saveLsCardsToCache serializes the list with Gson under one cache key, then hands the same
 * list to the activity for display and follow-up loading. getLsCardsFromCache reads the list back.
 * The confirmation dialog forwards a positive answer to the delegation screen's presenter only
 * while that screen is current. connectKvit and startKvitEmailChange pass work on to the API
 * client and DelegationPresenter.
 */
package ru.pelmeria.tnsmobile;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ru.pelmeria.tnsapi.Exceptions.InternetUnavailableException;
import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsapi.Model.SimpleServerData;
import ru.pelmeria.tnsapi.TnsNetCallback;
import ru.pelmeria.tnsmobile.MainFragments.delegation.DelegationFragment;
import ru.pelmeria.tnsmobile.MainFragments.delegation.DelegationPresenter;
import ru.pelmeria.tnsmobile.addons.TnsDialog;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Презентер MainActivity: карточки лицевых счетов в боковом меню
 */
public class MainActivityPresenter extends Presenter<TnsFragment> {
    /**
     * One key holds the whole card list, so each save replaces the previous list rather than
     * merging with it.
     */
    private static final String LS_CARDS_CACHE = "LS-CARDS";

    public MainActivityPresenter(MainActivity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState);
    }

    public void saveLsCardsToCache(List<DelegateLsCard> cards) {
        // A null list is neither cached nor shown, while an empty list is still cached and passed
        // to the activity.
        if (cards == null) return;
        try {
            setCache(LS_CARDS_CACHE, new Gson().toJson(cards));
        } catch (NotAuthException e) {
            e.printStackTrace();
        }
        // The activity is updated even when caching failed with NotAuthException, because that
        // exception is only logged.
        getActivity().showLsCards(cards);
        getActivity().loadAfterLoginData(cards);
    }

    public List<DelegateLsCard> getLsCardsFromCache() {
        try {
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // DelegateLsCard objects. A missing key or an auth failure yields a new empty list,
            // never null.
            if (hasCacheId(LS_CARDS_CACHE))
                return new Gson().fromJson(getCache(LS_CARDS_CACHE), new TypeToken<List<DelegateLsCard>>() {}.getType());
        } catch (NotAuthException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Вопрос с подтверждением (прекратить делегирование): при согласии ЛС param отключается от управляющего
     */
    public void showQuestionDialog(String header, String text, String positiveText, String negativeText, Object param) {
        new TnsDialog(getActivity(), header, text)
                .setDialogType(TnsDialog.DialogTypes.dtInfoWithNegativeButton)
                .removeTextImportant()
                .setPositiveButtonText(positiveText)
                .setNegativeButtonText(negativeText)
                .setNegativeButtonColorRes(R.color.colorTextBlackMedium)
                .setPositiveOnClickListener((dialog, which) -> {
                    // Both checks are needed: the current fragment may have changed while the
                    // dialog was open, and param is an untyped Object.
                    if (getCurrentFragment() instanceof DelegationFragment && param instanceof DelegateLsCard)
                        ((DelegationFragment) getCurrentFragment()).getPresenter().removeLSUnderDelegation((DelegateLsCard) param);
                })
                .show();
    }

    /**
     * Подключение электронной квитанции ЛС карточки на email
     */
    public void connectKvit(DelegateLsCard card, String email, TnsNetCallback<SimpleServerData> callback) {
        try {
            // Auth and connectivity exceptions are only logged, so the caller learns nothing of
            // them through this method.
            getActivity().getTnsApi().connectReceipt(card.getSlave_ls(), email, false, callback);
        } catch (NotAuthException | InternetUnavailableException e) {
            e.printStackTrace();
        }
    }

    // смена email электронной квитанции текущего ЛС
    public void startKvitEmailChange() {
        DelegationPresenter.startKvitEmailChange(getActivity());
    }
}
