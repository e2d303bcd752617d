package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.y1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

object LoadStateFillPadding : (LazyItemScope) -> Modifier {

    override fun invoke(scope: LazyItemScope): Modifier {
        // Starts from scope.b(1.0f) rather than bare Modifier, unlike LoadStateCenterPadding.
        return y1_2.f(scope.b(1.0f), 16f)
    }
}
