/*
 * Each call wraps the tracking id read at that moment in a new mutable state, and that state does
 * not follow later tracking changes.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import progress.ChapterTracking

internal class ChapterTrackingIdSupplier(private val trackingDelegate: State<ChapterTracking>) :
    Function0<Any?> {

    override fun invoke(): Any? = mutableStateOf(trackingDelegate.value.id)

}
