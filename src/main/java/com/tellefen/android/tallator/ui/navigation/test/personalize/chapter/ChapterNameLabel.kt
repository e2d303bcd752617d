/*
 * Shows a chapter's title through h8_2.b with a weight(1f, fill = true) modifier, so the text
 * takes the width left over in its row.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.h8_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tellefen.android.tallator.models.PersonalizedPaper

internal class ChapterNameLabel(
    private val chapter: PersonalizedPaper.Paper
) : (Composer, Int) -> Unit {
    /**
     * weight is defined only on RowScope, so this instance supplies it; it takes effect only when
     * the label sits inside a Row.
     */
    private val thisRow: RowScope = RowScopeInstance

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            h8_2.b(
                chapter.title, with(thisRow) { Modifier.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068
            )
        }
    }
}
