/*
 * Holds the state of a test-analysis screen. A UiResource loader reads the "id" string from its
 * Bundle, fetches the TestAnalysis on the IO dispatcher, numbers each section's questions by index
 * and returns it. Before fetching, the loader clears the grouped questions and resets the language
 * to "en". updateQuestions replaces the grouping, resets progress to 0 and flattens the groups
 * into allQuestions.
 */
package com.tellefen.android.tests.ui.viewmodels

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiResource
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tests.impl.getAnalysisById
import com.tellefen.android.tests.models.Question
import com.tellefen.android.tests.models.TestAnalysis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class TestAnalysisViewModel : ViewModel() {

    val uiState = MutableStateFlow<UiState<TestAnalysis, ServiceException?>>(UiState.initialized())

    var groupedQuestions: Map<String, List<Question>> = mapOf()
        private set

    var allQuestions: List<Question> = listOf()
        private set

    val language = MutableLiveData("en")

    val progress = MutableLiveData(0)

    fun updateQuestions(value: Map<String, List<Question>>) {
        groupedQuestions = value
        progress.apply {
            // LiveData.setValue may only run on the main thread, so calls from other threads use
            // postValue, which applies the 0 later.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                this.value = 0
            } else {
                this.postValue(0)
            }
        }

        // Groups are appended in the map's iteration order, so allQuestions lists each group's
        // questions as one contiguous run.
        allQuestions = ArrayList<Question>().apply {
            value.values.forEach { questions ->
                addAll(questions)
            }
        }
    }

    /**
     * If two pairs share a key, toMap keeps the later list and drops the earlier group.
     */
    fun updateQuestions(value: List<Pair<String, List<Question>>>) = updateQuestions(value.toMap())

    val analysis = UiResource<TestAnalysis>(
        loader = { _, data: Bundle ->
            updateQuestions(mapOf())
            language.postValue("en")
            val id = data.getString("id")!!
            val analysis = withContext(Dispatchers.IO) {
                // A missing "id" throws at the !! above, before this fetch runs.
                getAnalysisById(id)
            }
            analysis.test.sections.forEach { section ->
                section.questions.forEachIndexed { index, question ->
                    question.position = index
                }
            }
            analysis
        }
    )
}
