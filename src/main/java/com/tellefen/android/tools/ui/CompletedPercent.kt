/*
 * Returns the tracking's completedPercent converted with toInt, or 0 when no tracking is given.
 */
package com.tellefen.android.tools.ui

import model.Tracking

internal class CompletedPercent(private val tracking: Tracking?) : () -> Int {
    override fun invoke(): Int {
        return if (tracking != null)
            tracking.completedPercent.toInt()
        else
            0
    }
}
