/*
 * A callback that receives a network call's success flag and its server answer.
 */
package ru.pelmeria.tnsapi;

import ru.pelmeria.tnsapi.Model.SimpleServerData;

/**
 * Результат сетевого запроса TnsAPI
 */
public interface TnsNetCallback<T extends SimpleServerData>
{
    void afterReceive(boolean isSuccess, T answer);
}
