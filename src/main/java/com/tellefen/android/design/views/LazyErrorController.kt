/*
 * Acts as a Lazy ErrorController whose view and owner providers are called only when value has to
 * build a new controller, never at construction.
 */
package com.tellefen.android.design.views

import android.view.View
import androidx.lifecycle.LifecycleOwner as z_2

class LazyErrorController(
    private val view: () -> View,
    private val ownerProvider: () -> z_2,
    private val config: ErrorController.Config
) : Lazy<ErrorController> {
    private var errorController: ErrorController? = null

    // A destroyed controller is replaced by a fresh one on the next access.
    override val value: ErrorController get() {
        if (errorController == null || errorController!!.destroyed) {
            errorController = ErrorController(view(), ownerProvider(), config)
        }
        return errorController!!
    }

    /**
     * Reports true for a destroyed controller too, until value replaces it.
     */
    override fun isInitialized() = errorController != null
}
