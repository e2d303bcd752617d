/*
 * Shows a group's title as plain text and serves as the label of each group tab.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import model.Group

@Composable
fun TaskGroupItemContent(taskGroup: Group) {
    Text(taskGroup.title)
}
