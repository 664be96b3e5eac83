/*
 * Server reply describing the ls delegation switch, adding master ls, permission and slave flags
 * to the common fields.
 */
package ru.pelmeria.tnsapi.Model

import com.google.gson.annotations.SerializedName

/**
 * Разрешение на делегирование ЛС (переключатель в настройках)
 */
class CanDelegateManageSwitcherData : SimpleServerData()
{
    @SerializedName("master_ls")
    var masterLs: String? = null

    @SerializedName("can_delegate")
    var isCanDelegate: Boolean = false

    @SerializedName("is_slave")
    var isSlave: Boolean = false

    /**
     * Appends the three fields to the common toString output.
     */
    override fun toString(): String
    {
        return super.toString() + "; masterLs = \"$masterLs\"; isCanDelegate = $isCanDelegate; isSlave = $isSlave;"
    }
}
