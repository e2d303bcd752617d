/*
 * Click handler that opens the app with its App's id, using the fragment's context; requireContext
 * throws if the fragment is detached.
 */
package com.tellefen.android.metadata.ui

import android.content.Context
import com.tellefen.android.core.extensions.openApp

class OurAppOpenAction(
    private val fragment: OurAppsFragment,
    private val app: OurAppsFragment.App,
) : () -> Unit {
    override fun invoke() {
        val context: Context = fragment.requireContext()
        context.openApp(app.id)
    }
}
