/*
 * Keeps the state of a chapter, paper and question-type picker: three LiveData fields report each
 * list as a UiState of loading, success or ServiceException error, and Compose state sets hold
 * what has been picked. The load steps chain through these selections: loadPapers sends
 * selectedChapters, and loadQuestionTypes sends selectedChapters with selectedPapers, so calling
 * them out of that order sends empty or stale selections. Every load launches in viewModelScope,
 * so its result arrives after the call returns and the work is cancelled with the view model.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.TallaTor
import com.tellefen.android.tallator.models.Chapter
import com.tellefen.android.tallator.models.ChapterListResponse
import com.tellefen.android.tallator.models.PersonalizedPaper
import com.tellefen.android.tallator.models.PersonalizedQuestionType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChapterViewModel : ViewModel() {
    val chaptersLiveData =
        MutableLiveData<UiState<List<Chapter>, ServiceException>>(UiState.initialized())
    val papersLiveData =
        MutableLiveData<UiState<List<PersonalizedPaper>, ServiceException>>(UiState.initialized())
    val questionTypesLiveData =
        MutableLiveData<UiState<List<PersonalizedQuestionType>, ServiceException>>(UiState.initialized())

    val initStateLiveData =
        MutableLiveData<UiState<ChapterListResponse, ServiceException>>(UiState.initialized())

    /**
     * Because this is a read-only Set held in Compose state, a change means assigning a new set,
     * which Compose observes; loadPapers and loadQuestionTypes send its current contents as their
     * filter.
     */
    var selectedChapters by mutableStateOf<Set<Chapter.Chapter>>(emptySet())
    var _isDescending = MutableStateFlow(false)

    val pageSize = 100

    var selectedPapers by mutableStateOf<Set<PersonalizedPaper.Paper>>(emptySet())

    var selectedQuestionTypes by mutableStateOf<Set<PersonalizedQuestionType>>(emptySet())
        /**
         * Only this class can replace the question-type selection; outside code can read it but
         * not reset it.
         */
        private set

    var pendingStartTime: Long = 0L
    var pendingEndTime: Long = 0L

    /**
     * Loads the chapters for the given selection into [chaptersLiveData].
     * Does nothing while chapters are already selected.
     */
    fun loadChapters(
        country: String,
        examGroup: String,
        exam: String,
        subject: String,
        includeOutOfSyllabus: Boolean,
    ) {
        if (selectedChapters.isNotEmpty()) return

        selectedChapters = emptySet()

        // UiState.loading() is handed to chaptersLiveData before the request, and success or error
        // after it; exceptions other than ServiceException are not caught here and leave the
        // coroutine.
        viewModelScope.launch {
            chaptersLiveData.i(UiState.loading())
            try {
                val r = TallaTor.implementation.fetchPapers(
                    country,
                    examGroup,
                    exam,
                    subject,
                    includeOutOfSyllabus,
                )
                chaptersLiveData.i(UiState.success(r))
            } catch (e: ServiceException) {
                chaptersLiveData.i(UiState.error(e))
            }
        }
    }

    /**
     * Loads the papers for the selected chapters into [papersLiveData].
     * Does nothing while papers are already selected.
     */
    fun loadPapers(includeOutOfSyllabus: Boolean) {
        if (selectedPapers.isNotEmpty()) return

        selectedPapers = emptySet()

        viewModelScope.launch {
            papersLiveData.i(UiState.loading())
            try {
                // toList() copies selectedChapters as it stands when this line runs inside the
                // coroutine; with no chapters picked, an empty list is sent.
                val r = TallaTor.implementation.fetchPapersByIds(
                    selectedChapters.toList(),
                    includeOutOfSyllabus,
                )
                papersLiveData.i(UiState.success(r))
            } catch (e: ServiceException) {
                papersLiveData.i(UiState.error(e))
            }
        }
    }

    /**
     * Loads the question types for the selected chapters and papers into [questionTypesLiveData].
     * Does nothing while question types are already selected.
     */
    fun loadQuestionTypes(includeOutOfSyllabus: Boolean) {
        if (selectedQuestionTypes.isNotEmpty()) return

        selectedQuestionTypes = emptySet()

        viewModelScope.launch {
            questionTypesLiveData.i(UiState.loading())
            try {
                // Both earlier selections are copied into this request, so changing chapters or
                // papers after it starts does not alter what was asked for.
                val r = TallaTor.implementation.fetchPapersFiltered(
                    selectedChapters.toList(),
                    selectedPapers.toList(),
                    includeOutOfSyllabus,
                )
                questionTypesLiveData.i(UiState.success(r))
            } catch (e: ServiceException) {
                questionTypesLiveData.i(UiState.error(e))
            }
        }
    }
}
