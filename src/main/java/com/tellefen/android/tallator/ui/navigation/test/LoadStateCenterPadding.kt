package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.y1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

object LoadStateCenterPadding : (LazyItemScope) -> Modifier {

    override fun invoke(scope: LazyItemScope): Modifier {
        // Ignores the item scope and applies the same 16 as LoadStateFillPadding.
        return y1_2.f(Modifier, 16f)
    }
}
