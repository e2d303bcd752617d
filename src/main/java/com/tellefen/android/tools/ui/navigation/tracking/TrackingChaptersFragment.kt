/*
 * Shows a Compose screen of chapter groups for the subject whose id comes from the fragment's "id"
 * argument. Each resume asks the view model to refresh with that id. The view model keeps
 * per-chapter tracking data in one flow and the grouped catalog chapters in a UiState flow. The
 * catalog is fetched only until a success state exists, while tracking data is reloaded on every
 * refresh.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exam.catalog.Chapter
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.metadata.ContentRepository
import com.tellefen.android.tools.TrackingClient
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.ChapterTracking
import util.DeviceUtils

class TrackingChaptersFragment : Fragment() {

    private val viewModel by viewModels<ChaptersViewModel>()
    /**
     * The "id" argument is forced non-null, so a fragment created without it throws on first
     * access.
     */
    private val argumentId by lazy {
        requireArguments().getString("id")!!
    }
    val subjectId get() = argumentId

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle ends, which follows the
            // fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MdcTheme {
                    ChaptersScreenContent(viewModel)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen reloads tracking data.
        val id = requireArguments().getString("id")!!
        viewModel.refreshChapters(id)
    }

    class ChaptersViewModel : ViewModel() {

        private val mutableUiState =
            MutableStateFlow<UiState<List<Group>, ServiceException?>>(UiState.loading())
        val uiState: StateFlow<UiState<List<Group>, ServiceException?>> = mutableUiState

        private val mutableChapters = MutableStateFlow<List<ChapterTracking>>(emptyList())
        val chapters: StateFlow<List<ChapterTracking>> = mutableChapters

        fun refreshChapters(id: String) {
            viewModelScope.launch(Dispatchers.Default) {
                // Loading is set only when no success is shown, so a refresh over existing groups
                // keeps them on screen.
                if (!DeviceUtils.isSuccess(mutableUiState.value)) {
                    mutableUiState.value = UiState.loading()
                }
                try {
                    mutableChapters.value = TrackingClient.instance.getChapters(id)
                    // Once groups have loaded, later calls stop here after updating tracking and
                    // never refetch the catalog.
                    if (DeviceUtils.isSuccess(uiState.value)) {
                        return@launch
                    }
                    val groups = ContentRepository.instance.getChapterGroups(id, "pq").map {
                        // Each group from the "pq" lookup gets its chapters fetched, with
                        // out-of-syllabus chapters dropped.
                        Group(it, ContentRepository.instance.getChapters(
                            it.country, it.examGroup, it.exam, it.subject, it.key
                        ).filter {
                            !it.isOutOfSyllabus
                        })
                    }
                    mutableUiState.value = UiState.success(groups)
                } catch (e: ServiceException) {
                    // A failure before any success becomes the visible error state.
                    if (!DeviceUtils.isSuccess(mutableUiState.value)) {
                        mutableUiState.value = UiState.error(e)
                    } else {
                        // Data is already shown, so retry quietly after a short pause.
                        delay(1200L)
                        refreshChapters(id)
                    }
                }
            }
        }

        /**
         * One entry of the success list, pairing a catalog group with its in-syllabus chapters.
         */
        data class Group(
            val group: app.exam.catalog.ChapterGroup,
            val chapters: List<Chapter>,
        )
    }
}
