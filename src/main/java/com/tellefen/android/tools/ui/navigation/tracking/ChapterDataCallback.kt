/*
 * Turns the JSON object in an event's first argument into a TopicTracking through Gson and passes
 * it to the chapter view model's updateTopicTracking.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import app.AppServices
import com.google.gson.reflect.TypeToken
import events.EventSource
import org.json.JSONObject
import progress.TopicTracking

internal class ChapterDataCallback(
    private val viewModel: TrackingChapterFragment.ViewModel
) : EventSource.Listener {

    override fun onEvent(args: Array<out Any?>) {
        // A missing or non-JSONObject argument or a parse failure is logged, and the view model is
        // not updated.
        runCatching {
            val jsonStr = (args[0] as JSONObject).toString()
            val tracking = AppServices.gson.fromJson<TopicTracking>(
                jsonStr,
                object : TypeToken<TopicTracking>() {}.type
            )
            viewModel.updateTopicTracking(tracking)
        }.onFailure { AppServices.errorLogger.log(it) }
    }
}
