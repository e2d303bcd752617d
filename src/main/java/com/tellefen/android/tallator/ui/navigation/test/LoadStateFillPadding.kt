/*
 * Builds a lazy list item modifier that spans the whole parent width and then adds 16 dp padding.
 * The scope is needed because fillParentMaxWidth is reachable only inside a LazyItemScope.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

object LoadStateFillPadding : (LazyItemScope) -> Modifier {

    override fun invoke(scope: LazyItemScope): Modifier {
        // Starts from fillParentMaxWidth(1.0f) rather than bare Modifier, unlike LoadStateCenterPadding.
        return scope.run { Modifier.fillParentMaxWidth(1.0f).padding(16.dp) }
    }
}
