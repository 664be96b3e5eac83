package ru.pelmeria.tnsmobile.MainFragments.info

// Строка экрана информации: заголовок блока или значение с подписью
data class InfoRowModel(
    val type: Int,
    val label: String?,
    val value: String? = null,
    val iconId: Int = 0
)
