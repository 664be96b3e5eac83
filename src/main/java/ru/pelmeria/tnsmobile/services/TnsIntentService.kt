package ru.pelmeria.tnsmobile.services

import android.app.IntentService

/**
 * База фоновых сервисов приложения: каждый запуск обрабатывается в onHandleIntent в своём потоке
 */
abstract class TnsIntentService(name: String) : IntentService(name)
