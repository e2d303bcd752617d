/*
 * Wraps the prepare screen in MdcTheme, so its Material components take their colors and
 * typography from the host view theme.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.Composable
import com.google.accompanist.themeadapter.material.MdcTheme

class PrepareFragmentThemeContent(
    private val fragment: PrepareFragment
) {
    @Composable
    operator fun invoke() {
        MdcTheme {
            PrepareFragmentContent(fragment)()
        }
    }
}
