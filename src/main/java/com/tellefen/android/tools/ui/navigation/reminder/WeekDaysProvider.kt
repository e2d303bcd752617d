package com.tellefen.android.tools.ui.navigation.reminder

internal object WeekDaysProvider : Function0<List<Int>> {
    // Days 2..7 followed by 1, so the week starts on Monday
    override fun invoke(): List<Int> {
        val preventOnInit: IntRange = 2..7
        // Yields [2, 3, 4, 5, 6, 7, 1], returned read-only.
        return preventOnInit.toMutableList().also {
            it.add(1)
        }.toList()
    }
}
