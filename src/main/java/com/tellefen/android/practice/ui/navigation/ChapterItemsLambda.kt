/*
 * Draws the list item at a given index as a full-width card that wraps ChapterItemContent for the
 * subject at that index.
 */
package com.tellefen.android.practice.ui.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.exam.catalog.Subject

class ChapterItemsLambda(
    private val items: List<Subject>,
    private val navController: State<NavController>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val subject = items[index]
        Card(modifier = Modifier.fillMaxWidth(1f)) {
            ChapterItemContent(navController, subject)()
        }
    }
}
