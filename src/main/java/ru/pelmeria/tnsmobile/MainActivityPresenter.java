package ru.pelmeria.tnsmobile;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ru.pelmeria.tnsapi.Exceptions.NotAuthException;
import ru.pelmeria.tnsapi.Model.DelegateLsCard;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Презентер MainActivity: карточки лицевых счетов в боковом меню
 */
public class MainActivityPresenter extends Presenter<TnsFragment> {
    private static final String LS_CARDS_CACHE = "LS-CARDS";

    public MainActivityPresenter(MainActivity activity, Bundle savedInstanceState) {
        super(activity, savedInstanceState);
    }

    public void saveLsCardsToCache(List<DelegateLsCard> cards) {
        if (cards == null) return;
        try {
            setCache(LS_CARDS_CACHE, new Gson().toJson(cards));
        } catch (NotAuthException e) {
            e.printStackTrace();
        }
        getActivity().showLsCards(cards);
        getActivity().loadAfterLoginData(cards);
    }

    public List<DelegateLsCard> getLsCardsFromCache() {
        try {
            if (hasCacheId(LS_CARDS_CACHE))
                return new Gson().fromJson(getCache(LS_CARDS_CACHE), new TypeToken<List<DelegateLsCard>>() {}.getType());
        } catch (NotAuthException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
