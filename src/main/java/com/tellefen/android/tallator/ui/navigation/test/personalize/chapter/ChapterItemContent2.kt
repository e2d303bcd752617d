/*
 * Draws one item of a lazy list of question types: it takes the type at the given index and builds
 * a border only when the fragment's view model lists that type as selected. It then passes a
 * QuestionTypeClickAction, that border and a QuestionTypeCardContent block to h0_2.b.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.s_2
import androidx.compose.material.h0_2
import androidx.compose.material.r0_2
import androidx.compose.material.s0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.Modifier
import border.BorderUtils
import com.tellefen.android.tallator.models.PersonalizedQuestionType

internal class ChapterItemContent2(
    private val items: List<PersonalizedQuestionType>,
    private val fragment: QuestionTypesFragment
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        it: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Each check fills only bits the caller left at zero. With changed = 0, a true result from
        // composer.E gives 4 and a false one gives 2.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.E(it)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.i(index)) 32 else 16)
        }
        // Example: changed = 128 with both checks false gives 2 | 16 | 128 = 146, so only then is
        // composer.x consulted.
        if ((dirty and 0x2db) == 146 && composer.x()) {
            composer.e()
        } else {
            val type = items[index]
            val modifier = l2_2.e(Modifier, 1.0f)
            val width = 2f
            composer.f(997901348)
            // Selected question types are outlined with a border
            val border: s_2? = if (fragment.viewModel.selectedQuestionTypes.contains(type)) {
                BorderUtils.borderStroke(width, (composer.J(s0_2.a_5) as r0_2).g())
            } else {
                null
            }
            composer.B()
            h0_2.b(
                QuestionTypeClickAction(fragment, type), modifier, null, 0L, border, width,
                b_2.b(composer, -864952529, QuestionTypeCardContent(type)), composer, 817889328, 316
            )
        }
    }

}
