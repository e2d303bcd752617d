/*
 * Supplies the navigation-options block used when opening a bookmarked question, delegating
 * entirely to the shared defaults in NavOptionsConfig.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Lambda
import navoptions.NavOptionsConfig

object BookmarkNavOptionsLambda : Lambda<Unit>(1), Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptions: NavOptionsBuilder) {
        NavOptionsConfig.applyDefaults(navOptions)
    }
}
