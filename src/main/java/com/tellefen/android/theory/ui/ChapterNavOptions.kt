/*
 * Passes any g0_2 builder it is given to NavOptionsConfig.applyDefaults, adding nothing else.
 */
package com.tellefen.android.theory.ui

import androidx.navigation.g0_2
import navigation.NavOptionsConfig

internal object ChapterNavOptions : Function1<g0_2, Unit> {
    override fun invoke(builder: g0_2) {
        NavOptionsConfig.applyDefaults(builder)
    }
}
