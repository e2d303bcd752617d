package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.pager.PagerState

/** Coroutine body for scrolling the pager. */
internal suspend fun ScrollToPageCoroutine(
    state: PagerState,
    page: Int
) { state.q(page) }
