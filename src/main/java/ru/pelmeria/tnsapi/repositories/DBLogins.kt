package ru.pelmeria.tnsapi.repositories

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Сохранённый вход в ЛС (таблица logins)
 */
@Parcelize
data class DBLogins(
    val id: Int,
    val ls: String,
    val password: String,
    val address: String,
    val firstLoginDt: String,
    val lastLoginDt: String
) : Parcelable
