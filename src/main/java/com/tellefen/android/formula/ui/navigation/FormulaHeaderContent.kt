/*
 * Builds a composable that shows the given subtitle in body1 style, coloured with one green shade
 * when isDarkTheme is true and another otherwise, using the current LocalContentAlpha.
 */
package com.tellefen.android.formula.ui.navigation

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.tellefen.jeemainpreparation.app.R

inline fun FormulaHeaderContent(
    sub: String,
    isDarkTheme: Boolean
) = @Composable { Text(sub, style = MaterialTheme.typography.body1.copy(color = colorResource(if(isDarkTheme) R.color.md_green_A400 else R.color.md_green_500).copy(alpha = LocalContentAlpha.current))) }
