package com.tellefen.android.tallator.ui.navigation.quiz

import com.tellefen.android.tallator.models.QuizHeader
import dates.formatDate

/**
 * Returns the date label to place between two results when their dates differ, or null otherwise.
 */
internal class ResultDateChangeLambda {
    operator fun invoke(previousItem: QuizHeader?, currentItem: QuizHeader?): String? {
        val previousDate = previousItem?.time?.formatDate()
        val currentDate = currentItem?.time?.formatDate()

        // A label is returned only before a non-null item whose formatted date differs from its
        // predecessor's; at the list start the predecessor is null, so the first item gets one.
        return if (previousDate != currentDate && currentItem != null) {
            currentItem.time?.formatDate()
        } else {
            null
        }
    }
}
