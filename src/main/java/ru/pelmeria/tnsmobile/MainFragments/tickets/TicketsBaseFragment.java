package ru.pelmeria.tnsmobile.MainFragments.tickets;

/**
 * Основа экранов обращений (здесь только то, что нужно обращению без входа)
 */
public abstract class TicketsBaseFragment {
    // наибольшее число файлов в обращении
    public static final int MAX_ATTACHED_FILES_QUANTITY = 5;
}
