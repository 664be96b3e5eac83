package ru.pelmeria.tnsmobile.Exceptions;

/**
 * Ошибка для отчёта в AppMetrica: текст с ЛС и исходное исключение
 */
public class TnsMetrikaException extends Exception {
    public TnsMetrikaException(String message, Throwable cause) {
        super(message, cause);
    }
}
