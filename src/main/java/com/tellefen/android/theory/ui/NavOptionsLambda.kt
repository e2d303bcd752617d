/*
 * Builds navigation options by applying NavOptionsConfig defaults to the given builder.
 * OpenTheoryViewLambda passes it when navigating.
 */
package com.tellefen.android.theory.ui

import androidx.navigation.NavOptionsBuilder
import navconfig.NavOptionsConfig

internal object NavOptionsLambda : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.applyDefaults(builder)
    }
}
