/*
 * Stateless function object that applies the shared defaults from NavOptionsConfig to a
 * NavOptionsBuilder.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.navigation.NavOptionsBuilder
import nav.NavOptionsConfig

internal object NavOptionsInit : Function1<NavOptionsBuilder, Unit> {

    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.applyDefaults(builder)
    }
}
