/*
 * Draws the screen through the fragment's renderScreen, always passing flags 8, or skips the group
 * when nothing calls for drawing.
 */
package com.tellefen.android.tools.ui.navigation.goals

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class GoalsScreenLambda(private val fragment: GoalsFragment) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        with(fragment) {
            // With p1 = 2 and a skipping composer the group is skipped. With p1 = 3, 3 and 11 is
            // 3, not 2, so the screen is drawn.
            if ((p1 and 0b1011) != 0b10 || !composer.skipping) {
                composer.renderScreen(8)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
