/*
 * Bridges the question web page to the Kotlin question model: the page calls the JavaScript
 * interface methods to read marks, options, timing and state, and to select options, enter values,
 * toggle marking, check the answer or report the question. Each change is written into
 * question.userState, and postUpdate then reloads the web view from htmlBuilder on the main thread
 * unless the bridge is in preview. checkAnswer runs the check in the fragment's view lifecycle
 * scope and stores the result. It then tells the page through checkAnswerCompleted(), shows a
 * toast and may vibrate.
 */
package com.tellefen.android.design.html

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import analytics.AnalyticsProvider
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.design.views.TemplateWebView
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import quiz.question.Question
import utils.DeviceUtils.toJson
import java.util.Locale

/**
 * JavaScript interface for the question web view, connecting the page's actions to the
 * question's state
 */
class QuestionJSInterface(
    fragment: Fragment,
    private val webView: TemplateWebView,
    mQuestion: Question,
    private val currentLang: String = "en",
    private val languageQuestions: Map<String, Question.UserPracticeState>? = null,
    private val htmlBuilder: QuestionHTMLBuilder,
    private val reportQuestion: (Question) -> Unit = {},
    private val addQuestion: (Question) -> Unit = {}
) : ToastBridge(fragment) {

    /** The practice page's form: [questionId] is the language it is drawn in. */
    constructor(fragment: Fragment, webView: TemplateWebView, question: Question, questionId: String, questionData: QuestionHTMLBuilder?) :
        this(fragment, webView, question, questionId, null, questionData!!)

    // The annotated getter lets the page call getQuestion() directly.
    @get:JavascriptInterface
    val question: Question = mQuestion

    // Only onLoaded sets this, and it is never reset.
    private var loaded = false

    /** Whether the page has loaded (onLoaded). */
    val isLoaded: Boolean get() = loaded

    // read-only mode: options can't be selected and the question counts as answered
    var preview = false

    @JavascriptInterface
    fun isPreview():Boolean = preview

    // Keeps the marked flag when switching between attempted and not attempted: MARKED plus an
    // answer becomes ATTEMPTED_MARKED, MARKED or ATTEMPTED_MARKED cleared becomes MARKED, and anything else
    // cleared becomes SEEN.
    private fun updateAttemptState(answered:Boolean){
        if(answered){
            when(question.userState.state){
                QuestionState.MARKED, QuestionState.ATTEMPTED_MARKED -> question.userState.state = QuestionState.ATTEMPTED_MARKED
                else -> question.userState.state = QuestionState.ATTEMPTED
            }
        }else when(question.userState.state) {
            QuestionState.MARKED,
            QuestionState.ATTEMPTED_MARKED -> question.userState.state = QuestionState.MARKED
            else -> question.userState.state = QuestionState.SEEN
        }
    }

    @JavascriptInterface
    fun addQuestion() {
        addQuestion.invoke(question)
    }

    // JavaScript interface calls arrive off the main thread, and WebView calls must run on it, so
    // every reload and evaluateJavascript here goes through this handler.
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    // isPreview() is read when the posted block runs, not when it is posted, so a preview switch
    // in between suppresses the reload.
    fun postUpdate(scroll:Boolean){ mainHandler.post {
        if(!isPreview())
            webView.load(htmlBuilder,isPreview(), scroll)
    }}

    // Blocks overlapping checks: it is set before the coroutine starts and cleared when the
    // coroutine finishes.
    private var checkingAnswer = false

    @JavascriptInterface
    fun checkAnswer() {
        if(checkingAnswer) return

        // An answered or preview question is not checked again and logs no analytics event; the
        // page is only told the check is complete.
        if (isAnswered()){
            mainHandler.post {
                webView.evaluateJavascript("checkAnswerCompleted();", null)
            }
            return
        }

        AnalyticsProvider.get().logEvent(
            "question_check_answer", bundleOf("questionId" to question.questionId))

        setCheckingAnswer(true)
        // The coroutine is cancelled when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                val it = question.checkAnswer()
                question.userState.isRight = it.isRight
                question.userState.marks = it.marks
                question.userState.negativeMarks = it.negativeMarks
                // ANSWERED makes isAnswered() true, so later calls take the early return above.
                question.userState.state = QuestionState.ANSWERED
                postUpdate(false)
                // The page callback, toast and vibration run only if the coroutine was not
                // cancelled during the check.
                if (isActive) {
                    webView.evaluateJavascript("checkAnswerCompleted();", null)
                    showToast("You are ${if (it.isRight) "correct" else "wrong"}")
                    vibrate()
                }
            } catch (e: Throwable) {
                if (isActive) {
                    // Falls back to a generic error string when the exception has no message.
                    val message = e.message ?: fragment.getString(R.string.http_unknown_error_description)
                    showToast(message)
                }
            }
            // Runs after success or any caught throwable, including cancellation, so the guard is
            // always released.
            setCheckingAnswer(false)
        }
    }

    @JavascriptInterface
    @Suppress("UNUSED_PARAMETER")
    fun onImageClick(url:String,attributes:Map<String,String>){
    }

    @JavascriptInterface
    fun isSelectable() = question.isChoiceBased

    @JavascriptInterface
    fun getCorrectOptions() = toJson(getLangQuestion().correctOptions)

    // selectedIndex holds positions in the current language's options. This maps them to
    // identifiers and drops any index that has no option or no identifier.
    @JavascriptInterface
    fun getSelectedOptions() = toJson(ArrayList<String>().apply {
        question.userState.selectedIndex.forEach { option ->
            getLangQuestion().options?.get(option)?.identifier?.let(::add)
        }
    })

    @JavascriptInterface
    fun getLangQuestion() = question.getQuestionFor(currentLang)

    @JavascriptInterface
    fun getMarksAllotted() = question.effectiveMarks.toString()

    @JavascriptInterface
    fun getNegativeMarksAllotted() = question.effectiveNegMarks.toString()

    @JavascriptInterface
    fun getTimeSpend() = question.userState.timeSpent

    @JavascriptInterface
    fun getTimeSpendString()= NumberFormatter.formatTime(question.userState.timeSpent)

    @JavascriptInterface
    fun getType() = question.type.value

    @JavascriptInterface
    fun toggleMarked(){

        // Only marking is logged; unmarking is not.
        if(!isMarked()) {
            AnalyticsProvider.get().logEvent(
                "question_marked", bundleOf("questionId" to question.questionId))
        }

        showToast(if(isMarked()) "Removed from Marked" else "Marked for Review")
        // Marked states lose the mark: ATTEMPTED_MARKED becomes ATTEMPTED and MARKED becomes SEEN.
        // Otherwise ATTEMPTED becomes ATTEMPTED_MARKED and any other state, such as SEEN, becomes
        // MARKED.
        if(isMarked())
            question.userState.state = if(question.userState.state == QuestionState.ATTEMPTED_MARKED) QuestionState.ATTEMPTED
                else QuestionState.SEEN
        else question.userState.state = if(question.userState.state == QuestionState.ATTEMPTED) QuestionState.ATTEMPTED_MARKED
                else QuestionState.MARKED
        postUpdate(false)
    }

    @JavascriptInterface
    fun isMarked() = question.userState.state == QuestionState.MARKED ||
            question.userState.state == QuestionState.ATTEMPTED_MARKED

    @JavascriptInterface
    fun getEnteredValue() = question.userState.input ?: ""

    // Trims, removes all spaces and uppercases, so " 12 ab " becomes "12AB"; a missing answer
    // gives "".
    @JavascriptInterface
    fun getInputAnswer() = getLangQuestion().answer?.trim()?.replace(Regex(" "), "")?.uppercase(Locale.US) ?: ""

    @JavascriptInterface
    fun getAnsContent() = htmlBuilder.describeUserAnswer()

    @JavascriptInterface
    fun isNumerical() = question.isInteger

    // Preview counts as answered, so checkAnswer never runs a real check in preview.
    @JavascriptInterface
    fun isAnswered() = preview || question.userState.state == QuestionState.ANSWERED

    @JavascriptInterface
    fun isAttempted() = question.isAttempted

    @JavascriptInterface
    fun isCheckingAnswer() = checkingAnswer

    @JavascriptInterface
    fun setCheckingAnswer(value:Boolean){
        checkingAnswer = value
    }

    @JavascriptInterface
    fun isCorrectAnswer() = false

    @JavascriptInterface
    fun isRight() = question.userState.isRight

    @JavascriptInterface
    fun onLoaded() {
        loaded = true
    }

    @JavascriptInterface
    fun questionJSON() = toJson(question)

    @JavascriptInterface
    fun reportQuestion() {
        reportQuestion.invoke(question)
    }

    // Selection is locked in preview mode.
    @JavascriptInterface
    fun selectOption(option_id:String){
        if (preview) return
        val qUS = getLangQuestion()
        // Linear scan; if several options share the identifier, the last one wins, and an unknown
        // identifier leaves everything unchanged.
        var index = -1
        qUS.options?.indices?.forEach {
            if (qUS.options!![it].identifier == option_id) index = it
        }
        if (index == -1)return
        // A second tap on a selected option deselects it. Otherwise, every type except MCQM clears
        // the list first, so selecting index 2 after index 0 leaves [2]. MCQM keeps adding and
        // would give [0, 2].
        if (question.userState.selectedIndex.indexOf(index) >= 0) question.userState.selectedIndex.remove(index)
        else {
            if (question.type != QuestionType.MCQM)
                question.userState.selectedIndex.clear()
            question.userState.selectedIndex.add(index)
        }
        // The attempt state follows whether any selection remains after the toggle.
        updateAttemptState(question.userState.selectedIndex.isNotEmpty())
        postUpdate(false)
    }

    @JavascriptInterface
    fun setEnteredValue(value:String){
        if (preview) return
        question.userState.input = value
        // The raw value is stored, but it counts as an answer only if something is left after
        // removing spaces, so "  " reverts the state to SEEN or MARKED.
        updateAttemptState(question.userState.input?.replace(" ", "")?.trim()?.isNotEmpty() == true)
        postUpdate(false)
    }

    @JavascriptInterface
    fun vibrate(){
        // Vibration is off unless the preference has been set to true.
        val shouldVibrate =
            PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
                .getBoolean( "test_vibration_enabled" , false)

        with(fragment.requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator) {
            // This return exits vibrate() itself; the vibrator service has already been fetched at
            // this point.
            if(!shouldVibrate)return
            // API 26 and above use VibrationEffect; older versions use the plain duration
            // overload. Both vibrate for 500 ms.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            else vibrate(500)
        }
    }

    @JavascriptInterface
    fun setRight(flag:Boolean){
        // Overwrites only the right or wrong flag; state, marks and negative marks are left as
        // they are.
        question.userState.isRight = flag
    }


}
