/*
 * Compose screens for building a test across several subjects: a subject picker, then a four-step
 * flow of chapters, papers, question types and a final prepare step. Shared state lives in
 * MultipleSubjectsFragment.ViewModel, which holds the page, step, selected subjects, test settings
 * and a map of one ChapterViewModel per subject. subjectsPage moves `page` to CHAPTER, and
 * ChaptersPage then shows a tab row and pager with one ChapterPage per selected subject, all on
 * the same step. The bottom button checks every subject's selection before it increments `step`.
 * On step 3, PreparePage writes each subject's question count back to its ChapterViewModel, and
 * the final button checks those values before calling `onData`.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.LoadingView
import com.tellefen.android.tallator.ui.components.StrictModeSwitch
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.exam.catalog.Subject
import util.isSuccess

/**
 * Renders one subject's content for the given step. Steps 0 to 2 each follow the same pattern:
 * collect a flow, compose the list only on success, and pass that same state to LoadingView and
 * ErrorControllerCompose.
 */
@Composable
fun ChapterPage(
    _viewModel: MultipleSubjectsFragment.ViewModel,
    subject: Subject,
    step: Int
) {

    // One ChapterViewModel per subject, created the first time that subject's page composes and
    // reused across all steps. The step checks in ChaptersPage iterate this map, so only subjects
    // already in it are checked; they first add every selected subject that is missing.
    val viewModel = _viewModel.subjectViewModels.getOrPut(subject) {
        ChapterViewModel()
    }

    // Any step outside 0..3 renders nothing for the subject.
    when (step) {
        0 -> {
            val chapters by viewModel.chapters.collectAsState()
            // The list is composed only when isSuccess() holds; the `?.data ?: emptyList()`
            // fallback keeps items() working if the state or its data is null.
            if (chapters.isSuccess()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(chapters?.data ?: emptyList()) { chapter ->
                        ChapterItem(chapter, viewModel)
                    }
                }
            }
            LoadingView(Modifier.fillMaxSize(), chapters)
            // Retry repeats the exact call made by the LaunchedEffect below, so a retry requests
            // the same chapters with the same out-of-syllabus flag.
            ErrorControllerCompose(Modifier.fillMaxSize(), chapters) {
                actionText = R.string.action_retry
                action = {
                    viewModel.loadChapters(
                        subject.id,
                        subject.examId,
                        subject.boardId,
                        subject.standardId,
                        _viewModel.showOutOfSyllabus.value && _viewModel.outOfSyllabusSelected.value
                    )
                }
            }
            // This runs once each time this branch enters composition, for example on reaching
            // step 0 or when the pager first composes this page. The flag is true only if the
            // option is both shown and checked: shown but unchecked gives false. It is read when
            // the effect starts, so toggling it later does not reload.
            LaunchedEffect(Unit) {
                viewModel.loadChapters(
                    subject.id,
                    subject.examId,
                    subject.boardId,
                    subject.standardId,
                    _viewModel.showOutOfSyllabus.value && _viewModel.outOfSyllabusSelected.value
                )
            }
        }

        // Unlike loadChapters, the paper and question-type loads take only the out-of-syllabus
        // flag; no subject fields are passed here.
        1 -> {
            val papers by viewModel.papers.collectAsState()
            if (papers.isSuccess()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(papers?.data ?: emptyList()) { paper ->
                        PaperItem(paper, viewModel)
                    }
                }
            }
            LoadingView(Modifier.fillMaxSize(), papers)
            ErrorControllerCompose(Modifier.fillMaxSize(), papers) {
                actionText = R.string.action_retry
                action = {
                    viewModel.loadPapers(
                        _viewModel.showOutOfSyllabus.value && _viewModel.outOfSyllabusSelected.value
                    )
                }
            }
            LaunchedEffect(Unit) {
                viewModel.loadPapers(
                    _viewModel.showOutOfSyllabus.value && _viewModel.outOfSyllabusSelected.value
                )
            }
        }

        2 -> {
            val questionTypes by viewModel.questionTypes.collectAsState()
            if (questionTypes.isSuccess()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(questionTypes?.data ?: emptyList()) { questionType ->
                        QuestionTypeItem(questionType, viewModel)
                    }
                }
            }
            LoadingView(Modifier.fillMaxSize(), questionTypes)
            ErrorControllerCompose(Modifier.fillMaxSize(), questionTypes) {
                actionText = R.string.action_retry
                action = {
                    viewModel.loadQuestionTypes(
                        _viewModel.showOutOfSyllabus.value && _viewModel.outOfSyllabusSelected.value
                    )
                }
            }
            LaunchedEffect(Unit) {
                viewModel.loadQuestionTypes(
                    _viewModel.showOutOfSyllabus.value && _viewModel.outOfSyllabusSelected.value
                )
            }
        }

        // The last step has no list of its own; it hands this subject's ChapterViewModel to
        // PreparePage.
        3 -> {
            PreparePage(viewModel)
        }

        else -> {}
    }
}

/**
 * Hosts the step flow for all selected subjects. The collected `step` decides the header fields,
 * the pager's sizing, each page's content, the button label and the validation run on click.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun ChaptersPage(
    viewModel: MultipleSubjectsFragment.ViewModel,
    onData: () -> Unit
) {
    val step by viewModel.step.collectAsState()
    val scope = rememberCoroutineScope()
    val selectedSubjects by viewModel.selectedSubjects.collectAsState()
    val scrollState = rememberScrollState()
    // The page count lambda reads the collected `selectedSubjects`, so the pager always has one
    // page per selected subject.
    val pagerState = rememberPagerState {
        selectedSubjects.size
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // At step 3 this column scrolls and the pager drops its weight (see the HorizontalPager
        // modifier), so the settings, pager and switch scroll together. On other steps the column
        // does not scroll and the pager fills the remaining height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .then(if (step == 3) Modifier.verticalScroll(scrollState) else Modifier),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (step == 3) {
                OutlinedTextField(
                    value = viewModel.title.value,
                    onValueChange = {
                        if (it.length <= 200) {
                            viewModel.title.value = it
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Title") },
                    singleLine = true,
                    maxLines = 1
                )
                Text(
                    "Title will help you to distinguish this test from others in tests history",
                    style = MaterialTheme.typography.caption
                )
                OutlinedTextField(
                    value = viewModel.totalTime.longValue.toString(),
                    onValueChange = {
                        // Keep only the digits and clamp the time to 0..900
                        val digits = Regex("[^0-9]").replace(it, "")
                        viewModel.totalTime.longValue = if (digits.isNotEmpty()) {
                            digits.toDouble().toLong().coerceAtLeast(0L).coerceAtMost(900L)
                        } else {
                            0L
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Total time") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    maxLines = 1
                )

                // The option index is the value stored in `groupBy`: 0 is Chapter and 1 is
                // Question Type.
                val options = remember { listOf("Chapter", "Question Type") }
                var expanded by remember { mutableStateOf(false) }

                // onExpandedChange ignores its argument and simply flips `expanded`.
                ExposedDropdownMenuBox(
                    expanded = expanded,
                    onExpandedChange = { expanded = !expanded },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    OutlinedTextField(
                        value = options[viewModel.groupBy.intValue],
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = true,
                        label = { Text("Group by") },
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                        },
                        colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors()
                    )
                    ExposedDropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Choosing an option stores its index, not its label, and closes the menu.
                        options.forEachIndexed { index, option ->
                            DropdownMenuItem(onClick = {
                                viewModel.groupBy.intValue = index
                                expanded = false
                            }) {
                                Text(option)
                            }
                        }
                    }
                }
            }

            Card(modifier = Modifier.fillMaxWidth()) {
                ScrollableTabRow(
                    selectedTabIndex = pagerState.currentPage,
                    edgePadding = 0.dp
                ) {
                    // There is one tab per selected subject. Taps launch in `scope` because
                    // animateScrollToPage suspends.
                    selectedSubjects.forEachIndexed { index, subject ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                scope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                            text = { Text(subject.name) }
                        )
                    }
                }
            }

            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (step != 3) Modifier.weight(1f) else Modifier),
                verticalAlignment = Alignment.Top
            ) {
                // If the subject list shrinks below the pager's page index, this leaves the page
                // empty instead of failing.
                val subject = selectedSubjects.getOrNull(it) ?: return@HorizontalPager

                // Every page receives the same `step`, so all subjects advance through the steps
                // together.
                ChapterPage(viewModel, subject, step)
            }

            if (step == 3) {
                // Strict mode is offered only on the final step, below the subject pages.
                StrictModeSwitch(viewModel.strictMode.collectAsState().value) {
                    viewModel.strictMode.value = it
                }
            }
        }

        val context = LocalContext.current

        // At step 3 the checks run in order: a non-blank title, a positive total time, then a
        // positive max-question count for every subject. Only the first failing check raises a
        // toast, and onData runs only when all three pass. Before step 3, the click advances the
        // step or reports which subjects are incomplete.
        OutlinedButton(
            onClick = {
                if (step == 3) {
                    if (viewModel.title.value.trim().isEmpty()) {
                        Toast.makeText(context, "Title required!", Toast.LENGTH_SHORT)
                            .show()
                    } else if (viewModel.totalTime.longValue <= 0L) {
                        Toast.makeText(context, "Total time can't be negative or zero", Toast.LENGTH_SHORT)
                            .show()
                    } else if (viewModel.subjectViewModels.values.any { it.maxQuestions <= 0L }) {
                        val subjectNames = viewModel.subjectViewModels
                            .filterValues { it.maxQuestions <= 0L }
                            .keys
                            .joinToString(", ") { it.name }
                        Toast.makeText(context, "$subjectNames max questions can't be zero", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        onData()
                    }
                } else {
                    // The pager composes pages lazily, so a subject the user never swiped to may
                    // have no ChapterViewModel yet. Creating one here makes that subject's empty
                    // selection count against completion instead of being skipped.
                    selectedSubjects.forEach { viewModel.subjectViewModels.getOrPut(it) { ChapterViewModel() } }
                    val subjectViewModels = viewModel.subjectViewModels
                    // Completion means no map entry has an empty selection for the current step;
                    // any other step yields false.
                    val completed = when (step) {
                        0 -> subjectViewModels.filterValues { it.selectedChapters().isEmpty() }.isEmpty()
                        1 -> subjectViewModels.filterValues { it.selectedPapers().isEmpty() }.isEmpty()
                        2 -> subjectViewModels.filterValues { it.selectedQuestionTypes().isEmpty() }.isEmpty()
                        else -> false
                    }

                    if (completed) {
                        // Incrementing the step also triggers the LaunchedEffect(step) below,
                        // which returns the pager to the first subject.
                        viewModel.step.value = viewModel.step.value + 1
                    } else {
                        // Reruns the step's filter to list the subjects still missing a selection,
                        // as in "Please select A, B chapters".
                        val message = when (step) {
                            0 -> "Please select ${
                                subjectViewModels.filterValues { it.selectedChapters().isEmpty() }
                                    .keys.joinToString(", ") { it.name }
                            } chapters"

                            1 -> "Please select ${
                                subjectViewModels.filterValues { it.selectedPapers().isEmpty() }
                                    .keys.joinToString(", ") { it.name }
                            } papers"

                            2 -> "Please select ${
                                subjectViewModels.filterValues { it.selectedQuestionTypes().isEmpty() }
                                    .keys.joinToString(", ") { it.name }
                            } question types"

                            else -> "Unknown Error"
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            shape = CircleShape
        ) {
            // The label names the next step; step 3 and above show "Start Test".
            Text(
                when (step) {
                    0 -> "Proceed to choose papers"
                    1 -> "Proceed to choose question types"
                    2 -> "Proceed to Next"
                    else -> "Start Test"
                }
            )
        }

        // This runs on every step change, forward or back, so each step starts on the first
        // subject's page.
        LaunchedEffect(step) {
            pagerState.scrollToPage(0)
        }
    }

    // Runs once on entry. With no subjects selected, the flow cannot proceed, so the page is sent
    // back to subject selection.
    LaunchedEffect(Unit) {
        if (viewModel.selectedSubjects.value.isEmpty()) {
            viewModel.page.value = MultipleSubjectsFragment.ViewModel.Page.SUBJECT
        }
    }

    // Back is intercepted only above step 0, where it moves back one step. At step 0 the default
    // back handling applies.
    BackHandler(enabled = step > 0) {
        viewModel.step.value = viewModel.step.value - 1
    }
}

/**
 * Lets the user cap the number of questions drawn for one subject and shows how the available
 * questions split into ranges of that size. The chosen cap and range index are copied into the
 * ChapterViewModel.
 */
@Composable
fun PreparePage(
    viewModel: ChapterViewModel
) {
    // The sum is recomputed when the selectedQuestionTypes() result differs from the previous one.
    // Selected types with counts 30 and 45 give 75.
    val totalQuestions by remember(viewModel.selectedQuestionTypes()) {
        derivedStateOf {
            var total = 0L
            for (questionType in viewModel.selectedQuestionTypes()) {
                total += questionType.questionCount
            }
            total
        }
    }

    // The initial cap is the smaller of the total and questionLimit: a total of 75 with a limit of
    // 50 starts at 50. rememberSaveable keeps the user's value across recreation, and the
    // initializer does not rerun when the total later changes.
    var maxQuestions by rememberSaveable {
        mutableLongStateOf(minOf(totalQuestions, viewModel.questionLimit.toLong()))
    }

    // Keyed on maxQuestions, so any change to the cap resets the selected range to the first one.
    // This avoids an index past the end of the rebuilt range list.
    var pagePosition by rememberSaveable(maxQuestions) {
        mutableIntStateOf(0)
    }

    // The ranges are not saved; the effect below rebuilds them from maxQuestions.
    var pages by remember {
        mutableStateOf(emptyList<Pair<Long, Long>>())
    }

    // Each change of maxQuestions cancels the previous computation and rebuilds the ranges off the
    // main thread. With a total of 75 and a cap of 30, the ranges are (0,30), (30,60) and (60,75).
    LaunchedEffect(maxQuestions) {
        pages = withContext(Dispatchers.Default) {
            // Split the available questions into ranges of at most maxQuestions each
            val result = mutableListOf<Pair<Long, Long>>()
            // With a cap of 0, `start` would never advance and the loop would not end, so a zero
            // cap yields no ranges.
            if (maxQuestions > 0L) {
                var start = 0L
                while (start < totalQuestions) {
                    val end = minOf(start + maxQuestions, totalQuestions)
                    result.add(start to end)
                    start = end
                }
            }
            result
        }
    }

    Card(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("Total Questions available is $totalQuestions")

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Max Questions")

                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Decrements down to 0; the button disables itself at 0.
                    IconButton(
                        onClick = { maxQuestions-- },
                        enabled = maxQuestions > 0L
                    ) {
                        Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null)
                    }
                    Text(maxQuestions.toString())
                    // Increments only while the cap is below both the total and questionLimit.
                    // With a total of 75 and a limit of 50, it stops at 50.
                    IconButton(
                        onClick = { maxQuestions++ },
                        enabled = totalQuestions > maxQuestions && maxQuestions < viewModel.questionLimit
                    ) {
                        Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null)
                    }
                }
            }

            // Range tabs appear only when there are at least two ranges. Labels show a 1-based
            // start and an inclusive end, so (30,60) reads "31 - 60".
            AnimatedVisibility(visible = pages.size > 1) {
                ScrollableTabRow(
                    selectedTabIndex = pagePosition,
                    edgePadding = 0.dp
                ) {
                    pages.forEachIndexed { index, page ->
                        Tab(
                            selected = pagePosition == index,
                            onClick = { pagePosition = index },
                            text = { Text("${page.first + 1} - ${page.second}") }
                        )
                    }
                }
            }

            // Shown when a nonzero cap cuts the total without having reached the limit: for
            // example, a cap of 30 with a total of 75 and a limit of 50.
            AnimatedVisibility(
                visible = 1L <= maxQuestions && maxQuestions < viewModel.questionLimit &&
                        totalQuestions > maxQuestions
            ) {
                Text("Only $maxQuestions of $totalQuestions questions will be included")
            }

            // Shown when the cap has reached the limit but the total is still larger: for example,
            // a limit of 50, a cap of 50 and a total of 75.
            AnimatedVisibility(
                visible = viewModel.questionLimit <= maxQuestions && maxQuestions < totalQuestions
            ) {
                Text("Max questions can't be more than ${viewModel.questionLimit}")
            }
        }
    }

    // Runs after every successful recomposition, so the ChapterViewModel always holds the current
    // cap and range index that ChaptersPage validates on "Start Test".
    SideEffect {
        viewModel.pagePosition = pagePosition
        viewModel.maxQuestions = maxQuestions
    }
}

/**
 * Shows the loaded subjects for selection, plus an optional out-of-syllabus checkbox. Next opens
 * the chapter flow and stays disabled until at least one subject is selected.
 */
@Composable
fun subjectsPage(
    viewModel: MultipleSubjectsFragment.ViewModel
) {

    val subjects by viewModel.subjects.collectAsState()

    if (subjects.isSuccess()) {
        Column(modifier = Modifier.fillMaxSize()) {
            val selectedSubjects by viewModel.selectedSubjects.collectAsState()
            val showOutOfSyllabus by viewModel.showOutOfSyllabus.collectAsState()

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A success state with no data shows an empty list rather than failing.
                val list = subjects.data?.subjects ?: emptyList()

                // Keying by id keeps each row's state tied to its subject when the list changes.
                // Ids must be unique within the list, because LazyColumn rejects duplicate keys.
                items(list, key = { it.id }) { item ->
                    subjectItemContent(item, selectedSubjects, viewModel)
                }

                // The checkbox is listed only when the option is offered. ChapterPage's loads use
                // its value only while `showOutOfSyllabus` is also true.
                if (showOutOfSyllabus) {
                    // A fixed key keeps the checkbox row's identity stable after the subject
                    // items.
                    item(key = "option-out-of-syllabus") {
                        val outOfSyllabusSelected by viewModel.outOfSyllabusSelected.collectAsState()
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = outOfSyllabusSelected,
                                onCheckedChange = { viewModel.outOfSyllabusSelected.value = it }
                            )
                            Text("Include out of syllabus questions")
                        }
                    }
                }
            }

            // This only switches the page. ChaptersPage's entry effect sends the user back here if
            // the selection is empty by then.
            OutlinedButton(
                onClick = {
                    viewModel.page.value = MultipleSubjectsFragment.ViewModel.Page.CHAPTER
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                enabled = selectedSubjects.isNotEmpty(),
                shape = CircleShape
            ) {
                Text("Next")
            }
        }
    }

    // The error and loading views receive the same `subjects` state as the content above. Retry
    // reloads the whole subject list.
    ErrorControllerCompose(Modifier.fillMaxSize(), subjects) {
        actionText = R.string.action_retry
        action = {
            viewModel.loadSubjects()
        }
    }
    LoadingView(Modifier.fillMaxSize(), subjects)
}
