package ru.pelmeria.tnsmobile.addons.core

// Общий тип навигации экранов
interface Router
