/*
 * Takes no arguments and returns the result of StringResources.intStateOf(0) on every call.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import common.StringResources

object ZeroIntFactory : Function0<Any?> {
    override fun invoke(): Any? {
        return StringResources.intStateOf(0)
    }
}
