/*
 * Drives a test-taking session. loadTest parses a Test stored as JSON under "_test", gives every
 * question a running pager position and a key, and then publishes the session's time, expiry flag
 * and language along with the test. The TestSession is read from "_session" on first use. An init
 * loop ticks every five seconds while the user is logged in, and from the second such tick it
 * saves. Each save first copies every seen question's state into the session's answers, then
 * continues in a process-wide coroutine.
 */
package com.tellefen.android.tests.ui.viewmodels

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ApiClient
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.Test
import com.tellefen.android.tests.models.TestSession
import com.google.gson.reflect.TypeToken
import com.tellefen.android.core.ui.isLoaded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.DeviceUtils

class TestViewModel : ViewModel() {
    /**
     * Locates one question three ways: for example, the second question of the third section, with
     * 7 questions before it, is QuestionKey(1, 2, 7).
     */
    data class QuestionKey(val position: Int, val groupPosition: Int, val pagerPosition: Int) {
        override fun toString(): String =
            "Question(position=$position, groupPosition=$groupPosition, pagerPosition=$pagerPosition)"
        // The key under the names the prepare screen gives: index in the section, section, index in the test.
        companion object { operator fun invoke(localIndex: Int, sectionIndex: Int, absoluteIndex: Int) = QuestionKey(localIndex, sectionIndex, absoluteIndex) }
    }

    /**
     * The preferences are opened once, through prefsLazy, on the first getPrefs call; loadSession
     * returns null when nothing is stored under "_session".
     */
    internal companion object Storage {
        fun getPrefs(): SharedPreferences = prefsLazy.value

        fun loadSession(): TestSession? {
            val session = getPrefs().getString("_session", null)
            return if (session != null) {
                ApiClient.gson.fromJson(session, object : TypeToken<TestSession>() {}.type)
            } else {
                null
            }
        }

        private const val storageName = "eg-test-storage-v1"

        @get:JvmName("prefsValue") val prefs: SharedPreferences get() = getPrefs()

        fun log(name: String) = android.util.Log.d("TestViewModel", name)

        private val prefsLazy = lazy {
            DeviceUtils.getPreferences(storageName)
        }
    }

    /**
     * Assigned on the first getSession call; reading it earlier throws, which is why
     * saveSessionState checks isInitialized first.
     */
    internal lateinit var session: TestSession

    /**
     * Carries the whole loaded Test, not one question: loadTest sets it to success or error, and
     * reset returns it to initialized.
     */
    val currentQuestion =
        MutableStateFlow<UiState<Test, Exception>>(UiState.initialized())
    // Alias for 'currentQuestion'
    val activeQuestion get() = currentQuestion

    val currentLanguage =
        MutableStateFlow("en")

    // Alias for 'currentLanguage'
    val languageState get() = currentLanguage

    val isLoading =
        MutableStateFlow(true)

    /**
     * Set from the session's isExpired result for the loaded test.
     */
    val isSaved =
        MutableStateFlow(false)
    // Alias for 'isSaved'
    val savedState get() = isSaved
    val lastSavedTime = MutableStateFlow(0L)
    // Alias for 'lastSavedTime'
    val savedTime get() = lastSavedTime

    /**
     * Cleared on the first logged-in tick of the init loop; until then no periodic save runs.
     */
    private var firstLoad = true
    private var loadJob: Job? = null
    internal var saveJob: Job? = null
    internal var saving = false
    /**
     * Rebuilt by each loadTest run, with one entry per question in section order and then question
     * order.
     */
    val questionKeys = ArrayList<QuestionKey>()

init {
    // Schedule save-session-states
    viewModelScope.launch {
        while (isActive) {
            // The loop ends when viewModelScope is cancelled, because delay throws on
            // cancellation.
            delay(5000)
            // While the user is logged out, nothing is saved and firstLoad is unchanged, so the
            // first tick after login still only arms the saves.
            if(ApiClient.isLoggedIn()) {
                if (!firstLoad) saveSessionState(true)
                // The first tick only arms the saves, for a test restored or started from its prepare screen.
                firstLoad = false
            }
        }
    }
}

    private fun checkMainThread(name: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Can't invoke $name() on background thread")
        }
    }
    
    private fun saveSessionState(force: Boolean = false, block: () -> Unit = {}) {
        // The init loop runs on viewModelScope's main dispatcher, so periodic saves pass this
        // check.
        checkMainThread("saveSessionState")
        // Nothing is saved before a test has loaded successfully or before the session has been
        // read.
        if (::session.isInitialized && isLoaded(currentQuestion.value.status)) {
            // The pages' answers go into the session saved.
            answers()
            if (!saving) {
                saving = false
                // The save runs in the process lifecycle scope, so clearing this model does not
                // cancel a save already started.
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    saveSessionState(this@TestViewModel, force, block)
                }
            }
        }
    }

    fun getSession(): TestSession {
        if (!::session.isInitialized) {
            // Throws NullPointerException when no session is stored under "_session".
            session = Storage.loadSession()!!
        }
        return session
    }

    /**
     * Clears only the stored test and the flows; the stored and in-memory sessions stay as they
     * are.
     */
    fun reset() {
        val edit = Storage.getPrefs().edit()
        edit.putString("_test", null)
        edit.apply()
        currentQuestion.value = UiState.initialized()
        currentLanguage.value = "en"
        isSaved.value = false
        lastSavedTime.value = 0
    }

    fun loadTest() {
        viewModelScope.launch {
            // Waits until the previous load has finished cancelling, so only the latest load fills
            // questionKeys and publishes.
            loadJob?.cancelAndJoin()
            loadJob = launch {
                try {
                    val test = withContext(Dispatchers.IO) {
                        val sp = Storage.getPrefs()
                        // A missing "_test", for example after reset, throws here and reaches the
                        // catch below.
                        val testString = sp.getString("_test", null)!!
                        ApiClient.gson.fromJson<Test>(testString, object : TypeToken<Test>() {}.type)
                    }
                    questionKeys.clear()
                    // With sections of 3 and 2 questions, the pager positions run 0, 1, 2, then 3,
                    // 4, while position restarts at 0 in each section.
                    var pagerPosition = 0
                    test.sections.onEachIndexed { groupPosition, section ->
                        section.questions.onEachIndexed { position, question ->
                            questionKeys.add(QuestionKey(position, groupPosition, pagerPosition))
                            question.pagerPosition = pagerPosition++
                        }
                    }
                    // A load cancelled while the JSON was being parsed publishes nothing.
                    if (isActive) {
                        lastSavedTime.value = getSession().timeSpent
                        isSaved.value = getSession().isExpired(test)
                        // Set the default lang
                        currentLanguage.value = getSession().languagePreference
                        // Update the UI
                        currentQuestion.value = UiState.success(test)
                    }
                } catch (t: Exception) {
                    // A cancelled load also lands here, since CancellationException is an
                    // Exception, and this check keeps it from being shown as an error.
                    if (isActive) {
                        currentQuestion.value = UiState.error(t)
                    }
                }
            }
        }
    }

    // Members the test screens, their dialogs and the prepare screen read.
    val testState get() = currentQuestion
    val language get() = currentLanguage
    val mutableLanguageState get() = currentLanguage
    val preferences get() = this
    fun setLanguage(language: String) { getSession().languagePreference = language }
    var isSubmitting = false
    val lastAttempted = MutableStateFlow(java.util.Date())
    /** Saves the session now, and syncs it once online. */
    fun save(block: () -> Unit = {}) = saveSessionState(false, block)
    /** The answers as the pages left them: each shown question's state goes into the session. */
    fun answers(): MutableMap<String, Question.AnswerState> {
        // Questions still NOT_SEEN are skipped, so any entries already stored for them stay
        // unchanged. The answer text is kept only for attempted questions, and each call
        // overwrites entries by question id.
        testState.value.data?.sections?.flatMap { it.questions }?.filter { it.userState.state != QuestionState.NOT_SEEN }?.forEach { q ->
            getSession().answers[q.id] = Question.AnswerState(q.userState.state, isAnswered = q.isAttempted, isAttempted = q.isAttempted, isMarked = q.isMarked, selectedIndex = q.userState.selectedIndex.toList(), answer = q.userState.input?.takeIf { q.isAttempted })
        }
        return getSession().answers
    }
    /** The attempted questions of each section (by number) under its limit, [question] left out: whether it may be attempted. */
    fun attempts(question: Question): Map<Int, Int> = answers().let { answers ->
        testState.value.data?.sections.orEmpty().associate { s -> s.number to s.questions.filterIndexed { i, q -> q.id != question.id && s.limit?.let { i in it.startIndex..it.endIndex } == true && answers[q.id]?.isAttempted == true }.size }
    }
}
