/*
 * Checked exception with a fixed message asking the user to sign in.
 */
package ru.pelmeria.tnsapi.Exceptions;

public class NotAuthException extends Exception
{
    public NotAuthException()
    {
        super("Необходимо войти в личный кабинет");
    }
}
