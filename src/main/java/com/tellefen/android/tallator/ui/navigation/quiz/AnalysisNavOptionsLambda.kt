/*
 * Configures the navigation options for the analysis screen by applying applyDefaults to the
 * builder that NavigateQuizLambda passes in.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.navigation.NavOptionsBuilder
import navigation.applyDefaults

internal object AnalysisNavOptionsLambda {
    operator fun invoke(options: NavOptionsBuilder) {
        options.applyDefaults()
    }
}
