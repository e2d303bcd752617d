/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.tellefen.android.tests.ui.navigation

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
