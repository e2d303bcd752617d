/*
 * Decides from each UiState update whether the user is premium, then mirrors that flag into two
 * messaging topics and an analytics user property. The subscribe call and the unsubscribe call
 * always name opposite topics. The property holds the flag as the string "true" or "false".
 */
package com.tellefen.android.core.services.subscription;

import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import com.tellefen.android.core.ui.UiState;

import analytics.AnalyticsProvider;

import uistate.RequestStatesKt;

public final class PremiumUserAnalyticsObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        UiState uiState = (UiState) obj;
        boolean isPremium = true;
        // Premium only when the state is a success and data is present; a success with null
        // data counts as not premium.
        if (!RequestStatesKt.isSuccess(uiState.getState()) || uiState.getData() == null) {
            isPremium = false;
        }
        // str starts as the premium topic and is reused for both calls. When premium, the code
        // subscribes to "user-subscribed", then switches str and unsubscribes from
        // "user-not-subscribed". When not premium, it subscribes to "user-not-subscribed" and
        // unsubscribes from the unchanged "user-subscribed".
        String str = "user-subscribed";
        FirebaseMessaging.getInstance().subscribeToTopic(isPremium ? str : "user-not-subscribed");
        FirebaseMessaging instance = FirebaseMessaging.getInstance();
        if (isPremium) {
            str = "user-not-subscribed";
        }
        instance.unsubscribeFromTopic(str);
        FirebaseAnalytics analytics = AnalyticsProvider.INSTANCE.get();
        String value = String.valueOf(isPremium);
        analytics.setUserProperty("isPremiumUser", value);
    }
}
