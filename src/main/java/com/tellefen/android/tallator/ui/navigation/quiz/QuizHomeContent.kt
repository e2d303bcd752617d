/*
 * Shows a quiz's header as a padded, full-width column: its title, its metadata inside a notice
 * container, and a rounded outlined button. The button's click handler is built from the fragment
 * and the same header, so the action works on the quiz being shown.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.NoticeContainer
import com.tellefen.android.tallator.models.QuizHeader

internal class QuizHomeContent(
  val fragment: QuizHomeFragment,
  val resultMetadata: QuizHeader
) {
  @Composable
  operator fun invoke() {
    val modifier = Modifier.fillMaxWidth().padding(16.dp)
    // The 8dp spacing applies between the title, the notice container and the button, inside the
    // 16dp padding above.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
      Text(resultMetadata.title)
      NoticeContainer { ResultMetadataContent(resultMetadata) }
      // fillMaxWidth stretches the button across the padded column, and CircleShape gives it fully
      // rounded ends.
      OutlinedButton(
        onClick = NavigateUpIcon(fragment, resultMetadata),
        modifier = Modifier.fillMaxWidth(),
        shape = CircleShape,
        content = QuizHomeButtonContent
      )
    }
  }
}
