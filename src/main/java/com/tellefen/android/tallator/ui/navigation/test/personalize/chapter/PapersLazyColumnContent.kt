/*
 * Lazy list builder that emits one item per personalized paper, drawing each through the papers
 * fragment's PapersContent.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.tellefen.android.tallator.models.PersonalizedPaper

class PapersLazyColumnContent(
        private val papers: State<List<PersonalizedPaper>>,
        private val fragment: PapersFragment
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Reads the state once, so item count and indexing use the same list; NullFunction gives
        // every item a null content type.
        papers.value.also { papers ->
            lazyListScope.items(
                    papers.size,
                    contentType = NullFunction
            ) { i ->
                fragment.PapersContent(papers[i])
            }
        }
    }
}
