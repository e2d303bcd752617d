/*
 * Maps every index to null, ignoring its argument, so no Chapter is ever returned.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.models.Chapter

object NullKeyProvider : Function1<Int, Chapter?> {
    override fun invoke(value: Int): Chapter? {
        return null;
    }
}
