/*
 * Navigates to the past-questions deep link, building its navigation options from the shared
 * configurator.
 */
package com.tellefen.app.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.tellefen.app.common.NavOptionsConfigurator.Companion.navOptionsConfigurator

class NavigateToPastQuestions : Function1<Any?, Unit> {
        /**
         * The argument must be a NavController; any other value throws ClassCastException.
         */
        override fun invoke(p1: Any?) {
            (p1 as NavController).navigate(
                Uri.parse("appvendor://past-questions"),
                navOptions(navOptionsConfigurator)
            )
        }

        companion object {
            val navigateToPastQuestions = NavigateToPastQuestions()
        }
    }
