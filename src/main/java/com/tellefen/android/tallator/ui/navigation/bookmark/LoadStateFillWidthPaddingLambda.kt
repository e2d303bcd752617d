/*
 * Builds the same modifier on every call and ignores the scope passed in. It applies l2_2.e to
 * Modifier with 1.0f, then y1_2.f with 16f. LoadStateFractionPaddingLambda, by contrast, builds
 * from the scope.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.ui.Modifier

object LoadStateFillWidthPaddingLambda : Function1<androidx.compose.foundation.lazy.d_2, Modifier> {

    override fun invoke(scope: androidx.compose.foundation.lazy.d_2): Modifier {
        return y1_2.f(l2_2.e(Modifier, 1.0f), 16f)
    }
}
