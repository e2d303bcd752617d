/*
 * Shows the papers loaded into the activity-scoped chapters view model as cards, each listing its
 * chapters with a switch, and lets the user move on once something is selected. Loading starts in
 * onCreate through getPapers, and the view then reads papers and selectedPapers from that same
 * view model. Taps on a card's SELECT ALL and on a chapter's switch both go through addPaper. The
 * switches and the button's enabled state come from selectedPapers, not from local state.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.tellefen.android.tallator.models.PersonalizedPaper
import com.google.accompanist.themeadapter.material.MdcTheme as ICourseTheme
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.OutlinedButton

class PapersFragment : Fragment() {

    /**
     * Scoped to the activity, so PrepareFragment, which asks for the same type the same way,
     * shares this instance and its selection within one activity.
     */
    private val viewModel: ChaptersFragment.ChaptersViewModel by activityViewModels()

    /** The same view model, under the name the screen's helpers read it by. */
    val chapterViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onCreateView, so papers are requested once per fragment
        // instance, not again each time the view is recreated from the back stack.
        viewModel.getPapers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ICourseTheme {
                    Column {
                        // While papers holds no value nothing is drawn here and only the button
                        // shows; otherwise each paper gets one card, in list order.
                        viewModel.papers.value?.forEach { paper ->
                            PapersFragmentContent(paper)
                        }
                        // On to the question types once a paper is chosen.
                        OutlinedButton(
                            QuestionTypesNavigator(this@PapersFragment),
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                            enabled = viewModel.selectedPapers.isNotEmpty(),
                            shape = CircleShape,
                            content = chooseQuestionTypesButtonContent,
                        )
                    }
                }
            }
        }
    }

    /**
     * One card per paper: a header row with the year and SELECT ALL, then one switch row per
     * chapter.
     */
    @Composable
    fun PapersFragmentContent(data: PersonalizedPaper) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            elevation = 1.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = data.year.toString(),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.h6
                    )
                    Text(
                        text = "SELECT ALL",
                        modifier = Modifier
                            .clickable {
                                // Passes the whole paper to addPaper, the same method each chapter
                                // switch calls with a single chapter.
                                viewModel.addPaper(data)
                            },
                        style = MaterialTheme.typography.caption.copy(
                            color = MaterialTheme.colors.primary,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                // A paper with no chapters shows only its header row.
                for (chapters in data.chapters) {
                    // Keyed so each row keeps its state when the selection changes
                    key(chapters, viewModel.selectionKey) {
                        // The enclosing key ties this row's identity to the pair of chapter and
                        // selectionKey, so Compose treats a change in either as a different row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                Text(
                                    text = chapters.title,
                                    modifier = Modifier.weight(1f)
                                )
                            }
                            // Looked up in selectedPapers on each recomposition, so the switch
                            // mirrors the view model's selection.
                            val checked =
                                viewModel.selectedPapers.contains(chapters)
                            // The new checked value passed to the callback is ignored; each toggle
                            // calls addPaper with the chapter, and the switch moves only once
                            // selectedPapers changes.
                            Switch(
                                checked = checked,
                                onCheckedChange = {
                                    viewModel.addPaper(chapters)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
