package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Span of a grid item, taken from its span scope.
class LazyGridItemKeyProvider : Function1<Any?, Any> {
        override fun invoke(p1: Any?): Any {
            return GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
        }

        companion object {
            /**
             * One shared instance, so every grid gets the same span function object; it keeps no
             * state.
             */
            val itemKeyFactory =
                LazyGridItemKeyProvider()
        }
    }
