/*
 * Shows a bookmarked question's title by passing it to h8_2.b along with the l member of the i8_2
 * read through composer.J(j8_2.b); every other argument stays fixed.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tallator.database.entity.BookmarkEntity

class QuestionTextContent(
    private val question: BookmarkEntity
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            h8_2.b(
                question.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.J(j8_2.b) as i8_2).l, composer, 0, 0, 65534
            )
        }
    }
}
