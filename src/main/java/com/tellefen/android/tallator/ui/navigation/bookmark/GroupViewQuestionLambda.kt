/*
 * Row-scoped label that shows the fixed, unlocalized text "View Question" for group menus.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

val GroupViewQuestionLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "View Question"
    )
}
