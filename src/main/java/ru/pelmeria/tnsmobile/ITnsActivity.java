package ru.pelmeria.tnsmobile;

public interface ITnsActivity {
    /**
     * Предложить открыть почтовое приложение, чтобы прочитать письмо на email
     */
    void showEmailIntent(String email);
}
