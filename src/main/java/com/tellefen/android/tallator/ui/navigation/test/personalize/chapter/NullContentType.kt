/*
 * Maps every item to a null content type, and the companion hands out one shared instance.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

/** A null content type. */
class NullContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        fun getInstance() = NULL_INSTANCE

        private val NULL_INSTANCE = NullContentType()
    }
}
