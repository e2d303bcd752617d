package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.models.Chapter

/** Chapter selection update lambda. */
internal fun ChapterSelectAction(
    selectChapter: (Boolean, Chapter.Chapter) -> Unit,
    chapter: Chapter.Chapter
): (Boolean) -> Unit = { checked -> selectChapter.invoke(checked, chapter) }
