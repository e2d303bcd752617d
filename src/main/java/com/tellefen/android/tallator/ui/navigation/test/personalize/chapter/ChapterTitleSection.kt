/*
 * Lays out a question type's title above its question count, in a full-width column with 16dp
 * padding and 8dp spacing. ChapterTitleCount draws the count inside a CompositionLocalProvider, so
 * that text takes the theme's secondaryVariant as its content colour while the title keeps the
 * surrounding colour.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.tallator.models.PersonalizedQuestionType

class ChapterTitleSection(
    private val it: PersonalizedQuestionType,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(it.title)
            // Only content inside this block sees the overridden LocalContentColor.
            CompositionLocalProvider(
                LocalContentColor provides MaterialTheme.colors.secondaryVariant
            ) {
                ChapterTitleCount(it)()
            }
        }
    }
}
