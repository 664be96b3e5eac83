/*
 * Implements ResourceHolder by delegating to a Context. In the formatted overload, the varargs are
 * spread as format arguments.
 */
package ru.pelmeria.tnsmobile.addons

import android.content.Context

import ru.pelmeria.tnsmobile.addons.core.ResourceHolder

class ResourceHolderImpl(private val context: Context) :
    ResourceHolder {
    override fun getString(stringRes: Int): String =
        context.getString(stringRes)

    override fun getString(stringRes: Int, vararg arg: Any): String =
        context.getString(stringRes, *arg)
}
