/*
 * Stores TrackSection's arguments and replays them when invoked as a (Composer, Int) lambda. The
 * incoming flags argument is ignored. The stored changed value, with bit 0 set, goes through
 * g9.a_2.m0 instead.
 */
package com.tellefen.android.tools.ui

import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import model.Tracking

internal class ToolCardWrapper(
    private val title: String,
    private val tracking: Tracking?,
    private val content: (t_2, Composer, Int) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        TrackSection(
            title,
            tracking,
            content,
            composer,
            g9.a_2.m0(changed or 0b0001),
            defaultFlags
        )
    }
}
