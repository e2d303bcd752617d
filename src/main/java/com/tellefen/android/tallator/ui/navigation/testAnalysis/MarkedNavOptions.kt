/*
 * A reusable navigation-options block that applies singleTopBackStack to the builder before the
 * marked-questions preview opens.
 */
package com.tellefen.android.tallator.ui.navigation.testAnalysis

import androidx.navigation.NavOptionsBuilder
import navigation.singleTopBackStack

internal object MarkedNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(optionsBuilder: NavOptionsBuilder) {
        singleTopBackStack(optionsBuilder)
    }
}
