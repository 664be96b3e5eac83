package ru.pelmeria.tnsmobile.MainFragments.tickets;

import ru.pelmeria.tnsmobile.addons.TnsFragment;

/**
 * Экраны обращений: список и переписка
 */
public abstract class TicketsBaseFragment extends TnsFragment<TicketsPresenter> {
    // сколько файлов можно прикрепить к сообщению
    public static final int MAX_ATTACHED_FILES_QUANTITY = 5;
}
