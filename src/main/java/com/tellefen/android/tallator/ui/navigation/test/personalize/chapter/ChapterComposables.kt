/*
 * Holds reusable Compose content lambdas for the chapter test-preparation screen: icons, field
 * labels, button text and two captions. Each is a val of a fixed function type, so one lambda
 * instance is passed wherever it is used, as QuestionLimitContent does with both icons and the
 * batch note. The receiver type decides where each fits: AnimatedVisibilityScope ones go only into
 * an AnimatedVisibility content slot, and RowScope ones into a row-scoped slot such as button
 * content.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.jeemainpreparation.app.R
import icons.AddIcon
import resources.ComposeColorHelper
import resources.painterResource

@Suppress("MaxLineLength")
object ChapterComposables {
    val minusIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_baseline_remove_circle_24
            ),
            contentDescription = "Minus"
        )
    }

    val addIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = AddIcon.vector(),
            contentDescription = "Add"
        )
    }

    val batchNoteContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "A test can have maximum 200 questions so we have divided questions in multiple batches",
            color = ComposeColorHelper.color(R.color.md_green_500),
            style = MaterialTheme.typography.caption
        )
    }

    val enterTitleContent: @Composable () -> Unit = {
        Text("Enter Title")
    }

    val totalTimeLabelContent: @Composable () -> Unit = {
        Text("Total Time (in minutes)")
    }

    val groupByLabelContent: @Composable () -> Unit = {
        Text("Group By")
    }

    val startTestButtonContent: @Composable RowScope.() -> Unit = {
        Text("START TEST")
    }

    /**
     * Uses the theme's error color, where the batch note uses a fixed resource color.
     */
    val zeroMaxWarningContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = "You can't start test if max questions for the test is zero",
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption
        )
    }
}
