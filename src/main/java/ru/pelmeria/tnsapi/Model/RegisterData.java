package ru.pelmeria.tnsapi.Model;

/**
 * Ответ на регистрацию ЛС
 */
public class RegisterData extends SimpleServerData
{
    public RegisterData()
    {
        super();
    }
}
