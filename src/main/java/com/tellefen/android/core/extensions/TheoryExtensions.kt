package com.tellefen.android.core.extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment

/** Leaves the screen, under the name the notes viewer uses. */
fun Fragment.popBack() = navigateBack()

/** The colour the theme gives [attr], under the name the notes viewer uses. */
fun Context.resolveThemeColor(@AttrRes attr: Int): Int? = resolveColorAttr(attr)
