/*
 * Composable that draws the filled back-arrow icon, reached through the navigateUpIcon lambda via
 * its shared instance.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * Navigation icon of the bookmark dialog.
 */
class NavigateUpIcon : @Composable () -> Unit
{

    @Composable
    override fun invoke()
    {
        // The string is the content description read by accessibility services.
        Icon(
            Icons.Filled.ArrowBack,
            "Navigate Up"
        )
    }

    companion object
    {
        val instance = NavigateUpIcon()
    }
}
