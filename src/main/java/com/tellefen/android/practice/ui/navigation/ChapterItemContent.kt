/*
 * Renders one subject as a full-width column with its name, an optional dimmed description and a
 * full-width button that navigates to that subject's chapter route. The description comes from a
 * derived state over DescriptionLookupLambda and is shown only when it is non-empty.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.exam.catalog.Subject

internal class ChapterItemContent(
    private val navController: State<NavController>,
    private val subject: Subject
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(1f).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = subject.name, style = MaterialTheme.typography.body1)
            // remember has no keys, so the derived state built at first composition, with the
            // subject captured then, is kept across recompositions.
            val description = remember {
                derivedStateOf(DescriptionLookupLambda(subject))
            }
            // An empty string, which the lookup returns when neither the metadata entry nor the
            // description field has a value, skips the description entirely.
            if (description.value.length > 0) CompositionLocalProvider(
                LocalContentAlpha.provides(ContentAlpha.medium)
            ) {
                // The provider above lowers content alpha to medium, so this caption draws dimmer
                // than the name.
                DescriptionTextLambda(description)()
            }
            Button(
                onClick = ChapterNavigationLambda(navController, subject),
                modifier = Modifier.fillMaxWidth(1f),
                content = ChapterButtonContent.content
            )
        }
    }
}
