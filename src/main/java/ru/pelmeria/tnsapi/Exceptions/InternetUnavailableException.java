/*
 * Checked exception with a fixed message reporting no internet connection.
 */
package ru.pelmeria.tnsapi.Exceptions;

public class InternetUnavailableException extends Exception
{
    public InternetUnavailableException()
    {
        super("Нет подключения к интернету");
    }
}
