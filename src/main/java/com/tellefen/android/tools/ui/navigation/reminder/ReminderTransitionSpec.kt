/*
 * Builds the transition for date-keyed animated content. Moving to a later date slides new content
 * in from the right and old content out to the left. Moving to an earlier or equal date does the
 * reverse. Both directions also fade, and size changes do not clip.
 */
package com.tellefen.android.tools.ui.navigation.reminder

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import java.util.Date

@OptIn(ExperimentalAnimationApi::class)
class ReminderTransitionSpec : (AnimatedContentScope<Date>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentScope<Date>): ContentTransform {
        // Dates are compared with compareTo; equal dates take the else branch. In the first branch
        // the new content starts at +fullWidth via ToIntMapper and the old one leaves to
        // -fullWidth.
        val transform = if (scope.initialState < scope.targetState) {
            ContentTransform(
                slideInHorizontally(ToIntMapper) + fadeIn(),
                slideOutHorizontally(NegateIntRight) + fadeOut()
            )
        } else {
            ContentTransform(
                slideInHorizontally(NegateIntLeft) + fadeIn(),
                slideOutHorizontally(IdentityIntMapper) + fadeOut()
            )
        }
        // SizeTransform(clip = false) lets content draw outside the container's bounds while the
        // size animates.
        return with(scope) { transform using SizeTransform(clip = false) }
    }
}
