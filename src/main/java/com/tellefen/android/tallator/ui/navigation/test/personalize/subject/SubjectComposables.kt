/*
 * Holds fixed composable slot lambdas for the subject personalization screen: field labels, a
 * proceed-button label, and minus and add icons. Because they are object properties, each lambda
 * is created once and reused.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.tellefen.jeemainpreparation.app.R

object SubjectComposables {
    val enterTitleContent: @Composable () -> Unit = {
        Text(text = "Enter Title")
    }

    val totalTimeContent: @Composable () -> Unit = {
        Text(text = "Total Time (in minutes)")
    }

    val groupByContent: @Composable () -> Unit = {
        Text(text = "Group By")
    }

    /**
     * Has a RowScope receiver so it can fill a Row-scoped content slot, such as a button's.
     */
    val proceedButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Proceed to Next")
    }

    /**
     * Uses a drawable resource, while the add icon uses a built-in Material vector.
     */
    val minusIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_baseline_remove_circle_24),
            contentDescription = "Minus",
        )
    }

    val addIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = "Add",
        )
    }

}
