package com.tellefen.android.metadata.ui

import android.content.Context
import com.tellefen.android.core.extensions.openApp
import kotlin.jvm.internal.Lambda

class OurAppOpenAction(
    private val fragment: OurAppsFragment,
    private val app: OurAppsFragment.App,
) : Lambda<Any?>(0), zg.a_2 {
    /**
     * requireContext() throws IllegalStateException if the fragment is detached at click time.
     */
    override fun y(): Any? {
        val context: Context = fragment.requireContext()
        // The app's id is the only value passed to openApp.
        context.openApp(app.id)
        return qg.m_2.a
    }
}
