/*
 * Supplies the start-screen dependencies for Dagger. The bound Activity is narrowed to
 * StartActivity, which then builds the router, and a Context backs the resource holder.
 */
package ru.pelmeria.tnsmobile.StartFragments.di

import android.app.Activity
import android.content.Context
import dagger.Module
import dagger.Provides
import ru.pelmeria.tnsmobile.StartActivity
import ru.pelmeria.tnsmobile.StartFragments.common.StartRouter
import ru.pelmeria.tnsmobile.StartFragments.common.StartRouterImpl
import ru.pelmeria.tnsmobile.addons.ResourceHolderImpl
import ru.pelmeria.tnsmobile.addons.core.ResourceHolder

@Module
object StartModule {
    @Provides
    fun provideStartActivity(activity: Activity): StartActivity {
        // The injected Activity must be a StartActivity, or this cast throws ClassCastException.
        return activity as StartActivity
    }

    @Provides
    fun provideRouter(activity: StartActivity): StartRouter {
        return StartRouterImpl(activity, activity.supportFragmentManager, activity.rootContainerId)
    }

    @Provides
    fun provideResourceHolder(context: Context): ResourceHolder {
        return ResourceHolderImpl(context)
    }
}
