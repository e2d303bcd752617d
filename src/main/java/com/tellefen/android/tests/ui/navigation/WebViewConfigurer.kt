/*
 * Applies fixed WebView settings: font size 16, a transparent background (colour 0), JavaScript on
 * and zoom off. An argument that is not a WebView makes the cast throw.
 */
package com.tellefen.android.tests.ui.navigation

import android.webkit.WebView

object WebViewConfigurer : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as WebView).run {
            settings.defaultFontSize = 16
            setBackgroundColor(0)
            settings.javaScriptEnabled = true
            settings.setSupportZoom(false)
        }
    }
}
