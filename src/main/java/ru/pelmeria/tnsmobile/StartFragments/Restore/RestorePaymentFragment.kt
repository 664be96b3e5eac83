/*
 * Shows the payment page from presenter.paymentUrl in a WebView with JavaScript enabled.
 */
package ru.pelmeria.tnsmobile.StartFragments.Restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import ru.pelmeria.tnsmobile.R

/**
 * Страница оплаты (смена email без оплат по ЛС): после оплаты её сумма вводится на шаге 3
 */
class RestorePaymentFragment : RestoreEmailBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_a3_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view.findViewById<WebView>(R.id.fragment_restore_payment_payment_web_view)) {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps navigation, including redirects, inside this WebView
            // instead of handing it to a browser.
            webViewClient = WebViewClient()
            loadUrl(presenter.paymentUrl)
        }
    }
}
