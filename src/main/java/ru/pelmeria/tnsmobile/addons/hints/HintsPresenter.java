/*
 * Loads another article's hints through the activity and puts them into the open hint fragment.
 */
package ru.pelmeria.tnsmobile.addons.hints;

import android.os.Bundle;

import ru.pelmeria.tnsmobile.BasePresenter;
import ru.pelmeria.tnsmobile.TnsActivity;

/**
 * Загрузка подсказок по статье
 */
public class HintsPresenter extends BasePresenter<HintFragment, TnsActivity> {
    /**
     * Kept here so the loading callback can reach the fragment.
     */
    private final HintFragment hintFragment;

    public HintsPresenter(TnsActivity activity, Bundle savedState, HintFragment hintFragment) {
        super(activity, savedState, hintFragment);
        this.hintFragment = hintFragment;
    }

    /**
     * Показать в открытой подсказке другую статью
     */
    public void setFragmentArticle(String article) {
        getActivity().getHints(article, (success, data) -> {
            // Results that fail or arrive after the fragment is detached are dropped.
            if (success && hintFragment.isAdded())
                hintFragment.setData(article, data);
        });
    }
}
