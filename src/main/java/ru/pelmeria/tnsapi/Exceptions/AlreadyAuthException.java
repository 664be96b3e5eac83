/*
 * Checked exception with a fixed message saying authorization is already done.
 */
package ru.pelmeria.tnsapi.Exceptions;

public class AlreadyAuthException extends Exception
{
    public AlreadyAuthException()
    {
        super("Авторизация уже выполнена");
    }
}
