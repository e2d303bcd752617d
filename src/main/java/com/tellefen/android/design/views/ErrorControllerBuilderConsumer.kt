/*
 * Singleton function object that accepts an ErrorController.Config and ignores it, usable as a
 * no-op callback.
 */
package com.tellefen.android.design.views

object ErrorControllerBuilderConsumer : (ErrorController.Config) -> Unit {
    override fun invoke(config: ErrorController.Config) {
        // do nothing
    }
}
