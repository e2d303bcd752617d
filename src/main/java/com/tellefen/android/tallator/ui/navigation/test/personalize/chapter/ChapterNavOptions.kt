/*
 * Singleton builder block that applies NavOptionsConfig.configure to each NavOptionsBuilder it
 * receives, as NavigateToQuestionPrepare does.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

internal object ChapterNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(it: NavOptionsBuilder) {
        NavOptionsConfig.configure(it)
    }

}
