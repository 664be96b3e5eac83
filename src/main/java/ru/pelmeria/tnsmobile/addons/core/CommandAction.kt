package ru.pelmeria.tnsmobile.addons.core

// Команда из ViewModel во фрагмент (диалоги и т.п.)
interface CommandAction
