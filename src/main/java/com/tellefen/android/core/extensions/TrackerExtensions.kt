package com.tellefen.android.core.extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] while this owner is started, again each time it starts. */
fun LifecycleOwner.launchWithLifecycle(block: suspend CoroutineScope.() -> Unit) =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

/** The colour [attr] resolves to in this context's theme. */
fun Context.colorBackground(@AttrRes attr: Int): Int? = resolveColorAttr(attr)
