/*
 * Draws the syllabus list from the fragment's view model state. It shows six placeholder rows
 * while loading, then a card for each loaded item, with the error view laid over the whole screen.
 * The retry action reloads the list in the view model's scope, and the new state flows back
 * through the same collected flow.
 */
package com.tellefen.android.syllabus.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R

/**
 * The syllabus list as source Compose: placeholders while loading, a card per item
 * (SyllabusItemRow), and the error view whose retry loads the list again.
 */
@Composable
internal fun SyllabusScreen(fragment: SyllabusListFragment, view: ComposeView) {
    // Collecting as State makes any new emission recompose the screen. Reading .value here means
    // the whole function rereads the loading flag, data and error together.
    val data = fragment.viewModel.syllabus.stateFlow.collectAsState().value
    LazyColumn(contentPadding = PaddingValues(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Placeholders have null keys and content types. They are added before any existing data,
        // so a reload with old data shows six placeholders above the old cards.
        if (data.state.isLoading) items(6, null, { null }, SyllabusListComposables.itemsContent)
        // Null data counts as an empty list, so loading or error states with nothing loaded add no
        // cards.
        val items = data.data ?: emptyList()
        // Keys and content types come from index-based mappers over the same list, so they stay
        // aligned with items[it].
        items(items.size, ItemKeyMapper(items), ItemContentTypeMapper(items)) {
            // SyllabusItemRow returns a composable lambda that is invoked right here inside the
            // card.
            Card(modifier = Modifier.fillMaxWidth()) { SyllabusItemRow(view, items[it], fragment)() }
        }
    }
    // Drawn after the LazyColumn with fillMaxSize, so the error view covers the list when it
    // shows. The retry runs in viewModelScope, so the load keeps going even if this composition
    // leaves.
    ErrorControllerCompose(
        Modifier.fillMaxSize(),
        data,
        ErrorController.ComposeConfig(actionTextResId = R.string.action_retry, actionListener = { fragment.viewModel.syllabus.load(fragment.viewModel.viewModelScope) })
    )
}
