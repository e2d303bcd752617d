/*
 * Wraps an update-status handler as a LiveData Observer that passes each new UiState straight to
 * it.
 */
package com.tellefen.app.common

import androidx.lifecycle.Observer
import com.tellefen.android.core.ui.UiState
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver(private val handler: UpdateStatusHandler) : Observer<UiState<*, *>>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = handler

    override fun onChanged(updateState: UiState<*, *>) {
        handler.invoke(updateState)
    }

    /**
     * Two observers are equal when both wrap the same handler; anything that is not an Observer
     * and a FunctionAdapter is unequal, and hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        val otherLambda: FunctionAdapter? = if (other is Observer<*> && other is FunctionAdapter) other else null
        return otherLambda?.let { handler.equals(it.functionDelegate) } ?: false
    }

    override fun hashCode() = handler.hashCode()
}
