/*
 * Three-argument content function bound to one MockTestList.MockTestGroup. It passes the group
 * title to h8_2.b with the modifier l2_2.e(..., 1.0f) and a text style read through composer.J.
 * The first argument is ignored.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import com.tellefen.android.tests.models.MockTestList
import kotlin.jvm.internal.Lambda

class TestModelHeaderItem(
    private val group: MockTestList.MockTestGroup
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as androidx.compose.runtime.h_2
        val changed = (o2 as Number).toInt()
        // The same 0x51 test as in the quota item. For example, 18 and 48 both give 16 and can
        // take the e() path, while 0 gives 0 and always builds the header.
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else {
            // The style is field f of the i8_2 value from composer.J(j8_2.b), where the quota item
            // uses field l. The cast throws if J returns another type.
            h8_2.b(
                group.title, androidx.compose.foundation.layout.l2_2.e(androidx.compose.ui.f_2.a_2.c, 1.0f), 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.J(j8_2.b) as i8_2).f, composer, 48, 0,
                65532
            )
        }
        return Unit
    }
}
