/*
 * Supplies the label of a Compose button row: a single text read from the view-formulas string
 * resource.
 */
package com.tellefen.android.formula.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

inline fun formulaButtonContent(): @Composable RowScope.() -> Unit = { Text(stringResource(R.string.formula_action_view_formulas)) }
