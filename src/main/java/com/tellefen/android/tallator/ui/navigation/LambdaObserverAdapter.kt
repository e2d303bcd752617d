/*
 * Wraps a one-argument function as a lifecycle Observer that forwards each changed value to it.
 * Equality and hash follow the wrapped function, so two adapters over the same function compare
 * equal and hash alike.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserverAdapter(
    val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(response: Any?) {
        function.invoke(response)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // The other object must be both an Observer and a FunctionAdapter, and then its
        // functionDelegate must equal this function.
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
