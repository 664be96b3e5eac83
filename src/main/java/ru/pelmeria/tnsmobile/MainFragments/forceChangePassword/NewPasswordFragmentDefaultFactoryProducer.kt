/*
 * Supplies a `ViewModelProvider.Factory` on demand, preferring the default factory of the owner
 * that `ownerProducer` returns.
 */
package ru.pelmeria.tnsmobile.MainFragments.forceChangePassword

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class NewPasswordFragmentDefaultFactoryProducer(
    private val ownerProducer: () -> Any?,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // For example, an owner that does not implement `HasDefaultViewModelProviderFactory`, such
        // as null, falls back to the fragment's own default factory.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
