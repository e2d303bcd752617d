/*
 * Builds a modifier from the given scope's c with 1.0f, then wraps it with y1_2.f at 16f. The
 * result therefore depends on the scope passed in.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.y1_2
import androidx.compose.ui.Modifier

object LoadStateFractionPaddingLambda : Function1<androidx.compose.foundation.lazy.d_2, Modifier> {

    override fun invoke(scope: androidx.compose.foundation.lazy.d_2): Modifier {
        return y1_2.f(scope.c(1.0f), 16f)
    }
}
