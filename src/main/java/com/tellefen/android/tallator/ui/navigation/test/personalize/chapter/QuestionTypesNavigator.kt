package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

/**
 * Click action for the question-types button in PapersContent. It routes to the personalized
 * question-types destination.
 */
class QuestionTypesNavigator(private val fragment: PapersFragment) : () -> Unit {
    override fun invoke() {
        androidx.navigation.i_2.q(
            cc.b_2.g(fragment),
            "past-question-personalized-subject-test-question-types",
            tf.c_2.q(NavOptionsConfigurator),
            4
        )
    }
}
