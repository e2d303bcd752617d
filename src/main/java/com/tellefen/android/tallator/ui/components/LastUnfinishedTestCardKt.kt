/*
 * Shows a card for resuming a test left unfinished: a heading, the test's title from testDetails,
 * and a right-aligned row with cancel and resume buttons. Cancel calls the caller's onCancel as
 * is, while resume passes navController and testDetails to StartTestAction, which picks a route
 * from the test mode. The card keeps no state of its own.
 */
package com.tellefen.android.tallator.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.jeemainpreparation.app.R

@Composable
fun LastUnfinishedTestCard(
	modifier: Modifier = Modifier,
	navController: NavHostController,
	shape: Shape = RectangleShape,
	elevation: Float = 1F,
	testDetails: PersonalizeSettings,
	onCancel: () -> Unit
) {
	// The elevation parameter is a plain Float turned into dp here, so the default of 1F gives
	// 1.dp.
	Card(
		modifier = modifier
			.fillMaxWidth(),
		shape = shape,
		elevation = elevation.dp
	) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(16.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp)
		) {
			Text(
				text = "Last Unfinished Test",
				style = MaterialTheme.typography.h6
			)
			
			// Providing ContentAlpha.high keeps the title at full emphasis whatever lower alpha an
			// enclosing provider has set.
			CompositionLocalProvider(
				LocalContentAlpha provides ContentAlpha.high
			) {
				Text(text = testDetails.title)
			}
			
			Row(
				modifier = Modifier.align(Alignment.End),
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				val cancelColor = colorResource(id = R.color.md_red_500)
				val resumeColor = colorResource(id = R.color.md_green_500)
				
				// Both buttons share one style: a 12% alpha tint of their color as background,
				// with the full color for text and content.
				Button(
					onClick = onCancel,
					shape = MaterialTheme.shapes.small,
					colors = ButtonDefaults.buttonColors(
						backgroundColor = cancelColor.copy(alpha = 0.12f),
						contentColor = cancelColor
					),
					content = cancelButton
				)
				
				Button(
					onClick = StartTestAction(navController, testDetails),
					shape = MaterialTheme.shapes.small,
					colors = ButtonDefaults.buttonColors(
						backgroundColor = resumeColor.copy(alpha = 0.12f),
						contentColor = resumeColor
					),
					content = resumeButton
				)
			}
		}
	}
}
