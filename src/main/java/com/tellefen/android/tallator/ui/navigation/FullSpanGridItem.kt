package com.tellefen.android.tallator.ui.navigation

internal class FullSpanGridItem :
    Function1<androidx.compose.foundation.lazy.grid.c0_2, androidx.compose.foundation.lazy.grid.c_2> {
    override fun invoke(scope: androidx.compose.foundation.lazy.grid.c0_2): androidx.compose.foundation.lazy.grid.c_2 {
        // Every item gets a span of 2, whatever scope is passed in.
        return androidx.compose.foundation.lazy.grid.c_2(2)
    }

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        @JvmField
        val ITEM = FullSpanGridItem()
    }
}
