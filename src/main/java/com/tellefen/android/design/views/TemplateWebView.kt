package com.tellefen.android.design.views

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.tellefen.android.core.mixed.HtmlDocument
import web.TemplateWebViewClient

class TemplateWebView(context: Context) : WebView(context) {
    /**
     * loadTemplate renders this document at call time, so later edits show only after another
     * loadTemplate call.
     */
    val template = HtmlDocument()

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            displayZoomControls = false
            builtInZoomControls = false
            setSupportZoom(false)
            domStorageEnabled = true
            databaseEnabled = true
            loadsImagesAutomatically = true
            defaultFixedFontSize = 18
            useWideViewPort = false
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"
        }
        webViewClient = TemplateWebViewClient()
        webChromeClient = WebChromeClient()
    }

    fun loadTemplate() {
        // Null base and history URLs, with the HTML passed inline as UTF-8 text.
        loadDataWithBaseURL(
            null,
            template.toString(),
            "text/html",
            "utf-8",
            null
        )
    }

    @Suppress("ConstPropertyName")
    companion object TemplateWebViewFactory {
        const val NONE = 0

        /**
         * Prefers the application context and falls back to the given context when that is null.
         */
        fun create(context: Context) = TemplateWebView(context.applicationContext ?: context)
    }
}
