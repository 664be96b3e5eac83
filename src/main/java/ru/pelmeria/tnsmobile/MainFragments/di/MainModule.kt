/*
 * A Dagger module that narrows the injected Activity to MainActivity and builds a MainRouterImpl
 * from that activity and its root container id.
 */
package ru.pelmeria.tnsmobile.MainFragments.di

import android.app.Activity
import dagger.Module
import dagger.Provides
import ru.pelmeria.tnsmobile.MainActivity
import ru.pelmeria.tnsmobile.MainFragments.common.MainRouterImpl
import ru.pelmeria.tnsmobile.MainFragments.domain.MainRouter

@Module
class MainModule {

  @Provides
  fun provideMainActivity(activity: Activity): MainActivity {
    // The cast throws ClassCastException if the graph is given any other Activity.
    return activity as MainActivity
  }

  @Provides
  fun provideMainRouter(activity: MainActivity): MainRouter {
    return MainRouterImpl(activity, activity.rootContainerId)
  }
}
