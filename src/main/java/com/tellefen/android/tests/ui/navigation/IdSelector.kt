package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.TestInfo

object IdSelector : Function1<TestInfo, Any?> {
    /**
     * Returns only the id, so entries with equal ids give the same result here.
     */
    override fun invoke(it: TestInfo): Any? = it.id

    /** The one instance, as callers name it. */
    val INSTANCE get() = this
}
