/*
 * Hilt module that builds AdRouterImpl and AdInteractorImpl from the injected Activity; the
 * router's cast throws unless that Activity is a FragmentActivity.
 */
package ru.pelmeria.tnsmobile.addons.ad

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides

@Module
object AdModule {
    @Provides
    fun provideAdRouter(activity: Activity): AdRouter = AdRouterImpl(activity as FragmentActivity)

    @Provides
    fun provideAdInteractor(activity: Activity): AdInteractor = AdInteractorImpl(activity)
}
