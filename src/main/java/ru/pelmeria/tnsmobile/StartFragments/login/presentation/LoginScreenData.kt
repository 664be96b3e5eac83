/*
 * Holds the login screen's form state as one immutable, parcelable value: the ls, the password,
 * the address, the saved accounts and the magick-link mode with its server data. Every field has a
 * default, so LoginScreenData() is an empty form.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsapi.repositories.DBLogins

@Parcelize
data class LoginScreenData(
    val ls: String = "",
    val password: String = "",
    val address: String = "",
    val accountList: List<DBLogins> = emptyList(),
    val loginByMagickLink: Boolean = false,
    val magickLinkServerData: LoginServerData? = null
) : Parcelable
