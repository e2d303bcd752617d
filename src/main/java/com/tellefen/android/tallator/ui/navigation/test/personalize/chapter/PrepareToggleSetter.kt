/*
 * Writes the given Boolean into the chapterViewModel's isLoading value.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

class PrepareToggleSetter(private val fragment: PrepareFragment) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        fragment.chapterViewModel.isLoading.value = booleanValue
    }
}
