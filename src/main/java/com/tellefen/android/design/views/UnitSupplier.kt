/*
 * Singleton function object that takes no arguments and does nothing, usable as an empty callback.
 */
package com.tellefen.android.design.views

object UnitSupplier : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
