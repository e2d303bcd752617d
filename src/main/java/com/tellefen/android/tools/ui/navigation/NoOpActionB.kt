/*
 * A shared action whose invoke does nothing and returns Unit.
 */
package com.tellefen.android.tools.ui.navigation

internal object NoOpActionB : Function0<Unit> {
    override
    fun invoke() {}
}
