/*
 * Holds reusable composable content for the test analysis screens: three button labels taken from
 * string resources, and an icon for a visit action.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.tellefen.jeemainpreparation.app.R
import icons.visitIcon
import res.stringResource

/**
 * The RowScope receiver matches the type of Material Button content, so these lambdas can be
 * passed straight to a button.
 */
val `viewAllButtonContent$1`: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(R.string.past_year_question_action_view_all_questions),
	)
}

val `markedButtonContent$1`: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(R.string.past_year_question_action_view_marked_questions),
	)
}

/**
 * No RowScope receiver, so this content can go into icon slots as well as rows.
 */
val `visitIconContent$1`: @Composable () -> Unit = {
	Icon(
		imageVector = visitIcon(),
		contentDescription = "Visit",
	)
}

val `viewButtonContent$1`: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(R.string.past_year_question_action_view_questions),
	)
}
