package com.tellefen.android.core.notification

import android.content.Intent
import android.net.Uri
import app.ApiClient

/**
 * Reads the “link” from a [EGMessagingService.Message], substitutes any
 * “%application_id%” & “replace_application_id” tokens and sets the parsed
 * URI as the data of the launched [Intent].
 */
internal class MessageUriIntentSetter(
    private val message: EGMessagingService.Message
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        val link = message.link
        // Without a link, or if parsing fails, the intent keeps its current data.
        if (link != null) {
            val finalLink = link
                .replace("%application_id%", ApiClient.applicationId())
                .replace("replace_application_id", ApiClient.applicationId())
            val uri = try {
                Uri.parse(finalLink)
            } catch (e: Exception) {
                null
            }
            if (uri != null) {
                intent.data = uri
            }
        }
    }
}
