/*
 * Renders the batch picker: a bold heading above a horizontally scrolling row of page cards, as
 * content for an animated visibility section. Pages and selected position stay states, so cards
 * read them on composition and a tap writes the new index back into the shared position.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class BatchesContent(
    private val pages: State<List<Pair<Long, Long>>>,
    private val pagePosition: MutableIntState
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        Column(
            modifier = Modifier.fillMaxWidth(1.0f),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = "Questions Batch", fontWeight = FontWeight.Bold)
            LazyRow(
                modifier = Modifier.fillMaxWidth(1.0f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = remember(pages, pagePosition) { PagesRowContent(pages, pagePosition) }
            )
        }
    }
}
