package com.tellefen.app.common.dialogs

import navigation.NavOptionsBuilders

/**
 * On each invoke, passes the dialog's navController value, the "subscription-plans" route and
 * options built from SubscriptionPlansNavOptions.
 */
class OpenSubscriptionPlansAction(val dialogFragment : PassRequiredDialog) : Function0<Unit> {

    override fun invoke() {
        androidx.navigation.i_2.q(
            dialogFragment.navController.value,
            "subscription-plans",
            NavOptionsBuilders.build(SubscriptionPlansNavOptions),
            4
        )
    }
}
