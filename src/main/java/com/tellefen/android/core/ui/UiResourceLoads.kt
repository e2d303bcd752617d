package com.tellefen.android.core.ui

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Loads [resource] again on [scope]. */
fun reload(resource: UiResource<*>, scope: CoroutineScope): Job = resource.load(scope)

/** Loads this resource on [scope], and its states as LiveData. */
fun <T> UiResource<T>.asLiveData(scope: CoroutineScope): LiveData<UiState<T, com.tellefen.android.core.ServiceException?>> {
    load(scope)
    return asLiveData()
}
