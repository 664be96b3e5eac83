package ru.pelmeria.tnsmobile.Exceptions;

/**
 * Ошибка экрана для отправки в метрику
 */
public class TnsMetrikaException extends ru.pelmeria.tnsapi.Exceptions.TnsMetrikaException {
    public TnsMetrikaException(String message, Throwable cause) {
        super(message, cause);
    }
}
