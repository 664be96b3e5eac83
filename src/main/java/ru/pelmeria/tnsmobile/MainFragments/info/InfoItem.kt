/*
 * Immutable value holding a single integer row type, compared by value.
 */
package ru.pelmeria.tnsmobile.MainFragments.info

data class InfoItem(val type: Int)
