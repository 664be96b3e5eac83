package ru.pelmeria.tnsmobile.MainFragments.readings;

import androidx.appcompat.app.AlertDialog;

import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * База экранов показаний: общий презентер и открытый на экране диалог
 */
public abstract class ReadingsBaseFragment extends TnsFragment<ReadingsPresenter> {
    protected AlertDialog alertDialog;
}
