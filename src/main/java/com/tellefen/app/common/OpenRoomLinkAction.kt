/*
 * Opens the room web page with utm_source from ApiClient and a fixed android_app medium appended
 * as query parameters.
 */
package com.tellefen.app.common

import android.net.Uri
import app.ApiClient
import com.tellefen.android.core.extensions.openUri

class OpenRoomLinkAction(private val fragment: HomeFragment) : Function0<Unit> {
        override fun invoke() {
            // requireContext throws if the fragment is not attached when this runs.
            val context = fragment.requireContext()
            val uri = Uri.parse("https://room.appvendor.example").buildUpon()
                .appendQueryParameter("utm_source", ApiClient.utmSource())
                .appendQueryParameter("utm_medium", "android_app")
                .build()
            context.openUri(uri)
        }
    }
