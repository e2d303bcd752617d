/*
 * Fills the available space with a horizontal pager whose pages are rendered by QuizPageContent
 * bound to the fragment.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class QuizPagerContent(
  val pagerState: PagerState,
  val fragment: QuizHomeFragment
) {
  @OptIn(ExperimentalFoundationApi::class)
  @Composable
  operator fun invoke(padding: PaddingValues) {
    // Padding is applied after fillMaxSize, so the pager shrinks inward by the caller's padding.
    val modifier = Modifier.fillMaxSize().padding(padding)
    // The pagerState is supplied by the caller rather than created here.
    HorizontalPager(pagerState, modifier, pageContent = QuizPageContent(fragment))
  }
}
