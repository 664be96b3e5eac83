/*
 * Lists the parcelable states of the login screen: working, loading, a wrong-account error for the
 * ls, and a general error that carries its message text.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ScreenState : Parcelable {

    @Parcelize
    object Working : ScreenState()


    @Parcelize
    object Loading : ScreenState()


    @Parcelize
    object LsWrongAccountError : ScreenState()


    @Parcelize
    class Error(val message: String) : ScreenState()

}
