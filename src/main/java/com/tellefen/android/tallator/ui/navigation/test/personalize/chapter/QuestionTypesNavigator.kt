/*
 * Navigates this fragment's NavController to the question-types route string, using options set by
 * NavOptionsConfigurator.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

class QuestionTypesNavigator(private val fragment: PapersFragment) : () -> Unit {
    override fun invoke() {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(
            "past-question-personalized-subject-test-question-types",
            androidx.navigation.navOptions(NavOptionsConfigurator)
        )
    }
}
