/*
 * WebViewClient that sends each navigation the WebView asks about to an ACTION_VIEW intent and
 * returns true, so the WebView itself does not load it.
 */
package ru.pelmeria.tnsmobile.StartFragments.common

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// Ссылки из текста соглашения открываются в браузере
class AgreementsWebView(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        activity.startActivity(Intent(Intent.ACTION_VIEW, request.url))
        return true
    }
}
