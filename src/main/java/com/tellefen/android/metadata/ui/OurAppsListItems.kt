package com.tellefen.android.metadata.ui

class OurAppsListItems(
  private val apps: List<Pair<String, List<OurAppsFragment.App>>>,
  private val fragment: OurAppsFragment,
) : Function1<androidx.compose.foundation.lazy.j0_2, Unit> {
  override fun invoke(scope: androidx.compose.foundation.lazy.j0_2) {
    // The count, key lookup, content-type lookup and item content all read this same list, so
    // their indices line up.
    val list = apps
    scope.e(
      list.size,
      OurAppsKeyAtIndex(list),
      OurAppsContentTypeAtIndex(list),
      androidx.compose.runtime.internal.b_2.c(-632812321, OurAppsGroupItem(list, fragment), true),
    )
  }
}
