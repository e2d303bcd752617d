/*
 * Draws a full-width row with an info icon on the left and the caller's content beside it. The
 * content takes whatever width the icon and spacing leave.
 */
package com.tellefen.android.design.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A note beside an info icon. */
@Composable
fun InfoSection(content: @Composable () -> Unit) {
    // The spacing puts 8dp between the icon and the content box.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // With a null description, the icon is treated as decorative and accessibility services
        // don't announce it.
        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
        // The 1f weight gives the box all the width left after the icon, so long content wraps
        // next to the icon instead of pushing it out of the row.
        Box(modifier = Modifier.weight(1f)) { content() }
    }
}
