/*
 * A singleton callback that performs no work when invoked.
 */
package com.tellefen.android.tools.ui.navigation

internal object NoOpActionD : Function0<Unit> {
    override
    fun invoke() {
    }
}
