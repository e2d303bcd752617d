package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.navigation.NavOptionsBuilder
import navigation.NavOptionsConfig

/** Applies the shared navigation options inside a navOptions block. */
object NavOptionsConfigurator : (NavOptionsBuilder) -> Unit {
    /**
     * Being a function object, this can be passed wherever a navOptions block is expected.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        NavOptionsConfig.configure(builder)
    }
}
