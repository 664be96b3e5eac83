package ru.pelmeria.tnsmobile.StartFragments.login.di

import dagger.Module

// ViewModel входа создаётся фабрикой в Login2BaseFragment: её зависимости внедряются во фрагмент
@Module
object Login2ViewModelModule
