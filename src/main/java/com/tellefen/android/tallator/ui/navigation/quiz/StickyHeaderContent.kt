/*
 * Draws a header holding a two-tab row whose selection follows the shared navGrid flag. Three
 * content lambdas nest inside each other: the outer one calls u6_2.a, the middle one calls d7_2.b
 * with the selected index, and the inner one draws the grid and list tabs through x6_2.a. Each
 * level checks its own flags first and calls e() on its composer instead of drawing when they
 * allow a skip.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.material.d7_2
import androidx.compose.material.u6_2
import androidx.compose.material.x6_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2

internal class StickyHeaderContent(private val navGrid: u1_2<Boolean>) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val b = p1 as h_2
        val i = (p2 as Number).toInt()

        // Mask 0x51 with value 16 here, and 0x0B with value 2 in the two inner lambdas, decide
        // whether a level is skipped when x() is also true.
        if ((i and 0x51) == 16 && b.x()) {
            b.e()
        } else {
            u6_2.a(
                null,
                null,
                0L,
                0L,
                null,
                2.5f,
                androidx.compose.runtime.internal.b_2.b(b, 1953097226, object : (Any?, Any?) -> Any? {
                    override fun invoke(p0: Any?, p1: Any?): Any? {
                        val c = p0 as h_2
                        val i = (p1 as Number).toInt()
                        if ((i and 0x0B) == 2 && c.x()) {
                            c.e()
                        } else {
                            d7_2.b(
                                (if (!navGrid.value) 1 else 0), null,
                                0L, 0L, null,
                                QuizComposables.tabRowDivider,
                                androidx.compose.runtime.internal.b_2.b(c, -1314175630, object : (Any?, Any?) -> Any? {
                                    override fun invoke(p0: Any?, p1: Any?): Any? {
                                        val comp = p0 as h_2
                                        val m = (p1 as Number).toInt()
                                        if ((m and 0x0B) == 2 && comp.x()) {
                                            comp.e()
                                        } else {
                                            val empty = androidx.compose.runtime.h_2.a_2.a

                                            // gridShowing and showing2 are negations of the same
                                            // navGrid value, so for a given value one tab is
                                            // marked selected and the other is not.
                                            val gridShowing = navGrid.value
                                            comp.f(-2014884003)
                                            val accessor = comp.E(navGrid)
                                            var p: Any? = comp.g()
                                            // The click handler is created and stored through
                                            // comp.v only when comp.E(navGrid) is true or comp.g()
                                            // returns the h_2.a_2.a value; otherwise the object
                                            // from comp.g() is reused.
                                            if (accessor || p === empty) {
                                                // The grid tab does on click whatever
                                                // ShowNavGridLambda does with navGrid, while the
                                                // list tab's handler below only sets navGrid.value
                                                // to false.
                                                p = ShowNavGridLambda(navGrid)
                                                comp.v(p)
                                            }
                                            val showGrid = p as () -> Unit
                                            comp.B()
                                            x6_2.a(
                                                gridShowing, showGrid, null,
                                                false, null,
                                                QuizComposables.gridTabIcon,
                                                null, 0L, 0L, comp, 196608, 476
                                            )

                                            val showing2 = !navGrid.value
                                            // This block uses its own key for f, distinct from the
                                            // grid tab's, and repeats the same reuse check for the
                                            // list handler.
                                            comp.f(-2014883409)
                                            val accessor2 = comp.E(navGrid)
                                            var p2: Any? = comp.g()
                                            if (accessor2 || p2 === empty) {
                                                p2 = object : () -> Unit {
                                                    override fun invoke() {
                                                        navGrid.value = false
                                                    }
                                                }
                                                comp.v(p2)
                                            }
                                            val showList = p2 as () -> Unit
                                            comp.B()
                                            // Both tabs pass the same 196608 and 476 to x6_2.a and
                                            // differ only in selected state, handler and icon.
                                            x6_2.a(
                                                showing2, showList, null,
                                                false, null,
                                                QuizComposables.listTabIcon,
                                                null, 0L, 0L, comp, 196608, 476
                                            )
                                        }
                                        return Unit
                                    }
                                }), c, 1769472, 30
                            )
                        }
                        return Unit
                    }
                }),
                b,
                1769472,
                31
            )
        }
        return Unit
    }
}
