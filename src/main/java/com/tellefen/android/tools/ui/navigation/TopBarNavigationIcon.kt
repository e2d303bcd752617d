/*
 * Top bar navigation button with the back icon. A click sends a back press to the fragment's
 * activity.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun TopBarNavigationIcon(fragment: TaskGroupsFragment) {
    IconButton(
        onClick = BackPressAction(fragment),
        content = `ComposableSingletons$TaskGroupsFragmentKt`.backIcon
    )
}
