package com.tellefen.android.core.extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] each time this (view) lifecycle is started, cancelling it when it stops. */
fun LifecycleOwner.repeatOnViewLifecycle(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

/** The same, under the name the quiz home uses. */
fun LifecycleOwner.collectOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job = repeatOnViewLifecycle(block)

/** The same for [owner], called from the owner's fragment. */
fun launchInLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.repeatOnViewLifecycle(block)

/** The colour the theme gives [attr], or null when it gives none. */
fun Context.themeColor(@AttrRes attr: Int): Int? = resolveColorAttr(attr)

/** The same, under the name the bookmark groups screen uses. */
fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit): Job = repeatOnViewLifecycle(block)
