package com.tellefen.android.core.ui

/** Where a request stands: not started, running, done with data, or failed. */
enum class RequestState {
    INITIALIZED,
    LOADING,
    SUCCESS,
    ERROR
}
