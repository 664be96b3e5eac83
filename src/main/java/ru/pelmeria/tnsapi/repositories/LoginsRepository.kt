/*
 * A thin layer over DBHelper for saved personal-account logins, where each method forwards to one
 * DBHelper call. The last successful login is kept as a global parameter, and getLastLogin turns a
 * missing value into an empty string.
 */
package ru.pelmeria.tnsapi.repositories

import ru.pelmeria.tnsapi.DBHelper

/**
 * Сохранённые входы в ЛС
 */
class LoginsRepository(private val dbHelper: DBHelper) {

    fun saveLoginData(ls: String, password: String, address: String) {
        dbHelper.updateLsLoginDateTime(ls, password, address)
    }

    fun getLastLogin(): String = dbHelper.getGlobalParam(DBHelper.PARAM_LAST_SUCCESS_LS_LOGIN) ?: ""

    fun getLoginsList(): MutableList<DBLogins> = dbHelper.loginsList

    fun saveLastSuccessLogin(ls: String) {
        dbHelper.setGlobalParam(DBHelper.PARAM_LAST_SUCCESS_LS_LOGIN, ls)
    }

    fun getLoginsCount(): Int = dbHelper.loginsListCount

    fun deleteByLs(ls: String) {
        dbHelper.deleteLogin(ls)
    }
}
