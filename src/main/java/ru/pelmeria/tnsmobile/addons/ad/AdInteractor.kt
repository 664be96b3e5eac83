/*
 * Reports a banner button press to YandexMetrica, tagged with the banner's metrics type.
 */
package ru.pelmeria.tnsmobile.addons.ad

import android.content.Context
import com.yandex.metrica.YandexMetrica
import ru.pelmeria.tnsmobile.R

interface AdInteractor {
    fun onSubmit(ad: AdData)
}

// Нажатие кнопки рекламы уходит в метрику с типом баннера
class AdInteractorImpl(private val context: Context) : AdInteractor {
    override fun onSubmit(ad: AdData) {
        YandexMetrica.reportEvent(
            context.getString(R.string.ymetrika_banner_button),
            mapOf<String, Any>(context.getString(R.string.ymetrika_banner_type) to (ad.ymetrika ?: ""))
        )
    }
}
