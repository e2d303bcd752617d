/*
 * Builds the row content for a "Default" menu entry, and its checkbox is ticked only when pref is
 * exactly "default".
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * onCheckedChange is null, so the checkbox only displays state, and a tap is left to whatever item
 * holds this row.
 */
@Suppress("FunctionName")
fun DefaultPrefMenuItem(pref: String): @Composable RowScope.() -> Unit = {
    Text("Default", Modifier.weight(1f, true))
    Spacer(Modifier.width(8.dp))
    Checkbox(checked = pref == "default", onCheckedChange = null)
}
