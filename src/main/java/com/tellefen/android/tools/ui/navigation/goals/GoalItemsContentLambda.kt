/*
 * Draws the goal at one index of items through the fragment's renderGoal, handing it the Map half
 * of goals. It skips the group when the change flags and the composer allow it.
 */
package com.tellefen.android.tools.ui.navigation.goals

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import model.Goal

class GoalItemsContentLambda(
    private val items: List<Goal>,
    private val fragment: GoalsFragment,
    private val goals: Pair<List<Goal>, Map<String, Long>>,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        composer: Composer,
        `$composable`: Int,
    ) {
        var `$changed` = `$composable`
        if (`$changed` and 0b1110 == 0) {
            `$changed` = `$changed` or (if (composer.changed(`$this$items`)) 4 else 2)
        }
        if (`$changed` and 0b1110000 == 0) {
            `$changed` = `$changed` or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping happens only when the masked flags equal 146 and the composer is skipping. For
        // example, an incoming 0 with an unchanged scope and index gives 2 + 16 = 18, and 18 xor
        // 146 is 128, so the goal is still drawn.
        if (`$changed` and 0b1011011011 xor 0b10010010 != 0 || !composer.skipping) {
            val goal = items[index]
            fragment.renderGoal(
                goal = goal,
                goalsInfo = goals.second,
                composer = composer,
                `$changed` = 0b1001000000 or (`$changed` and 0b1110 shr 3 and 0b1110),
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
