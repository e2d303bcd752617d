/*
 * Renders one bookmark group's name as dropdown item content by passing it to h8_2.b, unless the
 * check on changed and composer.x() takes the composer.e() branch instead.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.j2_2
import androidx.compose.material.h8_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tallator.database.entity.BookmarkGroup

class GroupDropdownItemContent(private val group: BookmarkGroup) : (j2_2, h_2, Int) -> Unit {
    override fun invoke(rowScope: j2_2, composer: h_2, changed: Int) {
        if ((changed and 81) == 16 && composer.x()) {
            composer.e()
        } else {
            // Only group.name differs from one instance to the next; every other argument,
            // including the mask 131070, is a constant.
            h8_2.b(
                group.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070
            )
        }
    }
}
