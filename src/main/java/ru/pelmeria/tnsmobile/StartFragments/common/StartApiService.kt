/*
 * Declares the calls the start screens make to the server: logging in with ls and password,
 * fetching LsData for an ls, sending and resending a login link, and sending an agreement to an
 * email.
 */
package ru.pelmeria.tnsmobile.StartFragments.common

import kotlinx.coroutines.flow.Flow
import ru.pelmeria.tnsapi.Model.SimpleServerData
import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsmobile.StartFragments.login.data.LsData
import ru.pelmeria.tnsmobile.StartFragments.login.data.MagickLinkErrorData

interface StartApiService {
    fun login(ls: String, password: String): Flow<LoginServerData>

    fun getLsAddress(ls: String): Flow<LsData>

    fun sendMagickLoginLink(ls: String): Flow<MagickLinkErrorData?>

    fun repeatSendMagickLoginLink(id: String): Flow<MagickLinkErrorData?>

    fun sendAgreement(
        ls: String,
        email: String,
    ): Flow<SimpleServerData>
}
