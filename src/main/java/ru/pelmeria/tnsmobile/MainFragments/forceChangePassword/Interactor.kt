/*
 * Declares sending two password strings as a change request, answered as a flow of server data,
 * and updating the account password.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import kotlinx.coroutines.flow.Flow

import ru.pelmeria.tnsapi.Model.SimpleServerData

interface Interactor {

    fun sendChangePassword(password1:String,password2:String):Flow<SimpleServerData>
    fun updateAccountPassword(password: String)
}
