/*
 * Looks up this stage's entry in the tracking's stageProgress map by stage.id and scales it down
 * by 100 into a Float.
 */
package com.tellefen.android.tools.ui

import model.Stage
import model.Tracking

internal class ProgressFraction(
    private val tracking: Tracking?,
    private val stage: Stage
) : () -> Float {
    override fun invoke(): Float {
        val stageProgress = tracking?.stageProgress
        if (stageProgress != null) {
            val value = stageProgress[stage.id]
            if (value != null)
                // The value is divided by 100 before toFloat. A missing tracking, a missing map or
                // a missing entry all yield 0.0f.
                return (value / 100).toFloat()
        }
        return 0.0f
    }
}
