package com.tellefen.android.formula.ui.navigation

import androidx.navigation.NavOptionsBuilder
import navigation.configure

/**
 * Reference to the `configure` extension, passed as the builder block to navOptions.
 */
val NavOptionsConfig = NavOptionsBuilder::configure
