/*
 * Supplies start-screen dependencies to Dagger. The application context is re-exposed as a plain
 * Context, which the other providers take as their argument. The logins repository, built over a
 * DBHelper, and the start API service are singletons, while each request for a Command gets a new
 * CommandImpl.
 */
package ru.pelmeria.tnsmobile.StartFragments.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import ru.pelmeria.tnsapi.DBHelper
import ru.pelmeria.tnsapi.repositories.LoginsRepository
import ru.pelmeria.tnsmobile.StartFragments.common.StartApiService
import ru.pelmeria.tnsmobile.StartFragments.common.StartApiServiceImpl
import ru.pelmeria.tnsmobile.addons.core.Command
import ru.pelmeria.tnsmobile.addons.core.CommandImpl

@Module
object SingletonModule {
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context

    @Provides
    fun provideCommand(): Command = CommandImpl()

    @Provides
    @Singleton
    fun provideLoginsRepository(context: Context): LoginsRepository = LoginsRepository(DBHelper(context))

    @Provides
    @Singleton
    fun provideStartApiService(context: Context): StartApiService = StartApiServiceImpl(context)
}
