/*
 * A stateless singleton action; invoking it has no effect at all.
 */
package com.tellefen.android.tools.ui.navigation

internal object NoOpActionC : Function0<Unit> {
    override
    fun invoke() {
    }
}
