/*
 * Registers one lazy item per group, keyed by OurAppsKeyAtIndex and typed by
 * OurAppsContentTypeAtIndex. A null key fails the non-null assertion with a NullPointerException.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.foundation.lazy.LazyListScope

class OurAppsListItems(
  private val apps: List<Pair<String, List<OurAppsFragment.App>>>,
  private val fragment: OurAppsFragment,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    val list = apps
    val keyAt = OurAppsKeyAtIndex(list)
    scope.items(
      list.size,
      { index -> keyAt(index)!! },
      OurAppsContentTypeAtIndex(list),
    ) { index -> OurAppsGroupItem(list, fragment)(this, index) }
  }
}
