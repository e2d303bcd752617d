/*
 * Builds the row content for a "None" choice: a label that fills the spare width, an 8dp gap, then
 * a radio button.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The button is selected only when pref is exactly "none". A null onClick means the button itself
 * handles no clicks.
 */
fun NoneOptionDropdownItem(pref: String): @Composable RowScope.() -> Unit = {
    Text("None", Modifier.weight(1.0f, true))
    Spacer(Modifier.width(8.dp))
    RadioButton(pref == "none", null)
}
