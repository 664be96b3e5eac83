package ru.pelmeria.tnsmobile;

/**
 * Экран, работающий с презентером
 */
public interface IView<P> {
    void setPresenter(P presenter);

    P getPresenter();
}
