/*
 * Adds or removes one bookmark group's id in the view model's selection, writing a fresh list to
 * selectedBgs depending on the flag passed in.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.tallator.database.entity.BookmarkGroup

class SelectedItemToggle(
  private val `$fragment`: SyncFragment,
  private val `$bookmarkGroup`: BookmarkGroup
) : (Boolean) -> Unit {
  override fun invoke(enable: Boolean) {
    if (enable) {
      val viewModel = `$fragment`.viewModel
      // Going through a set means that enabling an already selected id adds no duplicate.
      val selected = `$fragment`.viewModel.selectedBgIds.toMutableSet()
      selected.add(`$bookmarkGroup`.id)
      viewModel.selectedBgs.value = selected.toList()
    } else {
      val viewModel = `$fragment`.viewModel
      val selected = `$fragment`.viewModel.selectedBgIds.toMutableList()
      // List remove deletes only the first matching id.
      selected.remove(`$bookmarkGroup`.id)
      viewModel.selectedBgs.value = selected
    }
  }
}
