/*
 * Renders the options screen for a test or practice session, reading every value from the
 * fragment's view model and passing each click to a small handler object built with the fragment.
 * invoke() first checks the view model's uiState. While that state is null or loading, or the view
 * model is busy, it shows a centered spinner. Otherwise a success state draws the options in a
 * scrolling, weighted column above a fixed card, and an error host with a retry action is always
 * drawn. Notice spaces above and below the options are keyed from the params type and the test or
 * practice mode, and the test-only rows appear only when fragment.isTest is true.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ApiClient
import com.tellefen.android.design.compose.NoticesForSpaces
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.tallator.ui.components.StrictModeSwitch
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.android.core.ui.isLoading
import com.tellefen.android.core.ui.isSuccess
import notices.NoticeRequest as NoticeTarget

/**
 * Holds only the fragment; all screen state is read through fragment.viewModel on each
 * composition, so this object keeps no state of its own and can be rebuilt freely.
 */
internal class PrepareTestOrPracticeContent(private val fragment: PrepareTestOrPracticeFragment) {

    @OptIn(ExperimentalMaterialApi::class, ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // Built once per composition and shared by the subject, language and question-order chips:
        // the background is colors.g() at 12% alpha, and the second color is the opaque
        // colors.g().
        val chipColors = ChipDefaults.chipColors(
            MaterialTheme.colors.primaryVariant.copy(alpha = 0.12f),
            MaterialTheme.colors.primaryVariant
        )
        // observeAsState starts as null until the LiveData delivers a value, so the first frame
        // falls through to the spinner branch below.
        val uiState = fragment.viewModel.uiState.observeAsState().value
        // All three conditions must hold before any option is drawn: a non-null state that is not
        // loading, and isBusy false; any one failing shows only the spinner.
        if (uiState != null && !uiState.state.isLoading && !fragment.viewModel.isBusy) {
            if (uiState.state.isSuccess) {
                // The outer column hosts the scrolling options and, below them, the card; the
                // inner column's weight(1f) gives the card its own height first, so the card stays
                // pinned while the options scroll.
                Column(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(8.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        val params by fragment.viewModel.params.collectAsState()
                        // Recomputed only when params changes, and null while params is null,
                        // which hides both notice spaces. Example: isTest true and type "chapter"
                        // give "pyq-prepare-test-chapter-page".
                        val pageKey = remember(params) {
                            params?.let { current ->
                                listOf(
                                    "pyq-prepare",
                                    if (fragment.isTest) "test" else "practice",
                                    current.type,
                                    "page",
                                ).joinToString("-")
                            }
                        }
                        val showSyllabusOptions by fragment.viewModel.showSyllabusOptions.collectAsState()
                        // Kept as State objects rather than delegated values, so .value is read at
                        // each use and each of these reads subscribes this scope to later switch
                        // changes.
                        val includeOutOfSyllabus = fragment.viewModel.includeOutOfSyllabus.collectAsState()
                        val replaceOutOfSyllabus = fragment.viewModel.replaceOutOfSyllabus.collectAsState()
                        if (pageKey != null) {
                            // Three spaces share the top slot. With the page key above and both
                            // syllabus switches off, the third key is
                            // "pyq-prepare-test-chapter-page-chose-out-syllabus-false"; turning
                            // either switch on changes its suffix to "true", because the two flags
                            // are joined with ||.
                            val keys = arrayOf(
                                pageKey,
                                "$pageKey-top",
                                "$pageKey-chose-out-syllabus-${includeOutOfSyllabus.value || replaceOutOfSyllabus.value}",
                            )
                            val currentParams = params
                            if (currentParams != null && currentParams.country != null && currentParams.examGroup != null && currentParams.exam != null) {
                                NoticeTarget.NoticeEntry(
                                    currentParams.country!!,
                                    currentParams.examGroup!!,
                                    currentParams.exam!!
                                )
                            }
                            // locations is passed as null and allowX as true; the spaces are
                            // looked up only by the keys built above.
                            NoticesForSpaces(
                                *keys,
                                level = null,
                                card = true,
                            )
                        }
                        // The totals, max-time and test-type rows form two rows of two
                        // equal-weight columns and exist only in test mode.
                        if (fragment.isTest) {
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = stringResource(R.string.past_year_question_ui_total_questions),
                                        style = MaterialTheme.typography.subtitle2,
                                    )
                                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                        // Drawn at medium content alpha so the value reads lighter
                                        // than its heading; it receives the whole uiState.
                                        QuestionCountTextLambda(uiState)()
                                    }
                                }
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                ) {
                                    // rememberSaveable keeps the open or closed flag across
                                    // configuration changes. The same MutableState is shared by
                                    // the toggle chip, the menu, its dismiss handler and its
                                    // items, so any of them can open or close the menu.
                                    val expanded = rememberSaveable { mutableStateOf(false) }
                                    Text(
                                        text = stringResource(R.string.past_year_question_ui_max_time),
                                        style = MaterialTheme.typography.subtitle2,
                                    )
                                    CompositionLocalProvider(
                                        LocalContentAlpha provides ContentAlpha.medium,
                                        LocalContentColor provides MaterialTheme.colors.primaryVariant,
                                    ) {
                                        // The toggle chip is drawn with colors.g() as its content
                                        // color as well as medium alpha, unlike the other value
                                        // fields.
                                        EditTimeIconLambda(expanded, fragment)()
                                    }
                                    DropdownMenu(
                                        expanded = expanded.value,
                                        onDismissRequest = remember(expanded) { CollapseExpandedStateLambda(expanded) },
                                    ) {
                                        DropdownMenuContentLambda(expanded, fragment)(this)
                                    }
                                }
                            }
                            Row(modifier = Modifier.fillMaxWidth()) {
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = stringResource(R.string.past_year_question_ui_total_marks),
                                        style = MaterialTheme.typography.subtitle2,
                                    )
                                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                        // Same medium-alpha treatment as the total-questions
                                        // value, again fed the full uiState.
                                        AverageScoreTextLambda(uiState)()
                                    }
                                }
                                Column(modifier = Modifier.weight(1f)) {
                                    Text(
                                        text = stringResource(R.string.past_year_question_test_type),
                                        style = MaterialTheme.typography.subtitle2,
                                    )
                                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                                        // Unlike the other values, this one reads from the
                                        // fragment rather than from uiState.
                                        TestTitleTextLambda(fragment)()
                                    }
                                }
                            }
                        }
                        // The flag shows the picker even when there is little to choose from
                        if (ApiClient.showAllFilters() || fragment.viewModel.subjects.size > 2) {
                            // With exactly two subjects this heading and its chips stay hidden
                            // unless showAllFilters() returns true, whereas languages below appear
                            // once there are two of them.
                            Text(
                                text = stringResource(R.string.past_year_question_ui_subject),
                                modifier = Modifier.fillMaxWidth(),
                                style = MaterialTheme.typography.subtitle2,
                            )
                            FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                // Chips follow the order of viewModel.subjects, and the FlowRow
                                // wraps them onto new lines at 4 dp spacing when they overflow the
                                // width.
                                for (subject in fragment.viewModel.subjects) {
                                    // A new click handler is built for each subject on every
                                    // composition, each carrying the fragment and its own subject.
                                    val onClick = SetSelectedSubjectLambda(fragment, subject)
                                    // Only the chip whose subject equals selectedSubject.value
                                    // gets a border; if nothing matches, no chip is outlined.
                                    val border = if (fragment.viewModel.selectedSubject.value == subject) {
                                        BorderStroke(1.dp, MaterialTheme.colors.primaryVariant)
                                    } else {
                                        null
                                    }
                                    Chip(
                                        onClick = onClick,
                                        border = border,
                                        colors = chipColors,
                                    ) {
                                        Text(subject)
                                    }
                                }
                            }
                        }
                        // Shown for two or more languages, or always when showAllFilters() returns
                        // true.
                        if (ApiClient.showAllFilters() || fragment.viewModel.languages.size > 1) {
                            Text(
                                text = stringResource(R.string.past_year_question_ui_language),
                                modifier = Modifier.fillMaxWidth(),
                                style = MaterialTheme.typography.subtitle2,
                            )
                            FlowRow(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                for (language in fragment.viewModel.languages) {
                                    val onClick = SetSecondarySubjectLambda(fragment, language)
                                    // Same one-border rule as subjects, compared against
                                    // selectedLanguage.value.
                                    val border = if (fragment.viewModel.selectedLanguage.value == language) {
                                        BorderStroke(1.dp, MaterialTheme.colors.primaryVariant)
                                    } else {
                                        null
                                    }
                                    Chip(
                                        onClick = onClick,
                                        border = border,
                                        colors = chipColors,
                                    ) {
                                        Text(language)
                                    }
                                }
                            }
                        }
                        // showSyllabusOptions is collected as a delegated value, so toggling it in
                        // the view model adds or removes this whole section on the next
                        // recomposition.
                        if (showSyllabusOptions) {
                            Text(
                                text = "Syllabus",
                                modifier = Modifier.fillMaxWidth(),
                                style = MaterialTheme.typography.subtitle2,
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The include switch is always enabled while the section is
                                // visible; its handler receives the new checked value from
                                // Compose.
                                Switch(
                                    checked = includeOutOfSyllabus.value,
                                    onCheckedChange = ToggleOptionOnLambda(fragment),
                                )
                                Text("Include out of syllabus questions")
                            }
                            // The replace switch is offered only for the "paper" type, and a null
                            // params hides it as well.
                            if (params?.type == "paper") {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // Disabled while include is on, so replace can be changed only
                                    // when out-of-syllabus questions are left out. Its checked
                                    // value still shows replaceOutOfSyllabus, which may stay true.
                                    Switch(
                                        checked = replaceOutOfSyllabus.value,
                                        onCheckedChange = ToggleOptionOffLambda(fragment),
                                        enabled = !includeOutOfSyllabus.value,
                                    )
                                    Text("Replace out of syllabus questions with similar questions")
                                }
                            }
                        }
                        Text(
                            text = stringResource(R.string.past_year_question_ui_layout),
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.subtitle2,
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // isPortraitLayout is a plain Boolean, so exactly one of the two
                            // layout cards carries the 1.5 dp border at any time.
                            Card(
                                onClick = SetReviewingTrueLambda(fragment),
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(8.dp),
                                border = if (fragment.viewModel.isPortraitLayout) {
                                    BorderStroke(1.5.dp, MaterialTheme.colors.primaryVariant)
                                } else {
                                    null
                                },
                                elevation = 4.dp,
                            ) {
                                PortraitLayoutOption()
                            }
                            // Mirrors the portrait card with the condition inverted, so the two
                            // cards split the row evenly through weight(1f).
                            Card(
                                onClick = SetReviewingFalseLambda(fragment),
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(8.dp),
                                border = if (!fragment.viewModel.isPortraitLayout) {
                                    BorderStroke(1.5.dp, MaterialTheme.colors.primaryVariant)
                                } else {
                                    null
                                },
                                elevation = 4.dp,
                            ) {
                                LandscapeLayoutOption()
                            }
                        }
                        // Question order is offered only for the "chapter" and "chapterTopic"
                        // types; any other type, or a null params, hides the heading and the
                        // chips.
                        if (params?.type == "chapter" || params?.type == "chapterTopic") {
                            Text(
                                text = stringResource(R.string.past_year_question_ui_question_order),
                                modifier = Modifier.fillMaxWidth(),
                                style = MaterialTheme.typography.subtitle2,
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                val onOrderOne = ResetLevelToOneLambda(fragment)
                                // Order codes are compared as strings "1", "0" and "2", and the
                                // chips appear in that order. A value matching none of them leaves
                                // all three chips without a border.
                                val borderOne = if (fragment.viewModel.questionOrder.value == "1") {
                                    BorderStroke(1.dp, MaterialTheme.colors.primaryVariant)
                                } else {
                                    null
                                }
                                Chip(
                                    onClick = onOrderOne,
                                    border = borderOne,
                                    colors = chipColors,
                                ) {
                                    QuestionOrderOneLabel()
                                }
                                val onOrderZero = ResetStatusAction(fragment)
                                val borderZero = if (fragment.viewModel.questionOrder.value == "0") {
                                    BorderStroke(1.dp, MaterialTheme.colors.primaryVariant)
                                } else {
                                    null
                                }
                                Chip(
                                    onClick = onOrderZero,
                                    border = borderZero,
                                    colors = chipColors,
                                ) {
                                    QuestionOrderZeroLabel()
                                }
                                val onOrderTwo = SetStatusTwoAction(fragment)
                                val borderTwo = if (fragment.viewModel.questionOrder.value == "2") {
                                    BorderStroke(1.dp, MaterialTheme.colors.primaryVariant)
                                } else {
                                    null
                                }
                                Chip(
                                    onClick = onOrderTwo,
                                    border = borderTwo,
                                    colors = chipColors,
                                ) {
                                    QuestionOrderTwoLabel()
                                }
                            }
                        }
                        // Strict mode exists only in test mode. Its checked value is read from
                        // strictMode.value on each composition, and the change handler is built
                        // with the fragment.
                        if (fragment.isTest) {
                            StrictModeSwitch(
                                fragment.viewModel.strictMode.value,
                                SetLoadingLambda(fragment),
                            )
                        }
                        if (pageKey != null) {
                            // The bottom space uses a single key, e.g.
                            // "pyq-prepare-test-chapter-page-bottom", and follows the same params
                            // null checks as the top spaces.
                            val keys = arrayOf("$pageKey-bottom")
                            val currentParams = params
                            if (currentParams != null && currentParams.country != null && currentParams.examGroup != null && currentParams.exam != null) {
                                NoticeTarget.NoticeEntry(
                                    currentParams.country!!,
                                    currentParams.examGroup!!,
                                    currentParams.exam!!
                                )
                            }
                            NoticesForSpaces(
                                *keys,
                                level = null,
                                card = true,
                            )
                        }
                    }
                    // Placed after the weighted scroll column in the outer column, so it stays
                    // visible at the bottom however far the options are scrolled; only its top
                    // corners are rounded.
                    Card(shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)) {
                        PracticeOptionsContent(fragment)()
                    }
                }
            }
            // Drawn for every non-loading state, after the success column when there is one. It is
            // given the full uiState and a retry listener built with the fragment, and it fills
            // the whole area.
            ErrorControllerCompose(
                modifier = Modifier.fillMaxSize(),
                state = uiState,
                mConfig = ErrorController.ComposeConfig(
                    actionTextResId = R.string.action_retry,
                    actionListener = LoadSelectedPaperAction(fragment),
                ),
            )
        } else {
            // Any null, loading or busy state lands here: one spinner centered both ways in the
            // full area.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
