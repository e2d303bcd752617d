/*
 * Parses a ChapterTracking from the JSON object in an event's first argument and publishes it on
 * the view model's chapter tracking flow, but only when it matches the loaded chapter; failures
 * are logged.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import app.AppServices
import com.google.gson.reflect.TypeToken
import events.EventSource
import org.json.JSONObject
import progress.ChapterTracking

internal class ChapterRevisionCallback(
    private val viewModel: TrackingChapterFragment.ViewModel
) : EventSource.Listener {

    override fun onEvent(args: Array<out Any?>) {
        runCatching {
            val jsonStr = (args[0] as JSONObject).toString()
            val tracking = AppServices.gson.fromJson<ChapterTracking>(
                jsonStr,
                object : TypeToken<ChapterTracking>() {}.type
            )
            val chapter = viewModel.chapterStateFlow.value.data
            // Only apply updates that belong to the chapter currently shown
            if (tracking.chapterId == chapter?.id) {
                viewModel.mutableChapterTrackingFlow.value = tracking
            }
        }.onFailure { AppServices.errorLogger.log(it) }
    }
}
