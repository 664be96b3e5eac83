package ru.pelmeria.tnsmobile.MainFragments.archiveBill

// Строка архива: type 0 - год (value), type 1 - счёт
open class ArchiveBillRowModel(val type: Int, val value: String)

// Счёт: value - месяц для показа, date - дата счёта для запроса (dd.MM.yyyy), isFirst - первый в году
class ArchiveBillRowItemModel(value: String, val date: String, val isFirst: Boolean) : ArchiveBillRowModel(1, value)
