package subscription

import com.tellefen.android.core.ui.UiState
import subscriptions.SubscriptionDetails
import uistate.isSuccess

/**
 * True only when the server answered GET `subscription` with a subscription it marks active; a
 * loading, failed or not-subscribed state, or an inactive one, is not subscribed.
 */
val UiState<SubscriptionDetails, *>?.isCurrentlySubscribed: Boolean
    get() = this != null && state.isSuccess() && data?.isActive == true
