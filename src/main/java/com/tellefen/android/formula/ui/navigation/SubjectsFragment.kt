/*
 * Adapts the common subjects screen for formulas by giving its screen code and drawing each
 * subject row with FormulaDetailScreen.
 */
package com.tellefen.android.formula.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.exam.catalog.Subject

class SubjectsFragment : com.tellefen.android.metadata.ui.common.SubjectsFragment() {
    override val screenCode = "formula"

    @Composable
    override fun SubjectRow(
        modifier: Modifier,
        subject: Subject,
        navController: NavController
    ) = FormulaDetailScreen(modifier, subject, navController)
}
