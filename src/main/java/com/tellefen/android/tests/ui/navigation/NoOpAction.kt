/*
 * A shared click action that does nothing when invoked.
 */
package com.tellefen.android.tests.ui.navigation

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
