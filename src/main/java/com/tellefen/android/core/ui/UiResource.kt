/*
 * Runs a suspend loader on a coroutine dispatcher and publishes its progress as UiState values in
 * a MutableStateFlow, which can also be read as LiveData. load takes a mutex, cancels and awaits
 * the previous load if the resource is synchronized, then launches a child job. That job calls the
 * loader up to props.retries times and ends in SUCCESS or ERROR. setError turns any exception into
 * a ServiceException, while cancellation leaves the state as it was.
 */
package com.tellefen.android.core.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.tellefen.android.core.ServiceException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import uistate.isSuccess

class UiResource<T>(private val data: T? = null,
                    private val initialState: RequestState = RequestState.INITIALIZED,
                    private val props: Props = Props(),
                    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
                    private val loader: suspend (CoroutineScope, Bundle) -> T) {
    /**
     * Holds the most recent child load, read and replaced only while loadMutex is held.
     */
    private var loadJob: Job? = null
    private val loadMutex = Mutex()

    /**
     * With activeCheck, a cancellation that lands after the loader returns discards the result.
     * retries counts loader calls, so 0 calls nothing and leaves the state unchanged from LOADING.
     */
    data class Props(
        val synchronized: Boolean = false,
        val activeCheck: Boolean = false,
        val retries: Int = 1,
        val retriesDelay: Pair<Long, TimeUnit> = Pair(100, TimeUnit.MILLISECONDS)
    )

    /**
     * Starts with no data. The constructor's data is used only in LOADING and ERROR states, never
     * replacing a loaded result.
     */
    val stateFlow = MutableStateFlow(UiState<T, ServiceException?>(initialState, null, null))

    /** The same state, as the practice screens read it. */
    val uiState get() = stateFlow

    /** A resource whose loader reads only the load's arguments. */
    constructor(loader: suspend (Bundle) -> T) : this(loader = { _, args -> loader(args) })
    /** The state, under the name other callers read it by. */
    @Suppress("UNCHECKED_CAST")
    val state get() = stateFlow as kotlinx.coroutines.flow.StateFlow<UiState<T, ServiceException>>

    fun start(scope: CoroutineScope) = load(scope)

    fun postError(e: Exception) = setError(e)

    fun asLiveData(): LiveData<UiState<T, ServiceException?>> {
        return stateFlow.asLiveData()
    }

    fun load(scope: CoroutineScope, bundle: Bundle = Bundle(0)): Job {
        return scope.launch(dispatcher) {
            // The lock covers only cancelling the old job and launching the new one. It is
            // released once the child is launched, not when the load finishes.
            loadMutex.lock()
            try {
            // A synchronized resource cancels the running load and waits for it before starting anew
            if (props.synchronized)
                loadJob?.cancelAndJoin()
            // Returns without loading if the caller's scope was cancelled while waiting for the
            // lock or the old job.
            if (!isActive)
                return@launch
            loadJob = launch {
                // A reload keeps showing a previous success instead of switching back to LOADING.
                if (!stateFlow.value.isSuccess())
                    stateFlow.value = UiState(RequestState.LOADING, data, null)
                var retry = 0
                var lastException: Exception? = null
                try {
                    while (isActive && retry < props.retries) {
                        try {
                            // The loader gets the child job's scope, so work it launches there is
                            // cancelled with this load.
                            val result = loader(this, bundle)
                            lastException = null
                            if (props.activeCheck)
                                coroutineContext.ensureActive()
                            stateFlow.value = UiState(RequestState.SUCCESS, result, null)
                            break
                        } catch (e: Exception) {
                            lastException = e
                        }
                        // Waits after every failed attempt, the last one included. With retries=3
                        // and the default 100 ms, an all-failing load makes three calls and waits
                        // 300 ms before reporting.
                        delay(props.retriesDelay.second.toMillis(props.retriesDelay.first))
                        retry++
                    }
                    if (props.activeCheck)
                        coroutineContext.ensureActive()
                    // Only the last attempt's failure is reported, and earlier ones are dropped.
                    lastException?.let { throw it }
                } catch (e: Exception) {
                    // Cancellation leaves the current state untouched
                    if (e is CancellationException || (props.activeCheck && !coroutineContext.isActive))
                        return@launch
                    // Any other failure becomes the ERROR state through setError.
                    setError(e)
                }
            }
            } finally {
                loadMutex.unlock()
            }
        }
    }

    /**
     * Wraps other exceptions in an unknown-error ServiceException with the original as cause. The
     * state carries the constructor's data, not the last loaded result.
     */
    fun setError(e: Exception) {
        val error = if (e is ServiceException) e
        else ServiceException.unknownError().also { err -> err.cause = e }
        stateFlow.value = UiState(RequestState.ERROR, data, error)
    }

    /** A resource whose loader takes no arguments, with its [Props]. */
    constructor(attachProps: Props, loader: suspend () -> T) : this(props = attachProps, loader = { _, _ -> loader() })

    val flow get() = stateFlow

    companion object {
        /**
         * Both helpers start the same load with an empty bundle.
         */
        fun load(resource: UiResource<*>, scope: CoroutineScope) = resource.load(scope)
        fun launch(resource: UiResource<*>, scope: CoroutineScope) = resource.load(scope)
    }
}

/** Loads this resource again on [scope]. */
fun <T> UiResource<T>.refresh(scope: CoroutineScope): Job = load(scope)

/** Starts [resource]'s load on [scope]. */
fun <T> launchRequest(resource: UiResource<T>, scope: CoroutineScope): Job = resource.load(scope)

/** A resource as the goals screen builds it: [state] is the data shown while loading, [stateProducer] the load. */
fun <T> UiResource(state: T?, stateProducer: suspend (CoroutineScope, Bundle) -> T) = UiResource(data = state, loader = stateProducer)
