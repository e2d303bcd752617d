package com.tellefen.app.common

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.tellefen.android.subscription.ui.components.SubscriptionCard

/** Grid item: a subscription card that holds the current exam row. */
class SubscriptionGridItem(val navController: NavController) {
  @Composable
  operator fun invoke(scope: LazyGridItemScope) {
    // Tapping the card opens the subscription plans. The inner button opens exam selection
    // instead.
    SubscriptionCard(navigateToPurchase = SubscriptionPlansNavigation(navController)) {
      // Invoked directly inside the card content, so its remember calls are scoped to this grid
      // item.
      CurrentExamContent(navController)()
    }
  }
}
