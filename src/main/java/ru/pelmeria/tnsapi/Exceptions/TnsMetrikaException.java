package ru.pelmeria.tnsapi.Exceptions;

/**
 * Ошибка для отправки в метрику
 */
public class TnsMetrikaException extends Exception
{
    public TnsMetrikaException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
