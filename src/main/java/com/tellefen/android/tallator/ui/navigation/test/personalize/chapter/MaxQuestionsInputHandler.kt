/*
 * Stores text of at most 200 characters into fragment.searchQuery; longer input leaves the old
 * value.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

class MaxQuestionsInputHandler(private val fragment: PrepareFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        if (value.length <= 200) fragment.searchQuery.value = value
    }
}
