package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.Composable
import com.google.accompanist.themeadapter.material.MdcTheme

/** Wraps the papers screen content in the MDC theme adapter. */
class PapersThemedContent(
    private val fragment: PapersFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each time this block recomposes, a new PapersContent is built for the fragment.
        MdcTheme(content = PapersContent(fragment))
    }

}
