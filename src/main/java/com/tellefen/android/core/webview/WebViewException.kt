/*
 * Internal exception type whose message is required and is never null.
 */
package com.tellefen.android.core.webview

internal class WebViewException(override val message: String) : Exception(message)
