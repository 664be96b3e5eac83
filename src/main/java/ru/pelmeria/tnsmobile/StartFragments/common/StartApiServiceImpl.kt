/*
 * Implements StartApiService by turning TnsAPI callbacks into Flows that emit one server answer
 * and then complete. login goes through TnsAPI's own method. The other calls take an RxJava
 * Observable from netApi, observe it on the main thread and feed it to TnsAPI's ApiObserver, whose
 * callback finishes the flow. Results are mapped to LsData or magic-link error data where the
 * interface requires it.
 */
package ru.pelmeria.tnsmobile.StartFragments.common

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import ru.pelmeria.tnsapi.Model.AuthLsDataApi
import ru.pelmeria.tnsapi.Model.SimpleServerData
import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsapi.TnsAPI
import ru.pelmeria.tnsapi.TnsNetCallback
import ru.pelmeria.tnsmobile.R
import ru.pelmeria.tnsmobile.StartFragments.login.data.LsData
import ru.pelmeria.tnsmobile.StartFragments.login.data.MagickLinkErrorData
import ru.pelmeria.tnsmobile.StartFragments.login.data.mappers.LoginServerDataToMagickLintErrorDataMapper

// Запросы сценария входа: через TnsAPI и напрямую к его Api
class StartApiServiceImpl(private val context: Context) : StartApiService {
    // до входа в ЛС: своё подключение, не авторизованное
    private val tnsApi by lazy { TnsAPI(context, context.getString(R.string.base_url)) }
    private val mapper = LoginServerDataToMagickLintErrorDataMapper()

    override fun login(ls: String, password: String): Flow<LoginServerData> =
        request { tnsApi.login(ls, password, it) }

    override fun getLsAddress(ls: String): Flow<LsData> =
        call(AuthLsDataApi::class.java) { tnsApi.netApi.getLsAddress(tnsApi.getRegion(ls), ls) }
            .map { LsData(it.result, ls, it.address, it.errorHeader, it.errorMessage, it.error != ERROR_LS_NOT_REGISTERED) }

    override fun sendMagickLoginLink(ls: String): Flow<MagickLinkErrorData?> =
        call(LoginServerData::class.java) { tnsApi.netApi.sendMagicLink(tnsApi.getRegion(ls), ls) }.map { mapper.map(it) }

    override fun repeatSendMagickLoginLink(id: String): Flow<MagickLinkErrorData?> =
        call(LoginServerData::class.java) { tnsApi.netApi.repeatMagicLink(id) }.map { mapper.map(it) }

    override fun sendAgreement(ls: String, email: String): Flow<SimpleServerData> =
        call(SimpleServerData::class.java) { tnsApi.netApi.sendLoginAgreements(tnsApi.getRegion(ls), ls, email) }

    private fun <T : SimpleServerData> call(clazz: Class<T>, observable: () -> Observable<T>): Flow<T> =
        request { callback ->
            observable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(tnsApi.ApiObserver(callback, clazz, clazz.simpleName))
        }

    // ответ TnsNetCallback как поток из одного значения
    private fun <T : SimpleServerData> request(send: (TnsNetCallback<T>) -> Unit): Flow<T> = callbackFlow {
        // The success flag is ignored, so failed answers are emitted too and callers read the
        // error fields from them.
        send(TnsNetCallback { _, answer ->
            trySend(answer)
            close()
        })
        // Suspends until the callback closes the channel or the collector cancels.
        awaitClose()
    }

    companion object {
        // ЛС есть, но не зарегистрирован в личном кабинете
        const val ERROR_LS_NOT_REGISTERED = 2
    }
}
