/*
 * Draws one clickable card per batch in a lazy list, outlining the card whose index matches the
 * shared page position and filling it with a BatchLabelContent for that batch's range.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class ChapterItemContent(
    private val items: List<Pair<Long, Long>>,
    private val pagePosition: MutableIntState,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val data = items[index]
        // Reading intValue here ties this item's composition to the shared position, so the
        // outline moves when the position changes; unselected cards get no border.
        val border = if (pagePosition.intValue == index) {
            BorderStroke(2.dp, MaterialTheme.colors.primary)
        } else {
            null
        }
        // Keyed on the state and the index, so the handler is rebuilt only when either changes.
        val onClick = remember(pagePosition, index) {
            PagePositionSetter(
                index = index,
                pagePosition = pagePosition,
            )
        }
        Card(
            onClick = onClick,
            border = border,
            content = {
                BatchLabelContent(
                    index = index,
                    range = data,
                )()
            },
        )
    }
}
