/*
 * Hosts a Compose screen that shows tracking for one chapter, backed by a ChapterViewModel that
 * holds the chapter's loading state, its chapter-level tracking and its per-topic tracking in
 * state flows. Each resume reloads data from TrackingClient and ContentRepository using the "sid"
 * and "id" arguments, and socket events patch the same flows while the screen is open. Once
 * loading succeeds, the fragment adds a menu that opens a reminder screen. The two bottom-sheet
 * dialogs get the parent fragment's ChapterViewModel, so what they submit updates the state the
 * main screen reads.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import analytics.AnalyticsProvider
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import api.ApiClient
import app.exam.catalog.Chapter
import app.exam.catalog.ChapterTopic
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.extensions.colorBackground
import com.tellefen.android.core.extensions.launchWithLifecycle
import com.tellefen.android.core.services.app.ManagerViewModel
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.metadata.ContentRepository
import com.tellefen.android.tools.TrackingClient
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.gson.reflect.TypeToken
import io.socket.emitter.Emitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nav.setDefaultOptions
import network.Connectivity
import response.ApiResponse
import retrofit2.HttpException
import socket.SocketManager
import tracking.ChapterTracking
import tracking.ChapterTrackingRequest
import tracking.TopicTracking
import uistate.isSuccess
import kotlin.coroutines.coroutineContext

class TrackingChapterFragment : Fragment() {

    /**
     * Scoped to this fragment, so the child dialogs can reach the same instance through
     * requireParentFragment().
     */
    private val chapterViewModel : ChapterViewModel by viewModels()
    private val appViewModel : ManagerViewModel by activityViewModels()
    /**
     * A single instance is kept so the remove-then-add in onViewCreated always acts on the same
     * reference and never registers the menu twice.
     */
    val menuProvider = TrackingMenuProvider(this)

    /**
     * Gives the private delegate the JVM method name chapterViewModel, so the menu provider and
     * the composables can reach it through this accessor.
     */
    @JvmName("chapterViewModel")
    fun getChapterViewModel(): ChapterViewModel = chapterViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    ChapterScreenContent(this@TrackingChapterFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both arguments must be present; the !! throws if the fragment was opened without them.
        val sid = requireArguments().getString("sid")!!
        val id = requireArguments().getString("id")!!
        // Runs on every resume, so the data is reloaded after returning from the reminder screen
        // or a dialog.
        getChapterViewModel().refreshData(sid, id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.launchWithLifecycle {
            // Features that load later collect the chapter's state again, which emits it anew.
            appViewModel.examFeaturesState.collectLatest { _ ->
                getChapterViewModel().trackingStateFlow.collectLatest {
                    if (it.isSuccess()) {
                        // The reminder menu is only offered when the exam has the "reminders" feature
                        if (!ApiClient.isTestMode()) {
                            val features = appViewModel.examFeaturesState.value.data
                            if (features == null || !features.contains("reminders")) {
                                return@collectLatest
                            }
                        }
                        // Removing first keeps a repeated success emission from stacking duplicate
                        // menus; binding to viewLifecycleOwner removes the menu again when the
                        // view is destroyed.
                        requireActivity().removeMenuProvider(menuProvider)
                        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
                    }
                }
            }
        }
    }

    class TrackingMenuProvider(private val fragment: TrackingChapterFragment) : MenuProvider
    {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.tools_chapter_tracking, menu)
        }

        override fun onPrepareMenu(menu: Menu) {}

        // Consumes only add_reminder and returns false for every other item, so the activity or
        // other providers can handle them.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == R.id.add_reminder) {
                // The placeholders are replaced with URI-encoded values, so spaces and symbols in
                // the chapter title cannot break the route's query string. If the title is not
                // loaded yet, the text becomes "Reminder to practice " followed by nothing.
                fragment.findNavController().navigate(
                    "tools/reminder/create?text={text}&title={title}".replace(
                        "{title}",
                        Uri.encode("Tracker reminder")
                    ).replace(
                        "{text}",
                        Uri.encode("Reminder to practice ${fragment.getChapterViewModel().trackingStateFlow.value.data?.title ?: ""}")
                    ),
                    navOptions { setDefaultOptions() }
                )
                return true
            }
            return false
        }

        override fun onMenuClosed(menu: Menu) {}

    }

    class ChapterViewModel : ViewModel() {
        /**
         * Holds the latest refresh so a new refreshData call can cancel one that is still running.
         */
        var refreshJob : Job? = null

        /**
         * Starts in loading; once it reaches success, later refreshes only update chapterTracking
         * and leave topics alone (see refreshData).
         */
        val trackingState = MutableStateFlow<UiState<Chapter, ServiceException?>>(UiState.Factory.loading())
        val trackingStateFlow: StateFlow<UiState<Chapter, ServiceException?>> = trackingState

        data class Topic(
            val topic: ChapterTopic,
            val tracking: TopicTracking?
        )

        val topics = MutableStateFlow(listOf<Topic>())
        /**
         * The map is keyed by chapterId and is changed in place by updateTopicTracking;
         * trackingMapFlow refers to this same flow object.
         */
        val trackingMap = MutableStateFlow(mutableMapOf<String, TopicTracking>())
        val trackingMapFlow = trackingMap
        val chapterTracking = MutableStateFlow(ChapterTracking(0, "", ""))
        val chapterTrackingFlow = chapterTracking
        val topicsFlow = topics

        /**
         * Drops an event without a first argument. It applies a parsed payload only when its exam
         * equals the one currently held, so events for other chapters leave the state unchanged.
         */
        val chapterListener = Emitter.Listener { args ->
            val json = args.firstOrNull()?.toString() ?: return@Listener
            val tracking = ApiClient.gson.fromJson<ChapterTracking>(json, object : TypeToken<ChapterTracking>() {}.type)
            if (tracking.exam == chapterTracking.value.exam) {
                chapterTracking.value = tracking
            }
        }

        /**
         * Payloads go through updateTopicTracking, which ignores any whose chapterId matches no
         * loaded topic.
         */
        val chapterTopicListener = Emitter.Listener { args ->
            val json = args.firstOrNull()?.toString() ?: return@Listener
            val tracking = ApiClient.gson.fromJson<TopicTracking>(json, object : TypeToken<TopicTracking>() {}.type)
            updateTopicTracking(tracking)
        }

        init {
            viewModelScope.launch {
                SocketManager.connect(null, false)
                // collectLatest registers both listeners again on each new socket the manager
                // emits.
                SocketManager.socket.collectLatest { socket ->
                    socket?.on("chapter_change", chapterListener)
                    socket?.on("chapter_topic_change", chapterTopicListener)
                }
            }.invokeOnCompletion {
                // Runs when viewModelScope is cancelled as the ViewModel is cleared, detaching the
                // listeners from whichever socket is current at that moment.
                SocketManager.socket.value?.apply {
                    off("chapter_change", chapterListener)
                    off("chapter_topic_change", chapterTopicListener)
                }
            }
        }

        /**
         * Called from socket listener threads and from the IO dispatcher. Synchronizing keeps two
         * writers from interleaving the read, update and write-back of the shared map and topic
         * list.
         */
        @Synchronized
        fun updateTopicTracking(tracking: TopicTracking) {
            if (topics.value.none { it.topic.metaId == tracking.chapterId }) {
                return
            }
            val trackingMap = trackingMap.value
            trackingMap[tracking.chapterId] = tracking
            // Rebuilds every Topic from the updated map. Example: for topics A and B, an update
            // for B replaces only B's tracking, while A keeps its entry.
            topics.value = topics.value.map { chapter ->
                Topic(chapter.topic, trackingMap[chapter.topic.metaId])
            }
            this.trackingMap.value = trackingMap
        }

        fun refreshData(subjectId: String, id: String) {
            // Cancelling first means only the latest call can write state; an older job stops at
            // its next isActive check.
            refreshJob?.cancel()
            refreshJob = viewModelScope.launch(Dispatchers.IO) {
                // Loaded content stays visible while refreshing
                if (isActive && !trackingState.value.isSuccess()) {
                    trackingState.value = UiState.Factory.loading()
                }
                try {
                    if (isActive) {
                        // If the server returns null, a fresh record with status 0 is built from
                        // the two arguments.
                        chapterTracking.value = TrackingClient.getChapter(subjectId, id) ?: ChapterTracking(
                            0, subjectId, id
                        )
                    }
                    // After the first success, a refresh stops here, so only the chapter tracking
                    // is refreshed. Topics and the topic tracking map are left to socket updates
                    // and submissions.
                    if (!isActive || trackingState.value.isSuccess()) {
                        return@launch
                    }
                    val trackingMap = mutableMapOf<String, TopicTracking>()
                    TrackingClient.getChapterTopics(id).forEach {
                        trackingMap[it.chapterId] = it
                    }
                    this@ChapterViewModel.trackingMap.value = trackingMap
                    // Topics marked out of syllabus are never shown and never get a Topic entry.
                    val pyq = ContentRepository.getChapterPyq(id, "pq").filter { !it.isOutOfSyllabus }
                    topics.value = pyq.map { Topic(it, trackingMap[it.metaId]) }
                    trackingState.value = UiState.Factory.success(ContentRepository.getChapterState(id))
                } catch (e: ServiceException) {
                    if (!isActive) {
                        return@launch
                    }
                    // Once content has loaded, errors are retried instead of shown
                    if (trackingState.value.isSuccess()) {
                        delay(500)
                        // The retry cancels this coroutine through refreshJob and starts a fresh
                        // one 500 ms later. Returning right away keeps this job from also writing
                        // an error state.
                        refreshData(subjectId, id)
                        return@launch
                    }
                    trackingState.value = UiState.Factory.error(e)
                }
            }
        }

        /**
         * Throws a ServiceException both for transport failures and for responses with a nonzero
         * code; returns normally only on code 0.
         */
        suspend fun submitChapter(chapterTracking: ChapterTracking) {
            val response = try {
                withContext(Dispatchers.IO) {
                    val result = TrackingClient.service.submitChapter(
                        ChapterTrackingRequest(chapterTracking.status, chapterTracking.exam, chapterTracking.subject).apply { progress = chapterTracking.progress }
                    )
                    // A nonzero code skips the local update and is turned into an exception after
                    // the try block.
                    if (result.code != 0) return@withContext result
                    // An accepted request changes the local state at once, before the response
                    // code is checked below.
                    this@ChapterViewModel.chapterTracking.value = chapterTracking
                    result
                }
            } catch (throwable: Throwable) {
                // HTTP errors are mapped from the error body parsed as ApiResponse. A missing or
                // unparsable body falls back to unknownError. Any other failure becomes
                // unknownError, carries the cause and is flagged offline when there is no
                // connection.
                val exception: ServiceException
                if (throwable is HttpException) {
                    exception = runCatching {
                        var errorResponse: ApiResponse? = null
                        val body = throwable.response()?.errorBody()?.string()
                        if (body != null) {
                            errorResponse = ApiClient.gson.fromJson<ApiResponse>(body, object : TypeToken<ApiResponse>() {}.type)
                        }
                        if (errorResponse != null) errorResponse.toException() else ServiceException.unknownError()
                    }.getOrElse { ServiceException.unknownError() }
                } else {
                    exception = ServiceException.unknownError()
                    if (!Connectivity.isConnected()) {
                        exception.setOffline()
                    }
                    exception.setThrowable(throwable)
                }
                // Error reporting and analytics are skipped in test mode; the exception is still
                // rethrown.
                if (!ApiClient.isTestMode()) {
                    ApiClient.ErrorReporter.report(exception)
                    AnalyticsProvider.getAnalytics().logEvent(
                        "http_error",
                        bundleOf("code" to exception.code, "message" to (exception.message ?: ""))
                    )
                }
                throw exception
            }
            if (response.code != 0) {
                throw response.toException()
            }
        }

        /**
         * Returns the server's copy of the topic tracking, which may be null even when the call
         * succeeds.
         */
        suspend fun submitChapterTopic(topic: TopicTracking): TopicTracking? {
            val response = try {
                withContext(Dispatchers.IO) {
                    val result = TrackingClient.service.postChapterTopic(topic)
                    if (result.code != 0) return@withContext result
                    // The server's returned record is preferred for the local update; the
                    // submitted one is used only when the response has no data.
                    updateTopicTracking(result.data ?: topic)
                    result
                }
            } catch (throwable: Throwable) {
                val exception: ServiceException
                if (throwable is HttpException) {
                    exception = runCatching {
                        var errorResponse: ApiResponse? = null
                        val body = throwable.response()?.errorBody()?.string()
                        if (body != null) {
                            errorResponse = ApiClient.gson.fromJson<ApiResponse>(body, object : TypeToken<ApiResponse>() {}.type)
                        }
                        if (errorResponse != null) errorResponse.toException() else ServiceException.unknownError()
                    }.getOrElse { ServiceException.unknownError() }
                } else {
                    exception = ServiceException.unknownError()
                    if (!Connectivity.isConnected()) {
                        exception.setOffline()
                    }
                    exception.setThrowable(throwable)
                }
                if (!ApiClient.isTestMode()) {
                    ApiClient.ErrorReporter.report(exception)
                    AnalyticsProvider.getAnalytics().logEvent(
                        "http_error",
                        bundleOf("code" to exception.code, "message" to (exception.message ?: ""))
                    )
                }
                throw exception
            }
            if (response.code != 0) {
                throw response.toException()
            }
            return response.data
        }

        /**
         * Builds a new record that keeps only exam, subject and extras from the current one plus
         * the new status. Any other field of the current record is not copied over.
         */
        suspend fun updateChapterStatus(status: Int, listener: (ServiceException?) -> Unit) {
            val chapter = chapterTracking.value
            val updatedChapter = ChapterTracking(
                status = status, exam = chapter.exam, subject = chapter.subject
            )
            updatedChapter.extras.putAll(chapter.extras)
            try {
                submitChapter(updatedChapter)
                chapterTracking.value = updatedChapter
                // The callback is skipped if the caller's coroutine was cancelled, for example
                // when the dialog closed mid-request.
                if (coroutineContext.isActive) {
                    listener.invoke(null)
                }
            } catch (e: ServiceException) {
                if (coroutineContext.isActive) {
                    listener.invoke(e)
                }
            }
        }

    }

    class TrackChapterDialog : EGBottomSheetDialogFragment() {

        /**
         * Resolves to the parent fragment's ChapterViewModel, so this dialog must be shown as a
         * child of TrackingChapterFragment; otherwise requireParentFragment() throws.
         */
        val viewModel : ChapterViewModel by viewModels({ requireParentFragment() })

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return ComposeView(requireContext()).apply {

                if (requireContext().resources.getBoolean(R.bool.isDarkTheme)) {
                    val color = requireContext().colorBackground(android.R.attr.colorBackground)!!
                    // Alpha applies to the whole view, content included, so in dark theme the
                    // sheet and everything in it are drawn at 85% opacity.
                    alpha = 0.85f
                    setBackgroundColor(color)
                }

                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                setContent {
                    MdcTheme {
                        TrackingListContent(this@TrackChapterDialog)
                    }
                }
            }
        }

    }

    class TrackTopicDialog : EGBottomSheetDialogFragment() {

        /**
         * Shares the parent fragment's ChapterViewModel, so topic submissions update the same
         * topics flow the main screen renders.
         */
        val viewModel : ChapterViewModel by viewModels({ requireParentFragment() })

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return ComposeView(requireContext()).apply {

                // Uses the same dark-theme treatment as TrackChapterDialog: the whole view is
                // drawn at 85% opacity over the theme's background color.
                if (requireContext().resources.getBoolean(R.bool.isDarkTheme)) {
                    val color = requireContext().colorBackground(android.R.attr.colorBackground)!!
                    alpha = 0.85f
                    setBackgroundColor(color)
                }

                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                setContent {
                    MdcTheme {
                        TrackTopicDialogBody(this@TrackTopicDialog)
                    }
                }
            }
        }

    }

}
