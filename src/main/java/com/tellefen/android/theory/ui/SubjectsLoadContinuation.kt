/*
 * Loads note topics for the subjects screen into the view model's result flow. It first publishes
 * loading, then publishes the topics fetched for the user's exam, course and language as a
 * success, or a ServiceException as an error.
 */
package com.tellefen.android.theory.ui

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.Resource
import com.tellefen.android.metadata.MetadataRepository

import prefs.UserPreferences

internal suspend fun SubjectsFragment.ViewModel.loadSubjects() {
    resultFlow.value = Resource.loading()
    try {
        var metaDataTopic = MetadataRepository
        var user = UserPreferences
        resultFlow.value = Resource.success(
            metaDataTopic.fetchTopics(
                user.exam, user.course, user.language, "notes"
            )
        )
    } catch (e: ServiceException) {
        resultFlow.value = Resource.error(e)
    }
}
