package ru.pelmeria.tnsapi.Model

/**
 * Ответ на запрос срочных сообщений
 */
class FlashMessagesModel : SimpleServerData()
