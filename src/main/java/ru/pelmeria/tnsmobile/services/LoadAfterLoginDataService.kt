/*
 * Runs network requests after login and reports the outcome as a broadcast. onHandleIntent copies
 * a mode, a parcelled API object and account numbers from the intent extras into fields, then
 * builds the requests. In menu mode it fetches a locked-status item for each account in the list
 * and one email-and-kvit status for forLs, joins both into one AnswerForMainMenu, and hands it to
 * mainMenuAnswerObserver. That observer sends one broadcast with ACTION_RESPONSE_TAG, whose RESULT
 * extra says whether the payload extras are present.
 */
package ru.pelmeria.tnsmobile.services

import android.annotation.SuppressLint
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import ru.pelmeria.tnsapi.Model.DelegateLsCard
import ru.pelmeria.tnsapi.Model.EmailAndKvitStatusModel
import ru.pelmeria.tnsapi.Model.MainMenuItemExtendedData
import ru.pelmeria.tnsapi.TnsAPI

class LoadAfterLoginDataService : TnsIntentService("LoadAfterLoginDataService") {

    /**
     * Pairs the collected per-account items with the single status so zip can pass both on as one
     * value.
     */
    data class AnswerForMainMenu(val lockedLsList: List<MainMenuItemExtendedData>, val emailAndKvitStatusModel: EmailAndKvitStatusModel)

    /**
     * Bundle.getInt returns 0 for a missing MODE key, which equals MENU_MODE, so such an intent
     * takes the menu path.
     */
    var mode: Int = 0
    var menuLsList: Array<String>? = null
    private var masterLs: String? = null
    private var forLs: String? = null
    private var tnsApi: TnsAPI? = null
    var all: Observable<DelegateLsCard>? = null


    @SuppressLint("CheckResult")
    override fun onHandleIntent(p0: Intent?) {

        p0?.let { intent ->
            intent.extras?.let {
                mode = it.getInt(MODE_TAG)
                tnsApi = it.getParcelable("tns_api_object")
                // The unparcelled API object is given the application context before any request
                // below is built.
                tnsApi?.context = applicationContext
                menuLsList = it.getStringArray(SLAVE_LS_LIST_TAG)
                forLs = it.getString(FOR_LS_TAG)
                masterLs = it.getString(MASTER_LS_TAG)
            }
        }

        // Built in every mode but subscribed only in the menu branch; for forLs "123" the body is
        // {"ls":"123"}.
        var emailAndKvitStatus: Observable<EmailAndKvitStatusModel>? =
            tnsApi?.netApi?.getEmailAndKvitStatus(
                forLs,
                RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    "{\"ls\":\"$forLs\"}"
                )
            )

        // Only MENU_MODE has a branch; DELEGATION_MODE or any other value subscribes to nothing
        // and sends no broadcast.
        when (mode) {
            MENU_MODE -> {
                // flatMap keeps at most 10 getMenuItemLocked requests in flight and merges results
                // in arrival order, not list order; toList emits one list after all complete, or
                // an empty list for an empty array.
                var lockedStatuses =
                    Observable.fromIterable(menuLsList?.toList())
                        .flatMap({ ls ->
                            tnsApi?.netApi?.getMenuItemLocked(
                                "getMenuItemLocked",
                                RequestBody.create(
                                    MediaType.parse("multipart/form-data"),
                                    "{\"ls\":\"$ls\"}"
                                )
                            )
                        }, 10)
                        .toList()
                        .toObservable()
                // zip pairs the single list with the single status into one AnswerForMainMenu; an
                // error from either side reaches onError instead. Observer callbacks then run on
                // an io thread.
                Observable.zip(
                    lockedStatuses, emailAndKvitStatus,
                    BiFunction<List<MainMenuItemExtendedData>, EmailAndKvitStatusModel, AnswerForMainMenu> { lockedList, emailAndKvitStatusModel ->
                        return@BiFunction AnswerForMainMenu(
                            lockedList,
                            emailAndKvitStatusModel
                        )
                    }
                )
                .observeOn(Schedulers.io())
                .subscribe(mainMenuAnswerObserver)

            }
        }
    }


    /**
     * Keeps the value from onNext so onComplete can broadcast it; answer stays null if the stream
     * completes without emitting.
     */
    private val mainMenuAnswerObserver = object: Observer<AnswerForMainMenu>{
        var answer: AnswerForMainMenu? = null

        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: AnswerForMainMenu) {
            answer = t
        }

        // Any failure, including a failed request, becomes a broadcast with RESULT false and no
        // payload.
        override fun onError(e: Throwable) {
            sendError()
        }

        private fun sendError(){
            val broadcastIntent = Intent()
            broadcastIntent.action = ACTION_RESPONSE_TAG
            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT)
            broadcastIntent.putExtra(RESPONSE_RESULT, false)
            sendBroadcast(broadcastIntent)
        }

        override fun onComplete() {
            // Completing without a value is reported the same way as onError.
            if(answer == null ) {
                sendError()
                return
            }

            val broadcastIntent = Intent()
            broadcastIntent.action = ACTION_RESPONSE_TAG
            broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT)
            broadcastIntent.putExtra(RESPONSE_RESULT, true)
            val lockedLsList = mutableListOf<ru.pelmeria.tnsapi.Model.MainMenuItemExtendedData>()
            answer?.lockedLsList?.forEach { if (it != null) lockedLsList.add(it) }
            // The array goes under RESPONSE_MENU_ITEMS_STATUS and the status model under
            // RESPONSE_KVIT_AND_EMAIL_STATUS, alongside RESULT true.
            val list = answer?.lockedLsList?.toTypedArray()
            broadcastIntent.putExtra(RESPONSE_MENU_ITEMS_STATUS, list)
            broadcastIntent.putExtra(RESPONSE_KVIT_AND_EMAIL_STATUS,answer?.emailAndKvitStatusModel)
            sendBroadcast(broadcastIntent)
        }

    }

    companion object {
        /**
         * Keys of the intent extras that onHandleIntent reads.
         */
        const val MODE_TAG = "MODE"
        const val SLAVE_LS_LIST_TAG = "SLAVE_LS_LIST"
        const val FOR_LS_TAG = "FOR_LS"
        const val MASTER_LS_TAG = "MASTER_LS"
        const val MENU_MODE = 0
        const val DELEGATION_MODE = 1
        /**
         * Action and extra keys of the reply broadcast.
         */
        const val ACTION_RESPONSE_TAG = "LoadAfterLoginDataService_RESPONSE"
        const val RESPONSE_RESULT = "RESULT"
        const val RESPONSE_MENU_ITEMS_STATUS = "RESPONSE_MENU_ITEMS_STATUS"
        const val RESPONSE_CARDS_LIST = "RESPONSE_CARDS_LIST"
        const val RESPONSE_KVIT_AND_EMAIL_STATUS = "RESPONSE_KVIT_AND_EMAIL_STATUS"
    }

}
