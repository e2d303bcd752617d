/*
 * Button content lambda that draws the CHOOSE PAPERS label inside the button's row.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val choosePapersButtonContent: @Composable RowScope.() -> Unit = {
    ChoosePapersLabel(this)
}
