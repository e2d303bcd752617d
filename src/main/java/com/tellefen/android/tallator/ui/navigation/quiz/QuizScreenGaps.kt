package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.navigation.PopUpToBuilder
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.android.tallator.models.QuizHeader
import com.tellefen.android.tallator.models.QuizSummary
import com.tellefen.android.tallator.models.QuizWithQuestions
import quiz.question.Question
import java.util.Date
import kotlinx.coroutines.coroutineScope

/*
 * The quiz screens' names for what the tree holds under other names, and the small pieces they
 * call that the tree lacks.
 */

/** When the user attempted a quiz (POST user/quiz/attempt_status). */
typealias QuizStatus = Date

internal val Question.id get() = questionId
internal val QuizWithQuestions.quizId get() = id
internal val QuizSummary.id get() = quizId
internal val QuizHeader.id: String get() = quizId

internal val UiState<*, *>.isError get() = state == RequestState.ERROR
internal val UiState<*, *>.isLoading get() = state == RequestState.LOADING
internal val UiState<*, *>.isReady get() = state == RequestState.SUCCESS

/** A duration in milliseconds as HH:MM:SS. */
@JvmName("formatDuration")
internal fun Long.format(): String = NumberFormatter.formatTime(this)

internal val QuizFragment.QuizViewModel.stateFlowReadOnly get() = stateFlow
/** Time spent so far (ms), ticking each second. */
internal val QuizFragment.QuizViewModel.timer get() = timeLeftFlow
/** The language the questions are shown in. */
internal fun QuizFragment.QuizViewModel.textState() = subtitleFlow

internal val QuizHomeFragment.QuizHomeViewModel.liveState get() = liveMutable
internal val QuizHomeFragment.QuizHomeViewModel.upcomingState get() = upcomingMutable

/** After submitting, the quiz screen leaves the back stack with the dialog. */
internal val PopUpToConfig: PopUpToBuilder.() -> Unit = { inclusive = true }

/** Time left of the quiz once [spent] ms are spent. */
internal fun QuizFragment.SubmitQuizDialog.getTimeLeft(spent: Long) = viewModel.session.timeAllotted - spent

/** The dialog can be dismissed only while time is left: [CancelableTimerCoroutine]. */
internal suspend fun onTimeUp(dialog: QuizFragment.SubmitQuizDialog, timeLeft: State<Long>) =
    coroutineScope { CancelableTimerCoroutine(dialog, timeLeft)(this) }

/** How many questions have an answer. */
internal suspend fun loadAttempted(dialog: QuizFragment.SubmitQuizDialog, attempted: MutableState<Int>) {
    attempted.value = dialog.viewModel.questions.count { it.isAttempted }
}

@Composable
internal fun TotalQuestionsValue(dialog: QuizFragment.SubmitQuizDialog) = Text(dialog.viewModel.questions.size.toString())

@Composable
internal fun AttemptedValue(attempted: State<Int>) = Text(attempted.value.toString())

@Composable
internal fun TimeLeftValue(timeLeft: State<Long>) = TimeLeftTextLambda(timeLeft)()

/** A time left (ms) as HH:MM:SS, none below zero. */
internal fun format(millis: Long): String = maxOf(0L, millis).format()

/** The submit button's label, or a spinner while the quiz is being submitted. */
@Composable
internal fun SubmitButtonLabel(isSubmitting: State<Boolean>) {
    if (isSubmitting.value) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
    } else {
        Text("Submit Quiz")
    }
}

@Composable
internal fun LiveLabel() = Text("Live", style = MaterialTheme.typography.h6)

@Composable
internal fun UpcomingLabel() = Text("Upcoming", style = MaterialTheme.typography.h6)

@Composable
internal fun LiveBadge() = Text("LIVE")

@Composable
internal fun SpacerItem() = Spacer(Modifier.height(4.dp))

/** A fresh web view for a question page. */
internal fun TemplateWebView.TemplateWebViewFactory.obtain(context: android.content.Context) = create(context)

/** Shows [question]'s time spent on its page. */
internal fun TemplateWebView.updateTimeSpent(question: Question) =
    loadUrl("javascript:changeTime(\"${NumberFormatter.formatTime(question.userState.timeSpent)}\");")

internal val com.tellefen.android.design.html.QuestionJSInterface.isCheckingAnswer get() = isCheckingAnswer()

/*
 * Class-form names the screens call for functions the tree declares (as the test screens do).
 */

/** Reloads the quiz home's lists: [refreshPage]. */
internal suspend fun RefreshPageAction(viewModel: QuizHomeFragment.QuizHomeViewModel) = viewModel.refreshPage()

/** Draws a question's page: [loadQuestionHtml]. */
internal suspend fun kotlinx.coroutines.CoroutineScope.QuestionHtmlLoader(
    builder: com.tellefen.android.design.html.QuestionHtmlBuilder,
    fragment: QuestionFragment,
    isDarkTheme: Boolean,
    question: Question,
) = loadQuestionHtml(builder, fragment, isDarkTheme, question)

/** The submit dialog's button: [SubmitQuizAction]. */
internal fun SubmitQuizClick(dialog: QuizFragment.SubmitQuizDialog, isSubmitting: MutableState<Boolean>): () -> Unit =
    { SubmitQuizAction(dialog, isSubmitting)() }

/** Retry on the prepare sheet: [LoadQuizIdLambda]. */
internal fun DefaultKeyLambda(fragment: PrepareQuizFragment): () -> Unit = LoadQuizIdLambda(fragment)::invoke

/** The prepare sheet's load: [loadQuiz]. */
internal suspend fun PrepareQuizFragment.PrepareViewModel.loadQuizId(id: String) = loadQuiz(id)

/** A quiz card's schedule line: [QuizStatusContent]. */
@Composable
internal fun QuizSchedule(isLive: Boolean, quizMetadata: QuizSummary, isFinished: Boolean) =
    QuizStatusContent(isLive, quizMetadata, isFinished)
