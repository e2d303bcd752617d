/*
 * Holds shared composable content for the navigation screens. Each field wraps one of the nested
 * stateless objects with a fixed integer key, and each object draws a single text label or icon.
 * Three-argument objects take the composer from the second argument and the flags from the third.
 * Two-argument objects take them from the first and second. Every object follows the same pattern:
 * it draws unless its flag test passes and composer.x() returns true, in which case it calls
 * composer.e() instead.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.runtime.h_2
import icons.AnalysisIcon
import icons.CloseIcon

object NavigationLambdas {
    /**
     * Each field is built once, when the object initialises, and is then reused. Every b_2.c call
     * pairs a distinct constant key with one lambda object and false, so changing a key or
     * swapping objects changes which content a field supplies.
     */
    @JvmField
    val sectionTitle =
        androidx.compose.runtime.internal.b_2.c(2080163286, SectionAnalysisLambda, false)

    @JvmField
    val viewAllQuestionsButton =
        androidx.compose.runtime.internal.b_2.c(
        763286808, ViewAllQuestionsLambda, false
    )

    @JvmField
    val viewMarkedQuestionsButton = androidx.compose.runtime.internal.b_2.c(
        -1206851021, ViewMarkedQuestionsLambda, false
    )

    @JvmField
    val viewAnalysisButton = androidx.compose.runtime.internal.b_2.c(
        622151609, ViewAnalysisLambda, false
    )

    @JvmField
    val viewQuestionMapButton = androidx.compose.runtime.internal.b_2.c(
        -480844056, ViewQuestionMapLambda, false
    )

    @JvmField
    val viewQuestionsButton =
        androidx.compose.runtime.internal.b_2.c(
        1186049169, ViewQuestionsLambda, false
    )

    @JvmField
    val closeButton =
        androidx.compose.runtime.internal.b_2.c(
        -2119055703, CloseLambda, false
    )

    /**
     * Draws the heading text. It builds its modifier from the base modifier with 1f, then wraps it
     * with 8 and 4, and passes z_2.L from the text font package. Its flags value is 196662, unlike
     * the 6 used by the other text labels.
     */
    object SectionAnalysisLambda : (Any?, Any?, Any?) -> Unit {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
            val composer = p2 as h_2
            val changed = (p3 as Number).toInt()
            // The mask 0x51 keeps bits 0, 4 and 6. Drawing is skipped only when the masked value
            // is exactly 16 and composer.x() is true. For example, changed 16 gives 16, so x()
            // decides; changed 17 gives 17, so the text is always drawn.
            if ((changed and 0x51) != 16 || !composer.x()) {
                h8_2.b("Section Analysis",
                    androidx.compose.foundation.layout.y1_2.g(
                        androidx.compose.foundation.layout.l2_2.e(
                            androidx.compose.ui.f_2.a_2.c,
                            1f
                        ), 8, 4
                    ),
                    0,
                    0,
                    null,
                    androidx.compose.ui.text.font.z_2.L,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    196662,
                    0,
                    131036)
            } else {
                // Reached only when both skip conditions hold, so nothing is drawn on this pass.
                composer.e()
            }
        }
    }

    /**
     * Label for the view-all button. It uses the same 0x51 test as the heading, but no modifier or
     * font value, and passes 6 as its flags value.
     */
    object ViewAllQuestionsLambda : (Any?, Any?, Any?) -> Unit {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
            val composer = p2 as h_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) != 16 || !composer.x()) {
                h8_2.b("View All Questions",
                    null,
                    0,
                    0,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070)
            } else {
                composer.e()
            }
        }
    }

    /**
     * Same pattern as ViewAllQuestionsLambda, with the marked-questions label.
     */
    object ViewMarkedQuestionsLambda : (Any?, Any?, Any?) -> Unit {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
            val composer = p2 as h_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) != 16 || !composer.x()) {
                h8_2.b("View Marked Questions",
                    null,
                    0,
                    0,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070)
            } else {
                composer.e()
            }
        }
    }

    /**
     * Two-argument variant: the composer is in p1 and the flags in p2. The skip test is masked
     * with 0xB and compared with 2, so p2 of 10 gives 10 and draws, while 2 gives 2 and lets x()
     * decide.
     */
    object ViewAnalysisLambda : (Any?, Any?) -> Unit {
        override fun invoke(p1: Any?, p2: Any?) {
            val composer = p1 as h_2
            val skipPartialGroupChildren = ((p2 as Number).toInt() and 0xB) == 2
            if (skipPartialGroupChildren && composer.x()) {
                composer.e()
            } else {
                // Draws the AnalysisIcon with "View Analysis" as its second argument, followed by
                // fixed values 48 and 12.
                androidx.compose.material.o3_2.a(
                    AnalysisIcon.icon(),
                    "View Analysis",
                    null, 0, composer, 48, 12)
            }
        }
    }

    /**
     * Same text pattern, labelled for the question-map button.
     */
    object ViewQuestionMapLambda : (Any?, Any?, Any?) -> Unit {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
            val composer = p2 as h_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) != 16 || !composer.x()) {
                h8_2.b("View Question Map",
                    null,
                    0,
                    0,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070)
            } else {
                composer.e()
            }
        }
    }

    /**
     * Same text pattern, labelled for the questions button.
     */
    object ViewQuestionsLambda : (Any?, Any?, Any?) -> Unit {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
            val composer = p2 as h_2
            val changed = (p3 as Number).toInt()
            if ((changed and 0x51) != 16 || !composer.x()) {
                h8_2.b("View Questions",
                    null,
                    0,
                    0,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070)
            } else {
                composer.e()
            }
        }
    }

    /**
     * Same two-argument pattern as ViewAnalysisLambda, drawing CloseIcon with "Close" as its
     * second argument.
     */
    object CloseLambda : (Any?, Any?) -> Unit {
        override fun invoke(p1: Any?, p2: Any?) {
            val composer = p1 as h_2
            val skipPartialGroupChildren = ((p2 as Number).toInt() and 0xB) == 2
            if (skipPartialGroupChildren && composer.x()) {
                composer.e()
            } else {
                androidx.compose.material.o3_2.a(
                    CloseIcon.icon(),
                    "Close",
                    null, 0, composer, 48, 12)
            }
        }
    }
}
