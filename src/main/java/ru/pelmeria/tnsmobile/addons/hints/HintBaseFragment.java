package ru.pelmeria.tnsmobile.addons.hints;

import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Основа экрана подсказки
 */
public abstract class HintBaseFragment extends TnsFragment<HintsPresenter> {
}
