/*
 * Flips the Boolean in isExpandedDelegate on every call, so two calls in a row bring back the
 * starting value.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.u1_2

class ToggleExpandedStateAction(
    private val isExpandedDelegate: u1_2<Boolean>
) : kotlin.jvm.internal.m_2(0), zg.a_2<Any?> {

    override fun y(): Any? {
        val isExpanded = isExpandedDelegate
        isExpanded.value = !isExpanded.value
        return qg.m_2.a
    }
}
