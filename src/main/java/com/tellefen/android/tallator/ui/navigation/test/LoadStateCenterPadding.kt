/*
 * Supplies a plain 16 dp padding modifier for a lazy list item; the LazyItemScope argument is
 * ignored, so no width is imposed.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

object LoadStateCenterPadding : (LazyItemScope) -> Modifier {

    override fun invoke(scope: LazyItemScope): Modifier {
        return Modifier.padding(16.dp)
    }
}
