/*
 * Draws the wrapped content only while the readyToDraw state is true; while it is false, nothing
 * is drawn for this content.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.runtime.State
import drawing.DrawContentScope

class ReadyToDrawContentLambda(
    private val readyToDraw: State<Boolean>
) : Function1<DrawContentScope, Unit> {
    override fun invoke(scope: DrawContentScope) {
        if (readyToDraw.value) {
            scope.drawContent()
        }
    }
}
