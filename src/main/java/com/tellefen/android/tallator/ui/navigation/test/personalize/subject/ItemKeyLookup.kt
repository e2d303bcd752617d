package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

/** Key lookup for lazy list items. */
internal fun ItemKeyLookup(
    items: List<Any?>
): (Int) -> Any? = { index -> SubjectIdSelector(items[index]) }
