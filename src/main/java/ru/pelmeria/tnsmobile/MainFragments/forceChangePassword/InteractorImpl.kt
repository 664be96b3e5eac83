/*
 * Carries out the server password change for the forced-change screen and stores the result.
 * sendChangePassword turns the one-shot TnsAPI callback into a Flow that emits the server answer
 * and then completes. updateAccountPassword applies the accepted password to the API state and the
 * stored login data, and also to the saved login record when one exists for tnsApi.ls.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.pelmeria.tnsapi.Model.SimpleServerData
import ru.pelmeria.tnsapi.TnsAPI
import ru.pelmeria.tnsapi.TnsNetCallback
import ru.pelmeria.tnsapi.repositories.LoginsRepository

class InteractorImpl(private val tnsApi: TnsAPI) : Interactor {
    // пароли совпадают — проверяет экран (CardCheckNewPassword), на сервер уходит новый
    override fun sendChangePassword(password1: String, password2: String): Flow<SimpleServerData> = callbackFlow {
        // The callback's success flag is ignored and the answer is emitted either way, so the
        // collector must inspect SimpleServerData itself.
        tnsApi.sendChangePassword(tnsApi.ls, tnsApi.password, password1, "", TnsNetCallback { _, answer ->
            trySend(answer)
            // Closing after the single answer ends the flow, so a collector gets exactly one
            // value.
            close()
        })
        // Keeps the callbackFlow open until the callback closes it or the collector cancels;
        // callbackFlow throws if the block returns without awaitClose.
        awaitClose()
    }

    // новый пароль сохраняется во входе и в сохранённом ЛС
    override fun updateAccountPassword(password: String) {
        tnsApi.setPassword(password)
        // Re-serialises the current loginServerData with Gson into the global parameter
        // LOGIN_SERVER_DATA_PARAM.
        tnsApi.dbHelper.setGlobalParam(TnsAPI.LOGIN_SERVER_DATA_PARAM, Gson().toJson(tnsApi.loginServerData))
        // The saved login is rewritten only when dbHelper already has an id for this ls, so a
        // login that was never saved stays unsaved.
        if (tnsApi.dbHelper.getLsId(tnsApi.ls) != null)
            LoginsRepository(tnsApi.dbHelper).saveLoginData(tnsApi.ls, password, tnsApi.loginServerData.address)
    }
}
