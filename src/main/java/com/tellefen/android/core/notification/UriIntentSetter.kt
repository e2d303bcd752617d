package com.tellefen.android.core.notification

import android.content.Intent
import android.net.Uri

/**
 * Sets [uri] as the data of a launch [Intent].
 */
internal class UriIntentSetter(private val uri: Uri) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Overwrites any data the intent already carries.
        intent.data = uri
    }
}
