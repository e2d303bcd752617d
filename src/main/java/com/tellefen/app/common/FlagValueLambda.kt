package com.tellefen.app.common

import flags.AppFlags

/** Reads whether the current exam row is hidden. */
object FlagValueLambda : () -> Boolean {
    /**
     * Read fresh on each call; true hides the current exam row.
     */
    override fun invoke(): Boolean {
        return AppFlags.hideCurrentExam.value
    }
}
