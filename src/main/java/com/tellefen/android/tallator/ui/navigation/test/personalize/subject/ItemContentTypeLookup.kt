package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

/** Content type lookup for lazy list items. */
internal fun ItemContentTypeLookup(
    items: List<Any?>
): (Int) -> Any? = { index -> NullContentTypeLookup(items[index]) }
