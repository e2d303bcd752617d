/*
 * Applies the shared NavOptionsConfig setup to a builder; PastQuestionsDeepLinkNav passes it to
 * navOptions.
 */
package com.tellefen.app.common

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

object DefaultNavOptions2 : Function1<NavOptionsBuilder, Unit> {
    public override fun invoke(options: NavOptionsBuilder) {
        NavOptionsConfig.configure(options)
    }
}
