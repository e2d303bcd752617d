/*
 * Shared stateless function, reached through INSTANCE, that maps a TestInfo to its id. A null
 * argument or one of another type fails the cast and throws.
 */
package com.tellefen.android.tallator.ui.navigation

import com.tellefen.android.tests.models.TestInfo
import kotlin.jvm.internal.Lambda

class TestIdSelector(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        val test = o as TestInfo
        return test.id
    }

    companion object {
        @JvmField
        val INSTANCE = TestIdSelector(1)
    }
}
