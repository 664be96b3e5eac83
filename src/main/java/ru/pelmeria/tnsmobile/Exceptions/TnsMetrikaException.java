package ru.pelmeria.tnsmobile.Exceptions;

/**
 * Ошибка для отправки в метрику (экраны приложения; та же, что у TnsAPI)
 */
public class TnsMetrikaException extends ru.pelmeria.tnsapi.Exceptions.TnsMetrikaException {
    public TnsMetrikaException(String message, Throwable cause) {
        super(message, cause);
    }
}
