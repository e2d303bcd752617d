package com.tellefen.android.design.views

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tellefen.android.design.html.QuestionHTMLBuilder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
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

    /** Where the page scrolls once it has loaded again; -1 leaves it where the load puts it. */
    private var pendingScrollY = -1

    /**
     * Builds the question page again from [builder] and loads it, e.g. after the user answers.
     * [preview] leaves the submit button out; unless [scroll] is set, the page keeps its scroll
     * position across the reload.
     */
    fun load(builder: QuestionHTMLBuilder, preview: Boolean, scroll: Boolean) {
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        scope.launch {
            if (preview) builder.showSubmitButton = false
            template.setBody(builder.build())
            pendingScrollY = if (scroll) -1 else scrollY
            loadTemplate()
        }
    }

    /** Called by the client when the page has loaded: restores the scroll position kept by [load]. */
    fun onTemplateLoaded() {
        if (pendingScrollY >= 0) scrollTo(0, pendingScrollY)
        pendingScrollY = -1
    }

    @Suppress("ConstPropertyName")
    companion object TemplateWebViewFactory {
        const val NONE = 0

        /**
         * Prefers the application context and falls back to the given context when that is null.
         */
        fun create(context: Context) = TemplateWebView(context.applicationContext ?: context)

        /** The same as [create]. */
        fun newInstance(context: Context) = create(context)
    }
}
