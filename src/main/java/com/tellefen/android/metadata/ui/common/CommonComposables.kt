/*
 * Holds reusable composable lambdas for icons and an empty-state message. They are stored as
 * object properties, so every use shares one lambda instance.
 */
package com.tellefen.android.metadata.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close

internal object CommonComposables {
    /**
     * NavigateUpIconLambda draws the same back arrow with the same "Navigate Up" description.
     */
    val NavigateUpButtonIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            "Navigate Up"
        )
    }
    /**
     * Despite its name, this grid-item lambda shows a centered, full-width "No Chapters Found"
     * message with 16dp padding in body2 style.
     */
    val TopicItemsContentLambda: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            "No Chapters Found",
            Modifier.fillMaxWidth(1.0f).padding(16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }


    val NavigateUpIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack, "Navigate Up"
        )
    }
    val CloseIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close, "Close"
        )
    }
}
