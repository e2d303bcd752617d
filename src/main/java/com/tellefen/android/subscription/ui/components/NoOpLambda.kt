/*
 * Gives a do-nothing zero-argument callback that returns Unit.
 */
package com.tellefen.android.subscription.ui.components

class NoOpLambda : Function0<Unit> {
    override fun invoke() {
    }
}
