/*
 * Composable wrapper that renders one page by passing both indices to the fragment's
 * GroupsContent.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.runtime.Composable

@Composable
fun RecomposeGroupPage(fragment: TaskGroupsFragment, currentIndex: Int, index: Int) {
    fragment.GroupsContent(currentIndex, index)
}
