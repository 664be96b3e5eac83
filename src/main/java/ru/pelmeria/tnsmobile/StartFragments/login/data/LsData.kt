/*
 * Carries the outcome of an ls address lookup, with error texts and a registration flag.
 */
package ru.pelmeria.tnsmobile.StartFragments.login.data

data class LsData(
    val result: Boolean,
    val ls: String,
    val address: String,
    val errorHeader: String = "",
    val errorMessage: String,
    val isRegistered: Boolean,
)
