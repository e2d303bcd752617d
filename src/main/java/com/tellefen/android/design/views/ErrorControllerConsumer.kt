/*
 * Singleton function object that accepts an ErrorController and ignores it, usable as a no-op
 * callback.
 */
package com.tellefen.android.design.views

object ErrorControllerConsumer : (ErrorController) -> Unit {
    override fun invoke(controller: ErrorController) {
        // do nothing
    }
}
