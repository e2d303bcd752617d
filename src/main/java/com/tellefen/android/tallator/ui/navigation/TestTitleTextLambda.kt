package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.f_2

class TestTitleTextLambda(
    private val fragment: PrepareTestOrPracticeFragment,
) : (h_2, Int) -> Unit {
    override operator fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            // Titles are matched on exact, case-sensitive type strings. Any other value shows
            // "Unknown Test". The bare "personalized" maps to the chapter variant, not a subject
            // one.
            val title = when (fragment.viewModel.metadata.type) {
                "subjectWise" -> {
                    "Subject Test"
                }
                "subjectWisePersonalized" -> {
                    "Subject Personalized Test"
                }
                "chapterWise" -> {
                    "Chapter Test"
                }
                "personalized" -> {
                    "Chapter Personalized Test"
                }
                "topicWise" -> {
                    "Chapter Topic Test"
                }
                "topicWisePersonalized" -> {
                    "Chapter Topic Personalized Test"
                }
                "paperWise" -> {
                    "Paper Test"
                }
                "paperWisePersonalized" -> {
                    "Paper Personalized Test"
                }
                else -> {
                    "Unknown Test"
                }
            }
            val style = (composer.J(j8_2.b) as i8_2).i
            h8_2.b(
                title,
                androidx.compose.foundation.layout.y1_2.j(f_2.a_2.c, 0.0f, 8f, 0.0f, 0.0f, 13),
                0L, 0L, null, null,
                null, 0L, null, null,
                0L, 0, false, 0, 0, null,
                style,
                composer,
                48,
                0,
                65532,
            )
        }
    }
}
