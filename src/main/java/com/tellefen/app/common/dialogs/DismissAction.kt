/*
 * A no-argument callback that dismisses the given dialog, allowing state loss.
 */
package com.tellefen.app.common.dialogs

class DismissAction(private val one: WhyChargeEveryOne) : Function0<Unit> {
    override fun invoke() {
        one.dismissAllowingStateLoss()
    }
}
