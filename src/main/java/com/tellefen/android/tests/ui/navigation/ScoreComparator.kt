/*
 * Sorts test models by score by swapping the arguments to compareValues. For example, compare(40,
 * 75) is positive, so 75 sorts first.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.TestModel
import java.util.Comparator

// Orders by score, highest first.
private class ScoreComparator<T> : Comparator<TestModel> {
    override fun compare(
        left: TestModel,
        right: TestModel,
    ) = compareValues(right.score, left.score)
}
