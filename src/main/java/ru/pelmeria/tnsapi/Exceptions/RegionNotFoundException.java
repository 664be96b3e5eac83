/*
 * Checked exception whose message ends with the given ls value, so "123" yields "...ЛС 123".
 */
package ru.pelmeria.tnsapi.Exceptions;

public class RegionNotFoundException extends Exception
{
    public RegionNotFoundException(String ls)
    {
        super("Регион не найден. Проверьте номер ЛС " + ls);
    }
}
