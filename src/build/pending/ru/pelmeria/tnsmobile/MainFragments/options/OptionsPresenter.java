package ru.pelmeria.tnsmobile.MainFragments.options;

import ru.pelmeria.tnsmobile.MainActivity;
import ru.pelmeria.tnsmobile.Presenter;
import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Временная замена (src/build/pending) в форме вызовов делегирования: собирается, пока файл первого коммита
 * (настройки, J21) не в сборке; экран настройки email в этой сборке не открывается
 */
public class OptionsPresenter extends Presenter<TnsFragment> {

    public OptionsPresenter(MainActivity activity) {
        super(activity, null, null);
    }

    public void openEmailOptionFromDelegation() {
    }
}
