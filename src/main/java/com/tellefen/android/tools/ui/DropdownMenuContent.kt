/*
 * Fills a dropdown menu with the stage's description rendered as HTML in an AppCompatTextView,
 * wrapped in DefaultAlphaContent. The view comes from CaptionTextViewFactory through
 * androidx.compose.ui.viewinterop.e_2.a. Its text is set by the update lambda, which reads
 * stage.description each time that lambda runs.
 */
package com.tellefen.android.tools.ui

import android.os.Build
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.tellefen.android.design.compose.DefaultAlphaContent
import model.Stage

internal class DropdownMenuContent(
    private val stage: Stage
) : (t_2, Composer, Int) -> Unit {
    override fun invoke(scope: t_2, composer: Composer, changed: Int) {
        // This outer check uses mask 0x51 compared with 16, unlike the inner check's 0xb and 2. In
        // either case, a skipping composer jumps to the group end.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            DefaultAlphaContent(
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    -1858432492
                ) { innerComposer: Composer, innerChanged: Int ->
                    if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        androidx.compose.ui.viewinterop.e_2.a(
                            CaptionTextViewFactory,
                            y1_2.j(Modifier, 8f, 4f, 0.0f, 0.0f, 12),
                            { view: AppCompatTextView ->
                                val text = stage.description ?: ""
                                // On API 24 and above, the text and flag 0 go to s1.b_2.a_2.a.
                                // Older releases use the single-argument Html.fromHtml.
                                view.text =
                                    if (Build.VERSION.SDK_INT >= 24) s1.b_2.a_2.a(text, 0)
                                    else Html.fromHtml(text)
                            },
                            innerComposer,
                            54,
                            0
                        )
                    }
                },
                composer,
                6
            )
        }
    }
}
