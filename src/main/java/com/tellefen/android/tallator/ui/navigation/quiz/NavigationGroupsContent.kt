/*
 * Builds a navigation list as a function object over LazyListScope: a grid-toggle item, a sticky
 * header, then one item per group. The shared navGridState goes to both the toggle item and every
 * group item.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.tellefen.android.tallator.ui.components.NavigationGroup

internal class NavigationGroupsContent(
  val groups: List<NavigationGroup>?,
  val navGridState: MutableState<Boolean>,
  val fragment: NavigationFragment
) : (LazyListScope) -> Unit {
  @OptIn(ExperimentalFoundationApi::class)
  override operator fun invoke(scope: LazyListScope) {
    scope.item { NavGridItemContent(navGridState) }
    scope.stickyHeader(content = NavigationHeaderContent)
    // Throws NullPointerException when groups is null, so a list must be set before the scope is
    // invoked.
    val list = groups!!
    scope.items(
      count = list.size,
      contentType = ItemContentType(list),
      itemContent = NavGroupItemContent(list, navGridState, fragment)
    )
  }
}
