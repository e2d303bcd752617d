package com.tellefen.android.tallator.ui.navigation

/**
 * Each field wraps one stateless content object with a fixed number. Being object fields, they are
 * created once and shared by every caller.
 */
object NavComposables {
    @JvmField
    val MoreIconLambda = androidx.compose.runtime.internal.b_2.c(
        -1246210439,
        MoreIconComposable,
        false
    )

    @JvmField
    val StatisticsItemLambda = androidx.compose.runtime.internal.b_2.c(
        356696421,
        StatisticsItemComposable,
        false
    )

    @JvmField
    val PerformanceItemLambda = androidx.compose.runtime.internal.b_2.c(
        582462698,
        PerformanceItemComposable,
        false
    )

    @JvmField
    val TakeTestButtonLambda = androidx.compose.runtime.internal.b_2.c(
        1549119954,
        TakeTestButtonComposable,
        false
    )

    @JvmField
    val PracticeButtonLambda = androidx.compose.runtime.internal.b_2.c(
        -1842652933,
        PracticeButtonComposable,
        false
    )
}
