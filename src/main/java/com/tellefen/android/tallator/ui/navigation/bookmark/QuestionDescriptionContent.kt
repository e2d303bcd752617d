/*
 * Shows a bookmarked question's content text. It differs from QuestionTextContent in passing
 * content instead of title, the value from mf.s_2.E(22.0f, ...), and the mask 64510 instead of
 * 65534.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tallator.database.entity.BookmarkEntity

class QuestionDescriptionContent(
    private val question: BookmarkEntity
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // Line height of 22sp
            h8_2.b(
                question.content, null, 0L, 0L, null, null, null, 0L, null, null, mf.s_2.E(22.0f, 4294967296L), 0,
                false, 0, 0, null, (composer.J(j8_2.b) as i8_2).l, composer, 0, 0, 64510
            )
        }
    }
}
