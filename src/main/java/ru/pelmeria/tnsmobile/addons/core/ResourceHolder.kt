/*
 * Looks up strings by resource id, optionally formatted with arguments.
 */
package ru.pelmeria.tnsmobile.addons.core

interface ResourceHolder{
    fun getString(stringRes:Int): String
    fun getString(stringRes:Int, vararg arg: Any): String
}
