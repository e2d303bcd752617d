package com.tellefen.android.core.ui

/** A request's state with its data or error, under the name the notes drawer reads it by. */
typealias Resource<T, E> = UiState<T, E>
