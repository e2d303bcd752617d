/*
 * Emits a subject chip label the same way as SubjectChipAltLabelLambda, but takes its text from
 * toSubjectLabel(subject).
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.foundation.layout.j2_2
import androidx.compose.material.h8_2
import androidx.compose.runtime.h_2
import com.tellefen.android.core.extensions.toSubjectLabel

class SubjectChipLabelLambda(
    private val subject: String,
) : (j2_2, h_2, Int) -> Unit {
    override operator fun invoke(
        scope: j2_2,
        composer: h_2,
        changed: Int,
    ) {
        // With changed 17, the masked value is 17, not 16, so h8_2.b runs whatever composer.x()
        // returns. With changed 18, it is 16, so composer.x() decides.
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else {
            h8_2.b(
                toSubjectLabel(
                    subject,
                ),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L, 0, false, 0, 0,
                null,
                null,
                composer,
                0,
                0,
                131070,
            )
        }
    }
}
