package ru.pelmeria.tnsmobile.addons.ad

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Содержимое экрана рекламы и действие его кнопки
@Parcelize
data class AdData(
    val header: String,
    val message: String,
    val buttonText: String,
    val action: String?,
    val data: String?,
    val ymetrika: String?
) : Parcelable
