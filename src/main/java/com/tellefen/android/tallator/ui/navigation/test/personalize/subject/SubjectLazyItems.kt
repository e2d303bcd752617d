/*
 * Renders the card for one entry of a question type list, found by index in the list given at
 * construction. Clicking the card runs a ToggleSubjectAction built from the chapter view model and
 * that entry. Whether the border is drawn depends on the view model's selectedQuestionTypes. The
 * card stacks the entry's title above its total question count.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.DefaultAlphaContent
import com.tellefen.android.tallator.models.PersonalizedQuestionType
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel
import com.tellefen.jeemainpreparation.app.R

/** Item content of the question type list; selected items get a green border. */
class SubjectLazyItems(
  private val items: List<PersonalizedQuestionType>,
  private val viewModel: ChapterViewModel
) {

  /**
   * The opt-in is needed because the Material Card overload that takes onClick is experimental.
   */
  @OptIn(ExperimentalMaterialApi::class)
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
    index: Int
  ) {
    // The index must lie within items, and an index outside it throws.
    val item: PersonalizedQuestionType = items[index]

    // A new action object is built for the current entry on each composition.
    val onClick = ToggleSubjectAction(viewModel, item)

    // Membership is checked with contains, so the entry's equals decides whether the card is
    // marked.
    val border: BorderStroke? =
      if (viewModel.selectedQuestionTypes.contains(item)) BorderStroke(2.dp, colorResource(id = R.color.md_green_500))
      else null

    Card(onClick = onClick, border = border) {
      Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
      ) {
        Text(item.title)

        DefaultAlphaContent {
          // For a count of 25 this shows "Total questions 25".
          Text("Total questions " + item.count)
        }
      }
    }
  }
}
