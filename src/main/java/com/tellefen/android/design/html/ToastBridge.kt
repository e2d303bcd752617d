/*
 * Lets page script show a short toast. showToast, exposed through @JavascriptInterface, posts the
 * toast to the main looper of the fragment's context and does nothing when the fragment has no
 * context.
 */
package com.tellefen.android.design.html

import android.os.Handler
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.fragment.app.Fragment

open class ToastBridge(val fragment: Fragment) {
    @JavascriptInterface
    fun showToast(message: String?) {
        fragment.context?.mainLooper?.let { looper ->
            val context = fragment.context ?: return
            Handler(looper).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
