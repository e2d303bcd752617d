/*
 * Maps a personalized question type to its id, returned typed as Any.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import com.tellefen.android.tallator.models.PersonalizedQuestionType

object ChapterIdMapper : (PersonalizedQuestionType) -> Any {

    override fun invoke(chapter: PersonalizedQuestionType) = chapter.id
}
