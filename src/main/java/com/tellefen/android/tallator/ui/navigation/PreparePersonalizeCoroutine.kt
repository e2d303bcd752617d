/*
 * Loads the past-year question groups from PastYearCache and totals their question count, marks
 * and allotted time. It refills the view model's questions and groups lists and posts a State with
 * those totals. Settings are read as JSON under key "ls" in the "pq-mng-v1" preferences.
 */
package com.tellefen.android.tallator.ui.navigation

import android.content.SharedPreferences
import app.ApiClient
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.flattenGroupQuestions
import cache.PastYearCache
import questionbank.SettingsTypeToken
import utils.DeviceUtils

internal suspend fun PreparePersonalizeCoroutine(viewModel: PersonalizeFragment.PersonalizeViewModel) {
    val groups = PastYearCache.loadGroups()
    var timeAllotted = 0L
    val questions = ArrayList<QuestionGroup>()
    val refinedGroups = ArrayList<QuestionGroup>()
    // questions holds the cached group objects themselves, while refinedGroups holds new
    // QuestionGroup objects built from each group's title and questions.
    questions.addAll(groups)
    refinedGroups.addAll(groups.map { group ->
        QuestionGroup(group.title, group.questions)
    })

    val flattened = questions.flattenGroupQuestions
    val totalQuestions = flattened.size
    var totalMarks = 0.0
    // For example, questions with marks 2.0 and 1.5 and times 60 and 90 give totalMarks 3.5 and
    // timeAllotted 150.
    for (question in flattened) {
        totalMarks += question.marks
        timeAllotted += question.timeAllotted
    }

    // Clearing before addAll makes a repeat run replace the lists instead of appending to them.
    viewModel.questions.clear()
    viewModel.questions.addAll(questions)
    viewModel.groups.clear()
    viewModel.groups.addAll(refinedGroups)
    val uiState = viewModel.uiState
    val preferences: SharedPreferences = DeviceUtils.getPreferences("pq-mng-v1")
    val settingsJson = preferences.getString("ls", null)
    // When nothing is saved under "ls", settings is null and the summed time is used.
    val settings: PersonalizeSettings? = if (settingsJson != null) {
        ApiClient.gson.fromJson(settingsJson, SettingsTypeToken().type)
    } else {
        null
    }
    // A saved custom time replaces the summed time of the questions.
    val finalTime: Long = if (settings != null && settings.useCustomTime) {
        // The same key is read and parsed again. If that read yields nothing, the summed time is
        // still used.
        val currentJson = DeviceUtils.getPreferences("pq-mng-v1").getString("ls", null)
        var current: PersonalizeSettings? = null
        if (currentJson != null) {
            current = ApiClient.gson.fromJson(currentJson, SettingsTypeToken().type)
        }
        if (current != null) current.customTime else timeAllotted
    } else {
        timeAllotted
    }
    uiState.postValue(PersonalizeFragment.PersonalizeViewModel.State(totalQuestions, totalMarks, finalTime))
}
