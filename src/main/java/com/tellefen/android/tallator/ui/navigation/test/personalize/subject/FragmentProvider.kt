/*
 * Returns a lambda that yields the receiver fragment itself on every call.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.fragment.app.Fragment

fun MultipleSubjectsFragment.fragmentProvider(): () -> Fragment = {
    this
}
