/*
 * Shows the bookmarked questions of one chapter, whose id comes from the fragment arguments.
 * onCreate starts the load through the nested ViewModel, and onCreateView observes the result in
 * Compose. Depending on that result, the screen shows a progress bar, an empty message or a grid
 * of QuestionCard items. Each card keeps its own dialog flag and can open the full question screen
 * through the navigation controller.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.R
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.google.accompanist.themeadapter.material.MdcTheme

/**
 * Fragment showing the list of bookmarked questions of a chapter
 */
class ChapterBookmarkQuestionsFragment : Fragment() {

    /**
     * View model holding the bookmarked questions
     */
    class ViewModel : androidx.lifecycle.ViewModel() {
        /**
         * Bookmarked questions of the chapter, loaded with the chapter id from the bundle
         */
        val questions: UiResource<List<BookmarkEntity>> = UiResource {
            // The lambda receives the bundle handed to load in onCreate. That bundle always
            // carries the "id" key, so this non-null assertion holds for loads started by this
            // fragment.
            EGPastQuestion.listChapterBookmarkQuestions(
                it.getString("id")!!
            )
        }
    }

    /**
     * The view model is scoped to this fragment, so it and its loaded questions outlive view
     * recreation and configuration changes.
     */
    private val viewModel: ViewModel by viewModels()

    /**
     * Chapter Id used to show Bookmark
     */
    private val chapterId: String by lazy {
        // The value is read lazily on first use in onCreate, when the arguments are already
        // attached. Missing arguments or a missing key yield an empty string rather than null, so
        // the load bundle always has a value.
        arguments?.getString("id") ?: ""
    }

    /**
     * Loading starts here rather than in onCreateView, so it begins once per fragment instance
     * instead of once per view. It runs in viewModelScope, which ties the work to the view model
     * rather than to the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load questions
        viewModel.questions.load(viewModel.viewModelScope, bundleOf(
            "id" to chapterId,
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView is returned in place of an inflated layout, so the whole screen is built
        // by the setContent block below.
        return ComposeView(requireContext()).apply {

            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            // In Compose world
            setContent {
                // MdcTheme maps the app's Material components theme onto MaterialTheme, so the
                // typography used in the cards follows the XML theme.
                MdcTheme {

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        // Starting from null makes the first frame show the progress bar until the
                        // resource delivers a list.
                        val questions = viewModel.questions.observeAsState(initial = null)

                        // Null means nothing has been delivered yet. Once a list arrives, the next
                        // branch handles an empty list and the final branch handles a non-empty
                        // one.
                        if (questions.value == null) {

                            LinearProgressIndicator(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp)
                            )

                        } else if (questions.value.isNullOrEmpty()) {

                            // Shown when the chapter has no bookmarks.
                            Text(
                                text = stringResource(id = R.string.chapter_bookmark_empty),
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Center
                            )

                        } else {

                            // show list
                            LazyVerticalGrid(
                                columns = GridCells.Adaptive(minSize = 128.dp),
                                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                            ) {
                                // The elvis fallback only satisfies the type checker, because
                                // State.value cannot be smart-cast. In this branch the value is a
                                // non-empty list. With GridCells.Adaptive(128.dp), a 400dp width
                                // gives 3 columns of about 133dp each.
                                items(questions.value ?: listOf()) {
                                    QuestionCard(
                                        modifier = Modifier
                                            .padding(8.dp)
                                            .fillMaxWidth()
                                            .wrapContentHeight(),
                                        question = it
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Card showing a bookmarked question, with a dialog for its details
     * @param question the question to show
     */
    @Composable
    fun QuestionCard(modifier: Modifier = Modifier, question: BookmarkEntity) {

        /**
         * Whether the details dialog is shown
         */
        var showDialog by remember { mutableStateOf(false) }

        // The modifier from the caller supplies the 8dp outer padding between grid cells.
        Card(
            modifier = modifier.fillMaxWidth(),
            elevation = 1.dp,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The text column takes weight 1f, so it fills whatever width the menu icon button
                // leaves.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(text = question.question)

                        // Medium content alpha dims the source line relative to the question text
                        // above it.
                        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                            // Builds the source line by concatenation. For example, source "Exam"
                            // and qSource "12" give "Exam: page: 12".
                            Text(
                                text = question.source + ": page: " + question.qSource,
                                style = MaterialTheme.typography.caption,
                            )
                        }
                    }

                    // Setting the remembered flag triggers recomposition, which adds the dialog
                    // below. The flag belongs to this card only.
                    IconButton(onClick = { showDialog = true }) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                }

                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    // This is only a preview of the solution: it is cut to two lines with an
                    // ellipsis, and a null solution shows as blank.
                    Text(
                        text = question.solution ?: "",
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // Opens the question screen with the bookmark's id under the same "id" key this
                // fragment reads. It uses the navigation controller of the enclosing fragment.
                TextButton(
                    onClick = {
                        findNavController().navigate(
                            R.id.questionFragment,
                            bundleOf("id" to question.id)
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = CircleShape,
                ) {
                    Text(text = stringResource(id = R.string.textview_solution))
                }
            }
        }

        // The dialog is composed only while the flag is true. Both onDismissRequest and the OK
        // button reset the flag, which removes it.
        if (showDialog) {
            Dialog(
                onDismissRequest = { showDialog = false },
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    elevation = 2.dp,
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // options of the question
                        Text(
                            text = stringResource(id = R.string.textview_options),
                            style = MaterialTheme.typography.h6,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                        )
                        // Options A and B are always laid out, and a null value shows as an empty
                        // line.
                        Text(text = question.optionA ?: "")
                        Text(text = question.optionB ?: "")
                        // Options C to E are added only when present, so a question with fewer
                        // options gets no blank rows for them.
                        question.optionC?.let { Text(text = it) }
                        question.optionD?.let { Text(text = it) }
                        question.optionE?.let { Text(text = it) }

                        // Aligning the button to End places it at the right edge of the column in
                        // left-to-right layouts.
                        TextButton(
                            onClick = { showDialog = false },
                            modifier = Modifier.align(Alignment.End),
                        ) {
                            // Uses the platform's built-in OK string, so no app resource is needed
                            // for the label.
                            Text(text = stringResource(id = android.R.string.ok))
                        }
                    }
                }
            }
        }
    }
}
