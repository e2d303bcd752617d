/*
 * Shows the result of one test attempt. The fragment starts loading the analysis from its "id"
 * argument in onCreate, then hosts a Compose tree that collects the view model's analysis state.
 * On success the tree lists a score card, a question-map button, links to three analysis routes
 * and a row of section names. Every way into "test-analysis/preview" follows the same order: pass
 * titled question groups to updateQuestions, set progress to the start index, then navigate. The
 * view model is activity-scoped, so other screens of the activity that use it, such as the
 * question-map dialog, share what these screens write.
 */
package com.tellefen.android.tests.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.design.views.ErrorView
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestAnalysis
import com.tellefen.android.tests.ui.viewmodels.TestAnalysisViewModel
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uistate.isSuccess

class TestAnalysisFragment : Fragment() {
    /**
     * Scoped to the activity, so it outlives this fragment's view and is shared with the
     * question-map dialog.
     */
    private val viewModel: TestAnalysisViewModel by activityViewModels()

    companion object {
        const val initialValue: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val analysisViewModel = viewModel
        // requireArguments throws if the fragment has no arguments; a missing "id" becomes the
        // empty string.
        val id = requireArguments().getString("id", "")
        // Loading starts in onCreate, not onCreateView, so recreating only the view does not
        // reload. The work runs in viewModelScope, so it is tied to the view model rather than to
        // this fragment.
        analysisViewModel.analysis.load(analysisViewModel.viewModelScope, bundleOf("id" to id))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The NavController and child FragmentManager are looked up once and kept across
                // recompositions.
                val navController = remember { findNavController() }
                val suggestionDialogFragmentManager = remember { childFragmentManager }
                MdcTheme {
                    with(viewModel) {
                        TestAnalysisContent(navController, suggestionDialogFragmentManager)
                    }
                }
            }
        }
    }
}

/**
 * The analysis list: the score card (with the pie chart), the advanced analysis links and the
 * sections. (The decompiled TestAnalysisContent class, with its info and section-analysis cards,
 * stays out of the build.)
 */
@Composable
fun TestAnalysisViewModel.TestAnalysisContent(navController: NavController, fm: FragmentManager) {
  // Each new state emitted by the analysis flow recomposes this function.
  val state by analysis.stateFlow.collectAsState()
  // ErrorView is composed on every pass, whatever the state, before the list.
  ErrorView(modifier = Modifier.fillMaxSize(), state = state)
  val section = state.data
  // The list appears only for a successful state that also carries data; otherwise only ErrorView
  // remains.
  if (state.isSuccess() && section != null) {
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
      item("grade-card") { TestSummary(navController, section, this@TestAnalysisContent) }
      // The question-map action is built from the child fragment manager and index 0, then invoked
      // at once.
      item("question-map") { TextButton(onClick = { ShowQuestionMapDialog(fm, 0)() }, Modifier.padding(horizontal = 8.dp)) { Text("Question map") } }
      item("analysis-card") { AnalysisScreen(navController) }
      item("sections-card") { SubjectRow(section, navController, this@TestAnalysisContent, fm) }
    }
  }
}

@Composable
fun AnalysisScreen(navController: NavController) {
  Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RectangleShape,
  ) {
    Column(modifier = Modifier.fillMaxWidth()) {
      Text(
        text = "Advanced Analysis",
        modifier = Modifier
          .fillMaxWidth()
          .background(colorResource(R.color.md_blue_500), RectangleShape)
          .padding(16.dp),
        color = Color.White,
        fontWeight = FontWeight.Bold,
      )
      // Each title is both the row's label and the last segment of its route. For example, a title
      // "Subject Wise" navigates to "test-analysis/subject-wise/Subject Wise".
      val subjectWiseTitle = stringResource(R.string.test_subject_wise_analysis)
      TestAnalysisNavigate(
        subjectWiseTitle,
        { navController.navigate("test-analysis/subject-wise/$subjectWiseTitle") },
      )
      Divider()
      val questionTypeTitle = stringResource(R.string.test_question_type_wise_analysis)
      TestAnalysisNavigate(
        questionTypeTitle,
        { navController.navigate("test-analysis/question-type-wise/$questionTypeTitle") },
      )
      Divider()
      val marksWiseTitle = stringResource(R.string.test_marks_wise_analysis)
      // The label reads the same resource again, so it equals marksWiseTitle.
      TestAnalysisNavigate(
        stringResource(R.string.test_marks_wise_analysis),
        { navController.navigate("test-analysis/marks-wise/$marksWiseTitle") },
      )
    }
  }
}

@Composable
fun TestAnalysisNavigate(title: String, onClick: () -> Unit) {
  // The whole row and the arrow button both call the same onClick, so either tap navigates.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable { onClick() }
      .padding(horizontal = 16.dp, vertical = 4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = title,
      modifier = Modifier.weight(1.0f),
      fontWeight = FontWeight.Bold,
      style = MaterialTheme.typography.body2,
    )
    IconButton(onClick = onClick) {
      Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)
    }
  }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuestionSection(
  navController: NavController,
  analysisViewModel: TestAnalysisViewModel,
  testAnalysis: TestAnalysis,
  title: String,
  questions: List<Pair<Int, Question>>,
  onClick: () -> Unit,
) {
  // An empty list draws nothing, not even the title.
  if (questions.isNotEmpty()) {
    Column(modifier = Modifier.fillMaxWidth()) {
      Text(
        text = title,
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp, vertical = 6.dp),
        color = MaterialTheme.colors.primary,
        fontWeight = FontWeight.Bold,
      )
      val isSystemInDarkTheme = isSystemInDarkTheme()
      FlowRow(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
      ) {
        // position is the question's index within its section and is shown on the badge; index is
        // its place in this filtered list.
        questions.forEachIndexed { index, (position, question) ->
          val answerState = testAnalysis.answers[question.id] ?: Question.AnswerState(null)
          QuestionBadge(
            position,
            answerState,
            isSystemInDarkTheme,
            {
              // The caller's onClick runs before the preview is set up.
              onClick()
              // The preview gets a single group titled with the count. For example, title
              // "Correct" with 3 questions becomes "Correct (3)".
              analysisViewModel.updateQuestions(
                listOf(Pair("$title (${questions.size})", questions.map { it.second }))
              )
              // progress uses the filtered index, not position. If correct questions sit at
              // section indices 1 and 3, tapping badge "4" sets progress to 1.
              analysisViewModel.progress.value = index
              // launchSingleTop keeps a second preview from stacking on top of one already at the
              // top of the stack.
              navController.navigate(
                "test-analysis/preview",
                navOptions { launchSingleTop = true },
              )
            },
          )
        }
      }
    }
  }
}

@Composable
fun TestSummary(navController: NavController, test: TestAnalysis, analysisViewModel: TestAnalysisViewModel) {
  Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RectangleShape,
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp, bottom = 4.dp),
    ) {
      Row(modifier = Modifier.fillMaxWidth()) {
        Text(
          text = stringResource(R.string.test_score),
          modifier = Modifier
            .weight(1.0f)
            .alignByBaseline(),
          style = MaterialTheme.typography.h6,
        )
        Card(
          shape = CircleShape,
          backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.12f),
        ) {
          // The score is shown exactly as formatted by its string conversion.
          Text(
            text = "${test.result.score}",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
          )
        }
      }
      val isDarkTheme = isSystemInDarkTheme()
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .height(180.dp)
          .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // PieChart is a View, so it is created once by factory. Compose reruns update when the
        // values it reads change.
        AndroidView(
          factory = { context -> PieChart(context) },
          modifier = Modifier
            .width(180.dp)
            .height(180.dp)
            .padding(8.dp),
          update = { chart ->
            chart.data = PieData(
              PieDataSet(
                listOf(
                  PieEntry(test.result.correct.toFloat()),
                  PieEntry(test.result.wrong.toFloat()),
                  PieEntry(test.result.notAttempted.toFloat()),
                ),
                "",
              )
            )
            chart.setHoleColor(if (isDarkTheme) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
            chart.invalidate()
          },
        )
        Column(modifier = Modifier.weight(1.0f)) {
          Text(
            text = "Correct ${test.result.correct}",
            color = colorResource(R.color.md_green_400),
          )
          Text(
            text = "Wrong ${test.result.wrong}",
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.md_red_400),
          )
          Text(
            text = "Not Attempt ${test.result.notAttempted}",
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.md_grey_300).copy(
              alpha = if (isSystemInDarkTheme()) 0.6f else 1.0f,
            ),
          )
        }
      }
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 8.dp),
      ) {
        Column(modifier = Modifier.weight(1.0f)) {
          Text(
            text = stringResource(R.string.test_time),
            style = MaterialTheme.typography.h6,
          )
          CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(text = "${test.result.timeTaken}")
          }
        }
        Column(modifier = Modifier.weight(1.0f)) {
          Text(
            text = stringResource(R.string.test_accuracy),
            style = MaterialTheme.typography.h6,
          )
          CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(text = "${test.result.accuracy}")
          }
        }
      }
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 8.dp),
      ) {
        Column(modifier = Modifier.weight(1.0f)) {
          Text(
            text = stringResource(R.string.test_attempted),
            style = MaterialTheme.typography.h6,
          )
          CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(text = "${test.result.attempted}")
          }
        }
        Column(modifier = Modifier.weight(1.0f)) {
          Text(
            text = stringResource(R.string.test_neg_marks),
            style = MaterialTheme.typography.h6,
          )
          CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(text = "${test.result.negativeMarks}")
          }
        }
      }
      // The scope is tied to this composition, so a pending click job is cancelled if the card
      // leaves composition.
      val coroutineScope = rememberCoroutineScope()
      Spacer(modifier = Modifier.height(8.dp))
      Button(
        onClick = {
          coroutineScope.launch {
            // Groups are built on Dispatchers.Default, one per section in section order, then
            // handed to the view model back in the composition's scope.
            val groups = withContext(Dispatchers.Default) {
              test.test.sections.map { section -> Pair(section.name, section.questions) }
            }
            analysisViewModel.updateQuestions(groups)
            // Starting at 0 opens the preview on the first question of the first group.
            analysisViewModel.progress.value = 0
            navController.navigate("test-analysis/preview")
          }
        },
        modifier = Modifier.fillMaxWidth(),
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(
          contentColor = colorResource(R.color.md_green_500),
        ),
      ) {
        Text(text = "View All Questions")
      }
      // Starts empty, so the marked button stays hidden until the LaunchedEffect below has filled
      // this list.
      var markedQuestions by remember { mutableStateOf(emptyList<Question>()) }
      // markedQuestions only decides whether the button shows. The click rebuilds its groups from
      // the sections itself.
      if (markedQuestions.isNotEmpty()) {
        Button(
          onClick = {
            coroutineScope.launch {
              val groups = withContext(Dispatchers.Default) {
                // Every section is kept, even one with no marked questions, which yields an empty
                // group. A question counts as marked only when its answer exists and isMarked is
                // true.
                test.test.sections.map { section ->
                  Pair(section.name, section.questions.filter { test.answers[it.id]?.isMarked == true })
                }
              }
              analysisViewModel.updateQuestions(groups)
              analysisViewModel.progress.value = 0
              navController.navigate("test-analysis/preview")
            }
          },
          modifier = Modifier.fillMaxWidth(),
          shape = CircleShape,
          colors = ButtonDefaults.outlinedButtonColors(
            contentColor = colorResource(R.color.md_deep_orange_500),
          ),
        ) {
          Text(text = "View Marked Questions")
        }
      }
      // Keyed on test, so the marked list is recomputed whenever a different analysis object is
      // passed in.
      LaunchedEffect(test) {
        markedQuestions = withContext(Dispatchers.Default) {
          test.test.sections
            .flatMap { it.questions }
            .filter { test.answers[it.id]?.isMarked == true }
        }
      }
    }
  }
}

@Composable
fun SectionItem(
  analysis: TestAnalysis,
  position: Int,
  navController: NavController,
  analysisViewModel: TestAnalysisViewModel,
  onClick: () -> Unit,
) {
  // All three lists start empty, so no QuestionSection shows until the effect below has filled
  // them.
  var correctQuestions by remember { mutableStateOf(emptyList<Pair<Int, Question>>()) }
  var wrongQuestions by remember { mutableStateOf(emptyList<Pair<Int, Question>>()) }
  var noneQuestions by remember { mutableStateOf(emptyList<Pair<Int, Question>>()) }
  // The sections are drawn in a fixed order: correct, then wrong, then unattempted. Each hides
  // itself while its list is empty.
  QuestionSection(
    navController,
    analysisViewModel,
    analysis,
    stringResource(R.string.test_correct),
    correctQuestions,
    onClick,
  )
  QuestionSection(
    navController,
    analysisViewModel,
    analysis,
    stringResource(R.string.test_wrong),
    wrongQuestions,
    onClick,
  )
  QuestionSection(
    navController,
    analysisViewModel,
    analysis,
    stringResource(R.string.test_unattempted),
    noneQuestions,
    onClick,
  )
  val lifecycleOwner = LocalLifecycleOwner.current
  // Split the section's questions by answer state off the main thread
  LaunchedEffect(lifecycleOwner, position) {
    correctQuestions = withContext(Dispatchers.Default) {
      // Questions are paired with their index in the section before filtering, so badge numbers
      // keep the section's numbering.
      analysis.test.sections[position].questions
        .mapIndexed { index, question -> Pair(index, question) }
        .filter { (_, question) ->
          val state = analysis.answers[question.id]
          // Correct requires a recorded answer that is both answered and correct.
          state != null && state.isAnswered && state.isCorrect
        }
    }
    wrongQuestions = withContext(Dispatchers.Default) {
      analysis.test.sections[position].questions
        .mapIndexed { index, question -> Pair(index, question) }
        .filter { (_, question) ->
          val state = analysis.answers[question.id]
          // Wrong requires a recorded answer that is answered but not correct.
          state != null && state.isAnswered && !state.isCorrect
        }
    }
    noneQuestions = withContext(Dispatchers.Default) {
      analysis.test.sections[position].questions
        .mapIndexed { index, question -> Pair(index, question) }
        .filter { (_, question) -> analysis.answers[question.id]?.isAnswered != true }
    }
  }
}

@Composable
fun SubjectRow(
  testAnalysis: TestAnalysis,
  navController: NavController,
  analysisViewModel: TestAnalysisViewModel,
  fm: FragmentManager,
) {
  LazyRow(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = 8.dp),
    contentPadding = PaddingValues(horizontal = 8.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
  ) {
    val sections = testAnalysis.test.sections
    // Tapping a section name previews just that section from its first question, using the same
    // order of steps as the other entry points.
    items(sections) { section ->
      Text(
        text = section.name,
        modifier = Modifier.clickable {
          analysisViewModel.updateQuestions(listOf(Pair(section.name, section.questions)))
          analysisViewModel.progress.value = 0
          navController.navigate(
            "test-analysis/preview",
            navOptions { launchSingleTop = true },
          )
        },
      )
    }
  }
}

@Composable
fun QuestionBadge(position: Int, state: Question.AnswerState, isDarkTheme: Boolean, onClick: () -> Unit = {}) {
  // The branches are checked in order: answered and correct, then answered and wrong. Anything
  // unanswered falls back to the not-seen colour.
  val color = colorResource(
    if (state.isAnswered && state.isCorrect) {
      R.color.question_state_correct
    } else if (state.isAnswered && !state.isCorrect) {
      R.color.question_state_wrong
    } else {
      R.color.question_state_not_seen
    }
  )
  // The theme's body1 is read here because remember only uses it as the starting style.
  val body1 = MaterialTheme.typography.body1
  // The shrunk style is remembered, so later recompositions keep the smaller size.
  var textStyle by remember { mutableStateOf(body1) }
  var readyToDraw by remember { mutableStateOf(false) }
  // In dark theme the badge is a 12% tint with coloured text; in light theme it is the full colour
  // with onSurface text.
  Surface(
    modifier = Modifier
      .width(35.dp)
      .height(35.dp)
      .clip(CircleShape)
      .clickable(onClick = onClick),
    shape = CircleShape,
    color = color.copy(alpha = if (isDarkTheme) 0.12f else 1.0f),
  ) {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        text = (position + 1).toString(),
        modifier = Modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = if (isDarkTheme) color else MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        // Shrink the number until it fits the badge before drawing it
        onTextLayout = { result ->
          if (result.didOverflowWidth) {
            // Each overflowing layout shrinks the font by 10% and triggers another layout. For
            // example, 16sp becomes 14.4sp, then 12.96sp, until the number fits the 35dp badge.
            textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9)
          } else {
            readyToDraw = true
          }
        },
        style = textStyle,
      )
    }
  }
}
