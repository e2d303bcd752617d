package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

/** Content-type lookup that gives null for every item. */
internal object NullContentTypeLookup : Function1<Any?, Any?> {
    /**
     * A null type puts every lazy item into one shared reuse pool.
     */
    override fun invoke(item: Any?): Any? = null
}
