package ru.pelmeria.tnsmobile.MainFragments.themedTickets

/**
 * Тематические обращения; eval() - ИД темы, по которому сервер отдаёт шаблон обращения
 */
sealed class TicketThemeId {
    object WrongIntervalTheme : TicketThemeId()
    object WrongSendReadings : TicketThemeId()
    object OldIpuData : TicketThemeId()
    object CloseContract : TicketThemeId()

    fun eval(): String = this::class.java.simpleName
}
