/*
 * Two-argument content function bound to one QuestionGroup. Given a composer and a flags number,
 * it either calls only composer.e(), or passes the group's title to h8_2.b with fixed remaining
 * arguments.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.h8_2
import com.tellefen.android.tallator.models.QuestionGroup
import kotlin.jvm.internal.Lambda

class GroupTitleItem(
    private val tallaTorGroup: QuestionGroup
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as androidx.compose.runtime.h_2
        // Flags of 2 or 6 masked with 0xb give 2, so the e() path runs when x() is also true.
        // Flags of 3 give 3, so the title is always passed on.
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            h8_2.b(
                tallaTorGroup.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 0, 0, 131070
            )
        }
        return Unit
    }
}
