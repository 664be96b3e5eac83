/*
 * Converts a LoginServerData reply into MagickLinkErrorData by copying its fields and turning the
 * numeric error code into a flag and an icon.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.data.mappers

import ru.pelmeria.tnsapi.Rest.LoginServerData
import ru.pelmeria.tnsmobile.StartFragments.login.data.MagickLinkErrorData
import ru.pelmeria.tnsmobile.addons.core.Mapper

class LoginServerDataToMagickLintErrorDataMapper : Mapper<LoginServerData, MagickLinkErrorData> {
    override fun map(from: LoginServerData): MagickLinkErrorData {
        return MagickLinkErrorData(
            from.result,
            from.ls,
            from.errorHeader,
            from.errorMessage,
            from.error == 1,
            from.email,
            when (from.error) {
                // Codes 1 and 2 give the warning icon and any other code gives the stop icon. For
                // example, code 2 yields a warning icon with a false flag, because the flag above
                // is set only for code 1.
                1 -> MagickLinkErrorData.ERROR_ICON_WARNING
                2 -> MagickLinkErrorData.ERROR_ICON_WARNING
                3 -> MagickLinkErrorData.ERROR_ICON_STOP
                else -> MagickLinkErrorData.ERROR_ICON_STOP
            }

        )
    }
}
