/*
 * Shows an exam's past-question papers in a Compose view and refreshes them each time the fragment
 * resumes. The exam is picked by country, exam group and exam, each taken from the arguments or,
 * if absent, from AppPreferences. The nested view model loads the papers on the IO dispatcher and
 * posts a loading state, then success or error, into one LiveData. A new load is skipped while one
 * is marked loading, and otherwise cancels the previous job first.
 */
package com.tellefen.android.tallator.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.metadata.EGMetadata
import com.tellefen.android.tallator.EGPastQuestion
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.exam.catalog.Paper
import preferences.AppPreferences
import uistate.isLoading
import java.util.Date

/**
 * Lists the past-question papers of an exam, grouped by year.
 */
class PapersFragment : Fragment() {

    /**
     * Scoped to this fragment, so the state and its job outlive view recreation.
     */
    val viewModel: PapersViewModel by viewModels()

    var paperId: String? = null

    /**
     * Lazy, so the arguments are first read in onResume. An argument value always wins over the
     * preference.
     */
    val country by lazy {
        arguments?.getString("country") ?: AppPreferences.country()
    }
    val examGroup by lazy {
        arguments?.getString("examGroup") ?: AppPreferences.examGroup()
    }
    val exam by lazy {
        arguments?.getString("exam") ?: AppPreferences.exam()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paperId = arguments?.getString("paperId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, not to the fragment itself.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MdcTheme {
                    PapersContent(this@PapersFragment)()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen reloads. Repeat calls are filtered in
        // loadPapers.
        viewModel.loadPapers(country, examGroup, exam)
    }

    class PapersViewModel : ViewModel() {

        /**
         * Starts initialized. On success it holds papers keyed by year as text.
         */
        val papersResult =
            MutableLiveData<UiState<Map<String, List<Paper>>, ServiceException>>(UiState.initialized())

        /**
         * Reading this before the first load assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var lastUpdate: Date

        private var loadJob: Job? = null

        fun loadPapers(country: String, examGroup: String, exam: String) {
            val current = papersResult.value?.state
            if (current.isLoading()) {
                return
            }

            viewModelScope.launch(Dispatchers.IO) {
                // Stop a previous load before starting a new one
                loadJob?.cancelAndJoin()

                // Kept in loadJob so the next call can cancel it and wait for it to finish.
                loadJob = launch {
                    papersResult.postValue(UiState.loading())
                    try {
                        // Falls back to the current time when no update time is returned.
                        lastUpdate = EGPastQuestion.time().data ?: Date()

                        val papers = EGMetadata
                            .getPapers(country, examGroup, exam, "pq")
                            .map { item ->
                                // Papers without languages default to English
                                val languages = if (item.languages.isNullOrEmpty()) {
                                    listOf("en")
                                } else {
                                    item.languages
                                }
                                item.copy(languages = languages)
                            }
                        // Keys follow first appearance: years 2021, 2020, 2021 give "2021" then
                        // "2020".
                        val grouped = papers.groupBy { it.year.toString() }
                        // Stops a cancelled load from overwriting the state posted by a newer one.
                        if (isActive) {
                            papersResult.postValue(UiState.success(grouped))
                        }
                    } catch (e1: ServiceException) {
                        if (isActive) {
                            papersResult.postValue(UiState.error(e1))
                        }
                    }
                }
            }
        }

    }
}
