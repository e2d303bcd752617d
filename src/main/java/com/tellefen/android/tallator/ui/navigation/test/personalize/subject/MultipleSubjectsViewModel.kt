package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

/** The many-subjects personalised test's view model, under the name some of its helpers use. */
typealias MultipleSubjectsViewModel = MultipleSubjectsFragment.ViewModel
