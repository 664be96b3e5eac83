package ru.pelmeria.tnsapi.Model

/**
 * Ответ на запрос информации о лицевом счёте
 */
class InfoModel : SimpleServerData()
