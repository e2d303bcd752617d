package com.tellefen.android.metadata.ui

import androidx.compose.foundation.lazy.grid.a0_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2

/**
 * Shows the section's category title as a section header; itemScope is not read.
 */
class GridGroupItemContent(
    private val group: ChooseExamFragment.ExamListItem.ExamSection
) : (a0_2, h_2, Int) -> Unit {
    override fun invoke(itemScope: a0_2, composer: h_2, num: Int) {
        // Only when the masked flags equal 16 and composer.x() holds is the title skipped in
        // favour of composer.e().
        if ((num and 81) != 16 || !composer.x()) {
            h8_2.b(
                group.category.title(),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.J(j8_2.b) as i8_2).f,
                composer, 0, 0, 65534
            )
        } else {
            composer.e()
        }
    }
}
