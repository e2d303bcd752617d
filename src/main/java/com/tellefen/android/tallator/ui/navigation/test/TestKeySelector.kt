/*
 * Returns each test's testId as its key, so paged list rows are identified by test rather than by
 * position.
 */
package com.tellefen.android.tallator.ui.navigation.test

import com.tellefen.android.tallator.database.entity.TallaTorTest

object TestKeySelector : (TallaTorTest) -> String {

    override fun invoke(it: TallaTorTest): String {
        return it.testId
    }
}
