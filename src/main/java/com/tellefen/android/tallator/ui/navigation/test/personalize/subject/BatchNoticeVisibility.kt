/*
 * Composable that shows a green caption telling the user the most questions a subject can hold,
 * with the limit read from the chapter view model's pageSize.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel
import com.tellefen.jeemainpreparation.app.R

class BatchNoticeVisibility(private val viewModel: ChapterViewModel) {

  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope) {
    // The number is inserted from viewModel.pageSize when this composes, so a pageSize of 50 would
    // give the text "maximum 50 questions".
    Text(
      "A subject can have maximum ${viewModel.pageSize} questions so we have divided questions in multiple batches",
      color = colorResource(id = R.color.md_green_500),
      style = MaterialTheme.typography.caption
    )
  }
}
