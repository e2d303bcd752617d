package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.models.PersonalizedPaper

/** Chapter check toggle callback. */
internal fun ChapterToggleAction(
    selectChapter: (Boolean, PersonalizedPaper.Paper) -> Unit,
    chapter: PersonalizedPaper.Paper
): (Boolean) -> Unit = { checked -> selectChapter.invoke(checked, chapter) }
