/*
 * Holds the exam feature list as a flow of loading, success or error states, fetched through
 * AppService with the country, exam group and exam from AppPreferences. A listener registered at
 * construction refetches on any preference change and is removed in onCleared. Each refresh
 * cancels and awaits the previous one before starting, so only the newest fetch writes the state.
 */
package com.tellefen.android.core.services.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import preferences.AppPreferences

class ManagerViewModel : ViewModel() {
    private var refreshJob: Job? = null

    private val _examFeatures = MutableStateFlow<UiState<List<String>, ServiceException>>(UiState.loading())
    val examFeatures = _examFeatures

    /**
     * The listener keeps a reference to this view model, so it is unregistered in onCleared;
     * otherwise preference changes would keep refreshing a cleared model.
     */
    private val preferenceListener = PreferenceChangeListener(this)

    init {
        AppPreferences.preferences().registerOnSharedPreferenceChangeListener(preferenceListener)
        refreshExamFeatures()
    }

    override fun onCleared() {
        AppPreferences.preferences().unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    fun refreshExamFeatures() {
        viewModelScope.launch {
            // The previous refresh is cancelled before a new one starts.
            refreshJob?.cancelAndJoin()
            // The isActive checks skip state writes once a newer refresh has cancelled this job,
            // so a stale result cannot overwrite a fresh one.
            refreshJob = launch {
                if (isActive) {
                    _examFeatures.value = UiState.loading()
                }
                try {
                    if (isActive) {
                        val service = AppService.fetchExamFeatures(AppPreferences.country(), AppPreferences.examGroup(), AppPreferences.exam())
                        // A null result becomes an empty list, so the UI gets a success state
                        // rather than staying in loading.
                        val features = service ?: emptyList()
                        _examFeatures.value = UiState.success(features)
                    }
                } catch (e: ServiceException) {
                    if (isActive) {
                        _examFeatures.value = UiState.error(e)
                    }
                }
            }
        }
    }
}
