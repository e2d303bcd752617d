/*
 * A bottom sheet that loads one question and every bookmark group, then lets the user save the
 * question to a chapter bookmark group or add it to or remove it from any bookmark group. onCreate
 * starts the view model's load using the "id" argument. The Compose content comes from
 * AddQuestionToBookmarkGroupDialogContent2, which receives this fragment. Both actions run in the
 * view lifecycle scope and report through toasts. A group change also patches the cached group
 * list and publishes a new success state, so the sheet updates without loading again.
 */
package com.tellefen.android.tallator.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Keep
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.stripHtml
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.compose.MathView
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.design.fragments.ProgressDialogFragment
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.android.tallator.database.entity.BookmarkEntity
import com.tellefen.android.tallator.database.entity.BookmarkGroup
import com.tellefen.android.tallator.impl.BookmarkGroupImpl
import com.tellefen.android.tallator.impl.BookmarkQuestionImpl
import quiz.question.Question
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import databinding.EgPastQuestionFragmentBookmarkAddBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

@Keep
class AddQuestionToBookmarkGroupDialog : EGBottomSheetDialogFragment() {

    /**
     * Read lazily from the fragment arguments under "id". It falls back to an empty string when
     * there are no arguments or no such key.
     */
    val questionId by lazy { arguments?.getString("id", "") ?: "" }
    /**
     * Scoped to this fragment through the viewModels delegate, so the instance outlives
     * configuration changes of the fragment.
     */
    val viewModel by viewModels<ViewModel>()
    private var binding: EgPastQuestionFragmentBookmarkAddBinding? = null

    class ViewModel : androidx.lifecycle.ViewModel() {

        /**
         * The loader takes the question id from the bundle. Both `!!` throw if the "id" key is
         * absent or no question matches it.
         */
        val uiData = UiResource(
            loader = { _, bundle ->
                val id = bundle.getString("id")!!
                val question =
                    EGPastQuestion.getQuestionByIdOfPermalink(id)!!
                val bookmarkGroups = BookmarkGroupImpl.loadAll(false)
                Data(question, bookmarkGroups)
            }
        )

        /**
         * addOrRemoveQuestionFromGroup builds a fresh instance of this holder, keeping the same
         * question with an updated group list.
         */
        data class Data(
            val question: Question,
            val groups: List<BookmarkGroup>
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A progress dialog restored by the child manager has no save left to dismiss it.
        (childFragmentManager.findFragmentByTag("pg_dialog") as? ProgressDialogFragment)
            ?.dismissAllowingStateLoss()
        // This runs in viewModelScope, so loading is not tied to the view's lifetime. The bundle
        // key "id" must match what the loader reads.
        viewModel.uiData.load(
            viewModel.viewModelScope,
            bundleOf("id" to questionId)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, rather
            // than when the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MdcTheme {
                    AddQuestionToBookmarkGroupDialogContent2(this@AddQuestionToBookmarkGroupDialog)()
                }
            }
        }
    }

    /**
     * A card with a title, the question's English content cut to three lines inside MathView, and
     * a Save button wired to saveToChapterBookmarkGroup.
     */
    @Composable
    fun ChapterBookmarkGroupCard(question: Question) {
        Card(
            modifier = Modifier.fillMaxWidth(1f),
            shape = RoundedCornerShape(2.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.chapter_bookmark_group),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
                MathView {
                    Text(
                        text = question.getQuestionFor("en").content.orEmpty(),
                        textAlign = TextAlign.Start,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The button background is this green at 12% alpha, and its text uses the full
                // green.
                val buttonColor = colorResource(id = R.color.md_green_500)
                Button(
                    modifier = Modifier.fillMaxWidth(1f),
                    onClick = {
                        saveToChapterBookmarkGroup(question)
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = buttonColor.copy(
                            alpha = 0.12f
                        ),
                        contentColor = buttonColor
                    ),
                    shape = CircleShape,
                ) {
                    Text(text = "Save")
                }
            }
        }
    }

    private fun saveToChapterBookmarkGroup(question: Question) {
        val progressDialog = ProgressDialogFragment
            .newInstance(null)
        // The "pg_dialog" tag must match the tag onCreate searches for when it clears a restored
        // progress dialog.
        progressDialog.show(childFragmentManager, "pg_dialog")
        // This is the view lifecycle scope, so the job is cancelled when the view is destroyed.
        // The isActive checks then skip all UI work.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                EGPastQuestion.addChapterBookmarkQuestion(question.questionId)
                if (isActive) {
                    // On success the whole sheet is dismissed, not just the progress dialog. The
                    // finally block still dismisses the progress dialog.
                    dismissAllowingStateLoss()
                    Toast.makeText(
                        requireContext(),
                        "Successful",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (serviceException: ServiceException) {
                // On a ServiceException the sheet stays open, and the toast falls back to the
                // generic error string when the exception has no message.
                if (!isActive) return@launch
                Toast.makeText(
                    requireContext(),
                    serviceException.message ?: getString(
                        com.tellefen.jeemainpreparation.app.R.string.http_unknown_error_description
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                return@launch
            } finally {
                // This runs after success and after a caught ServiceException alike. Any other
                // exception passes through once it has run.
                if (isActive)
                    progressDialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Membership is decided by whether group.questions holds the fragment's questionId. The
     * question's own questionId is not consulted, and the same id is used for delete and submit.
     */
    fun addOrRemoveQuestionFromGroup(group: BookmarkGroup, question: Question) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Plain text of the question's HTML, parsed off the main thread
            val plainAnswerText = withContext(Dispatchers.Default) {
                // Null content is parsed as an empty string, which gives an empty excerpt.
                org.jsoup.Jsoup.parse(question.getQuestionFor("en").content ?: "").text()
            }
            try {
                val success: Boolean
                if (group.questions.contains(questionId)) {
                    success = BookmarkQuestionImpl.delete(
                        id = questionId,
                        groupId = group.groupId,
                        false
                    )
                } else {
                    // Title and subtitle are cut to 120 characters and the excerpt to 240, with
                    // "..." added only when the text is longer. For example, 300 characters of
                    // plain text yield 240 characters plus "...", while exactly 240 characters
                    // gets no ellipsis.
                    val shortQuestionText = question.description.stripHtml()
                    success = BookmarkQuestionImpl.submit(
                        question = BookmarkEntity(
                            questionId = questionId,
                            groupId = group.groupId,
                            title = question.title.substring(0, question.title.length.coerceAtMost(120)),
                            subTitle = shortQuestionText
                                .substring(0, shortQuestionText.length.coerceAtMost(120)),
                            excerpt = plainAnswerText.substring(0, plainAnswerText.length.coerceAtMost(240))
                                .plus(if (plainAnswerText.length > 240) "..." else ""),
                            type = question.type,
                            createdAt = Calendar.getInstance().time
                        ),
                        false
                    )
                }
                // A false result ends the job silently, with no toast and no change to the cached
                // state.
                if (!success) return@launch
                if (!isActive) return@launch
                // The message is chosen before the local patch below, so it reflects membership
                // before the toggle: a question already in the group reports removal.
                Toast.makeText(
                    requireContext(),
                    if (group.questions.contains(questionId))
                        "Removed question from this group"
                    else
                        "Successfully added question to this group",
                    Toast.LENGTH_SHORT
                ).show()
                // If the state holds no data yet, nothing is patched.
                viewModel.uiData.stateFlow.value.data?.let { uiState ->
                    val groups = uiState.groups.toMutableList()
                    groups.forEach {
                        if (it.groupId == group.groupId) {
                            // Removal filters out every occurrence of the id, while adding appends
                            // it once.
                            it.questions = if (it.questions.contains(questionId)) {
                                it.questions.filter { existingId -> existingId != questionId }
                            } else {
                                it.questions.toMutableList().apply {
                                    add(questionId)
                                }
                            }
                            // The count follows the new membership. For example, a count of 5 with
                            // the question just added becomes 6, and just removed becomes 4.
                            if (it.questions.contains(questionId)) {
                                it.count += 1
                            } else {
                                it.count -= 1
                            }
                        }
                    }
                    // A new success value is assigned so that collectors of the state flow see the
                    // updated groups.
                    viewModel.uiData.stateFlow.value = UiState.Factory.success(
                        ViewModel.Data(
                            question = uiState.question,
                            groups = groups
                        )
                    )
                }
            } catch (serviceException: ServiceException) {
                // As in the chapter save, a missing exception message falls back to the generic
                // error string. Nothing is patched on failure.
                if (!isActive) return@launch
                Toast.makeText(
                    requireContext(),
                    serviceException.message ?: getString(
                        com.tellefen.jeemainpreparation.app.R.string.http_unknown_error_description
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                return@launch
            }
        }
    }

}
