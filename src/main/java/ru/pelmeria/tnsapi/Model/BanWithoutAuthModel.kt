package ru.pelmeria.tnsapi.Model

/**
 * Ответ на запрос/изменение запрета входа без пароля
 */
class BanWithoutAuthModel : SimpleServerData()
