/*
 * Groups the composable pieces used by single-question menus under one object, including move and
 * delete items and two cancel slots.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object QuestionMenuComposables {

    val moreIconLambda: @Composable () -> Unit = QuestionMoreIconLambda

    val viewQuestionLambda: @Composable RowScope.() -> Unit = ViewQuestionButtonLambda

    val deleteMenuItemLambda: @Composable RowScope.() -> Unit = DeleteMenuItemLambda

    val moveMenuItemLambda: @Composable RowScope.() -> Unit = MoveMenuItemLambda

    val cancelButtonLambda: @Composable RowScope.() -> Unit = CancelButtonLambda

    /**
     * Shows the same text as cancelButtonLambda but is a separate value, so the dialog's cancel
     * can be swapped independently.
     */
    val dialogCancelButtonLambda: @Composable RowScope.() -> Unit = DialogCancelButtonLambda

}
