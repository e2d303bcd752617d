/*
 * Adapts a plain function into a lifecycle Observer of UiState, and forwards each onChanged value
 * to that function. Equality and hashing both go through the wrapped function, so two adapters
 * around one function compare equal.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.lifecycle.Observer
import com.tellefen.android.core.ui.UiState
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (@JvmSuppressWildcards UiState<*, *>) -> @JvmSuppressWildcards Unit
) : Observer<UiState<*, *>>,
    FunctionAdapter {

    override fun onChanged(value: UiState<*, *>) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any object that is both an Observer and a FunctionAdapter and whose delegate equals
     * this function, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()

    override fun hashCode(): Int =
        function.hashCode()
}
