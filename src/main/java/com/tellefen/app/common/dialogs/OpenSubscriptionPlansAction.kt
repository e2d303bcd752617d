package com.tellefen.app.common.dialogs

import androidx.navigation.navOptions

/**
 * On each invoke, passes the dialog's viewModel (its NavController) value, the "subscription-plans" route and
 * options built from SingleTopNavOptions.
 */
class OpenSubscriptionPlansAction(val dialogFragment : PassRequiredDialog) : Function0<Unit> {

    override fun invoke() {
        dialogFragment.viewModel.value.navigate(
            "subscription-plans",
            navOptions(SingleTopNavOptions)
        )
    }
}
