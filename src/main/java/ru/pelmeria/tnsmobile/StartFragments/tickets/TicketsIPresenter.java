package ru.pelmeria.tnsmobile.StartFragments.tickets;

/**
 * Презентер обращений без входа в ЛС
 */
public interface TicketsIPresenter {
}
