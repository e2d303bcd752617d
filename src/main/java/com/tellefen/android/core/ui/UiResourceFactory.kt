package com.tellefen.android.core.ui

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/** A resource loaded by [fetch], in the named form the syllabus list builds it (the scope is given at load). */
fun <T> UiResource(scope: CoroutineScope?, fetch: suspend (CoroutineScope, Bundle) -> T) = UiResource(loader = fetch)
