package com.tellefen.android.core.ui

import com.tellefen.android.core.ServiceException

/** The states under the names the theory screens build them with. */
fun <T> UiState.Factory.Initialized() = initialized<T>()

fun <T> UiState.Factory.Loading() = loading<T>()

fun <T> UiState.Factory.Success(data: T) = success(data)

fun <T> UiState.Factory.Error(error: ServiceException) = error<T>(error)

fun <T> UiState.Factory.initialize() = initialized<T>()
