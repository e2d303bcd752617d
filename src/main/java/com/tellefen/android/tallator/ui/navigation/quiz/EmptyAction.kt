/*
 * A zero-argument function object whose invoke does nothing and returns Unit.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
