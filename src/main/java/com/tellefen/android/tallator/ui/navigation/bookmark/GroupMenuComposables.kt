/*
 * Groups the composable pieces used by group menus under one object, so callers read them from a
 * single place.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object GroupMenuComposables {

    /**
     * Unlike QuestionMenuComposables, this set includes the empty-list message and has no move
     * item.
     */
    val emptyMessageLambda: @Composable LazyItemScope.() -> Unit = EmptyMessageLambda

    val moreIconLambda: @Composable () -> Unit = GroupMoreIconLambda

    val viewQuestionLambda: @Composable RowScope.() -> Unit = GroupViewQuestionLambda

    val deleteMenuItemLambda: @Composable RowScope.() -> Unit = GroupDeleteMenuItemLambda

    val cancelButtonLambda: @Composable RowScope.() -> Unit = GroupCancelButtonLambda
}
