/*
 * Holds the composable lambdas for the syllabus list's loading skeleton and the label of a loaded
 * entry's button. Because they live in an object, each lambda is a single instance for the whole
 * process, so Compose receives the same content reference on every recomposition. itemsContent
 * wraps placeholderContent in a full-width card, and placeholderContent uses outlinedButtonContent
 * as its button label. Together they render a shimmering title bar above a shimmering round
 * button, and every index gets the same card.
 */
package com.tellefen.android.syllabus.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

// Shared content lambdas, created once
internal object SyllabusListComposables {
    // Label of the "view syllabus" button shown on a placeholder entry
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.syllabus_action_view_syllabus))
    }

    // Placeholder card content shown while the syllabus is loading
    val placeholderContent: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(16.dp)) {
            // The text is empty, but the h6 style still gives the line a height, so the
            // placeholder modifier has a full-width bar to shimmer over.
            Text(
                text = "",
                style = MaterialTheme.typography.h6,
                modifier = Modifier.fillMaxWidth().placeholder(
                    visible = true,
                    highlight = PlaceholderHighlight.shimmer()
                )
            )
            // The click does nothing because this is only a skeleton. Its spacing, padding, style
            // and shape are the same as in SyllabusItemRow, so the skeleton has the layout of a
            // loaded entry.
            OutlinedButton(
                onClick = { },
                modifier = Modifier.fillMaxWidth().placeholder(
                    visible = true,
                    highlight = PlaceholderHighlight.shimmer()
                ),
                shape = CircleShape,
                content = outlinedButtonContent
            )
        }
    }

    // Placeholder list item
    val itemsContent: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        Card(
            modifier = Modifier.fillMaxWidth(),
            content = placeholderContent
        )
    }

    // Label of the "view syllabus" button shown on a loaded entry
    val itemRowContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.syllabus_action_view_syllabus))
    }
}
