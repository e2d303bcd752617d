/*
 * Calls the fragment's renderScreen again with the captured flags, after ORing in 1 and passing
 * them through updateChangedFlags. The int p1 that comes in is ignored.
 */
package com.tellefen.android.tools.ui.navigation.goals

import androidx.compose.runtime.Composer
import compose.updateChangedFlags
import kotlin.jvm.internal.Lambda

class GoalsFragmentContentLambda(
    private val fragment: GoalsFragment,
    private val `$changed`: Int,
) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        with(fragment) { composer.renderScreen(updateChangedFlags(`$changed` or 1)) }
    }
}
