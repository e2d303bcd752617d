package com.tellefen.android.core.extensions

import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Keeps the screen on while this (test) screen is shown. */
fun Fragment.applyWindowFlags() {
    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/** Hides the soft keyboard, if this screen has a view. */
fun Fragment.hideKeyboard() {
    view?.let { util.hideKeyboard(it) }
}

/** Leaves the current destination of the app's navigation. */
fun Fragment.navigateBack() {
    findNavController().popBackStack()
}

/** A reading screen: keeps the screen on (its view clears the flag again when it goes). */
fun Fragment.setupFragment() = applyWindowFlags()

/** Runs [block] in the owner's scope each time it is started, cancelled when it stops. */
fun LifecycleOwner.runWhenStarted(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}

/** Closes the progress sheet this screen showed as "loading_dialog", if it is showing. */
fun Fragment.hideLoadingDialog() {
    (childFragmentManager.findFragmentByTag("loading_dialog") as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
}
