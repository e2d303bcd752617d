/*
 * Rebuilds the grouped question list for one test-analysis group and publishes it as a UiState.
 * prepare first cancels and waits for any earlier load stored on the SingleGroupViewModel. It then
 * launches a new load in that view model's viewModelScope, which posts loading, copies the parent
 * view model's questions and builds the list on Dispatchers.Default. The type picks which question
 * field forms the main group and which field splits it below a section header, and id picks the
 * group. The load ends by posting success or error to results.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.lifecycle.viewModelScope
import app.ApiClient
import com.tellefen.android.core.extensions.normalize
import com.tellefen.android.core.models.QuestionType
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.models.runInContext
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import quiz.question.displayName

/**
 * type chooses the grouping: 0 by question type, 2 by secondaryKey, 3 by chapter, 4 by marks, and
 * any other value by subject. id is compared with the chosen key, and for type 0 it is first
 * parsed from JSON into a QuestionType.
 */
internal class PrepareViewModelCoroutine(
    private val singleGroupViewModel: TestAnalysisGroupFragment.SingleGroupFragment.SingleGroupViewModel,
    private val viewModel: TestAnalysisFragment.TestAnalysisViewModel,
    private val type: Int,
    private val id: String?
) {

    /**
     * Suspends only until the previous job has finished; launch returns at once, so the caller
     * does not wait for the new load.
     */
    suspend fun prepare() {
        // Cancel the previous load and wait for it to finish
        singleGroupViewModel.loadJob?.cancelAndJoin()

        // Load Questions Again in a CoroutineScope
        singleGroupViewModel.loadJob = singleGroupViewModel.viewModelScope.launch {
            // Loading is posted before any work, so observers see it before the list is rebuilt.
            singleGroupViewModel.results.postValue(UiState.loading())
            val groups = viewModel.testTypes
            // Clearing before addAll makes questions mirror the parent list at the moment of this
            // load, so repeated loads do not pile up duplicates.
            singleGroupViewModel.questions.clear()
            singleGroupViewModel.questions.addAll(viewModel.allQuestions)
            try {
                // The grouping runs off the main thread, and results are posted from this
                // dispatcher, which is why postValue is used throughout.
                withContext(Dispatchers.Default) {
                    // The first matching group, a header for the type, then the groups split by the second key
                    val result = ArrayList<Any>()
                    // Every branch builds the same layout: index 0 holds the first group matching
                    // id, index 1 holds the header for type, and the remaining entries are the
                    // sub-groups.
                    when (type) {
                        0 -> {
                            // If runInContext returns an empty collection, first() throws, and the
                            // catch below turns that into an error state.
                            result.add(
                                groups.runInContext(
                                    keySelector = { question -> question.type },
                                    filterKey = { it.displayName() },
                                    filterMatcher = { key, question -> key == question.type },
                                    initialFilter = { question ->
                                        question.type == id?.let {
                                            // id is decoded again for each question the filter
                                            // checks. When id is null, the let yields null, so
                                            // only questions whose type is null match.
                                            ApiClient.gson.fromJson<QuestionType>(it, object : TypeToken<QuestionType>() {}.type)
                                        }
                                    }
                                ).first()
                            )
                            // The header is built from the same type, so it always matches the
                            // branch taken.
                            result.add(singleGroupViewModel.sectionHeader(type))
                            // This call reuses the first call's initialFilter, so the sub-groups
                            // are keyed by the view model's subjectSelector and matched by its
                            // filterMatcher, with both supplied by the view model.
                            result.addAll(
                                groups.runInContext(
                                    keySelector = singleGroupViewModel.subjectSelector,
                                    filterKey = { it.normalize() },
                                    filterMatcher = singleGroupViewModel.filterMatcher,
                                    initialFilter = { question ->
                                        question.type == id?.let {
                                            ApiClient.gson.fromJson<QuestionType>(it, object : TypeToken<QuestionType>() {}.type)
                                        }
                                    }
                                )
                            )
                        }

                        // secondaryKey is compared with id as a raw string, with no JSON decoding.
                        2 -> {
                            result.add(
                                groups.runInContext(
                                    keySelector = { question -> question.secondaryKey },
                                    filterKey = { it.normalize() },
                                    filterMatcher = { key, question -> key == question.secondaryKey },
                                    initialFilter = { question -> question.secondaryKey == id }
                                ).first()
                            )
                            result.add(singleGroupViewModel.sectionHeader(type))
                            result.addAll(
                                groups.runInContext(
                                    keySelector = singleGroupViewModel.subjectSelector,
                                    filterKey = { it.normalize() },
                                    filterMatcher = singleGroupViewModel.filterMatcher,
                                    initialFilter = { question -> question.secondaryKey == id }
                                )
                            )
                        }

                        // Chapter keys are passed through unnormalized, and the sub-groups are
                        // split by tertiaryKey rather than by subject.
                        3 -> {
                            result.add(
                                groups.runInContext(
                                    keySelector = { question -> question.chapter },
                                    filterKey = { it },
                                    filterMatcher = { key, question -> key == question.chapter },
                                    initialFilter = { question -> question.chapter == id }
                                ).first()
                            )
                            result.add(singleGroupViewModel.sectionHeader(type))
                            result.addAll(
                                groups.runInContext(
                                    keySelector = { question -> question.tertiaryKey },
                                    filterKey = { it },
                                    filterMatcher = { key, question -> key == question.tertiaryKey },
                                    initialFilter = { question -> question.chapter == id }
                                )
                            )
                        }

                        // marks is turned into text on both sides, so marks 5 matches id "5". A
                        // value written differently, such as "05", would not match.
                        4 -> {
                            result.add(
                                groups.runInContext(
                                    keySelector = { question -> question.marks.toString() },
                                    filterKey = { it },
                                    filterMatcher = { key, question -> key == question.marks.toString() },
                                    initialFilter = { question -> question.marks.toString() == id }
                                ).first()
                            )
                            result.add(singleGroupViewModel.sectionHeader(type))
                            result.addAll(
                                groups.runInContext(
                                    keySelector = singleGroupViewModel.subjectSelector,
                                    filterKey = { it.normalize() },
                                    filterMatcher = singleGroupViewModel.filterMatcher,
                                    initialFilter = { question -> question.marks.toString() == id }
                                )
                            )
                        }

                        else -> {
                            // This branch also covers type 1. It groups by subject, then splits by
                            // chapter. In that split, filterKey normalizes the chapter but
                            // filterMatcher compares the raw chapter.
                            result.add(
                                groups.runInContext(
                                    keySelector = { question -> question.subject },
                                    filterKey = { it },
                                    filterMatcher = { key, question -> key == question.subject },
                                    initialFilter = { question -> question.subject == id }
                                ).first()
                            )
                            result.add(singleGroupViewModel.sectionHeader(type))
                            result.addAll(
                                groups.runInContext(
                                    keySelector = { question -> question.chapter },
                                    filterKey = { it.normalize() },
                                    filterMatcher = { key, question -> key == question.chapter },
                                    initialFilter = { question -> question.subject == id }
                                )
                            )
                        }
                    }

                    // Posted inside withContext, so success is sent only once the whole list is
                    // built.
                    singleGroupViewModel.results.postValue(UiState.success(result))
                }

            } catch (throwable: Exception) {
                // Cancellation is rethrown so that a newer prepare call's cancelAndJoin ends this
                // job without posting an error.
                if (throwable is CancellationException) throw throwable
                // Any other failure, such as a JSON parse error or an empty first(), is logged
                // here.
                ApiClient.errorLogger.log(throwable)
                // The error state replaces the loading state, so the screen does not stay stuck on
                // loading.
                singleGroupViewModel.results.postValue(UiState.error(throwable))
            }
        }
    }
}
