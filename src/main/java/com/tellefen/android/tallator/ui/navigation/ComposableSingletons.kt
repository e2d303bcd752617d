package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.internal.b_2

/**
 * Holds the two button label contents as single instances shared by every caller.
 */
object ComposableSingletons {
    @JvmField
    val takeTestButton: a_2 = b_2.c(-1957317676, TakeTestButtonContent, false)

    @JvmField
    val practiceButton: a_2 = b_2.c(-139359683, PracticeButtonContent, false)
}
