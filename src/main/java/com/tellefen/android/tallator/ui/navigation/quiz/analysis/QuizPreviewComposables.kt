/*
 * Holds two button-content lambdas for a row scope, and both show the same View Questions label.
 */
package com.tellefen.android.tallator.ui.navigation.quiz.analysis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object QuizPreviewComposables {
    /**
     * As a val, the lambda is created once and every caller gets that same instance.
     */
    val viewQuestionsButtonComposableAlt: @Composable RowScope.() -> Unit = {
        Text("View Questions")
    }

    val viewQuestionsButtonComposable: @Composable RowScope.() -> Unit = {
        Text("View Questions")
    }
}
