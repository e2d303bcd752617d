package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click action that scrolls the pager to the given page. */
internal fun ScrollToPageAction(
    index: Int,
    state: PagerState,
    scope: CoroutineScope
): () -> Unit = { scope.launch { ScrollToPageCoroutine(state = state, page = index) } }
