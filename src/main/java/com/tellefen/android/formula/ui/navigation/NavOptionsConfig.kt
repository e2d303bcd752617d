/*
 * Wraps the shared navigation options in a NavOptionsBuilder lambda for navOptions.
 */
package com.tellefen.android.formula.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig as DefaultNavOptions

val NavOptionsConfig: NavOptionsBuilder.() -> Unit = { DefaultNavOptions.configure(this) }
