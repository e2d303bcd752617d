/*
 * Zero-argument callback that dismisses the question map dialog, even after state is saved.
 */
package com.tellefen.android.tests.ui.navigation

import kotlin.jvm.internal.Lambda

class QuestionMapDismissAction(private val dialog: QuestionMapDialog) : Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() = dialog.dismissAllowingStateLoss()
}
