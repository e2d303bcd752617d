package com.tellefen.android.core.extensions

import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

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
