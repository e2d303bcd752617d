package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.models.Chapter

class ItemKeyProvider(private val items: List<Chapter>) : Function1<Int, Any?> {
    // Reads the item at the index; no key is produced for it
    override fun invoke(index: Int): Any? {
        // An index outside items throws here even though the value is discarded.
        items[index]
        return null
    }
}
