package ru.pelmeria.tnsmobile.addons;

/**
 * Действие с одним параметром (обратный вызов)
 */
public interface Procedure<T> {
    void execute(T p);
}
