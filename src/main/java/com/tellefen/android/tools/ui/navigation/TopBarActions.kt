/*
 * Adds the top bar's single action: an icon button whose click shows the create-group dialog for
 * this fragment through ShowCreateDialogAction.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun RowScope.TopBarActions(fragment: TaskGroupsFragment) {
    IconButton(
        onClick = ShowCreateDialogAction(fragment),
        content = `ComposableSingletons$TaskGroupsFragmentKt`.addIcon
    )
}
