package com.tellefen.android.core.services.subscription;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.tellefen.android.core.ui.UiState;

import analytics.AnalyticsProvider;

import push.PushTopics;

import state.ResourceStateKt;

/**
 * Keeps the push topic subscriptions and the isPremiumUser analytics property in step with each
 * UiState change.
 */
public final class PremiumUserAnalyticsObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        UiState uiState = (UiState) obj;
        boolean isPremium = true;
        // Premium only when the state is active and data is present; an active state with null
        // data counts as not premium.
        if (!ResourceStateKt.isActive(uiState.state) || uiState.data == null) {
            isPremium = false;
        }
        String str = "user-not-subscribed";
        // The two topic names are complementary: each change subscribes to one and unsubscribes
        // from the other.
        PushTopics.getInstance().subscribeToTopic(isPremium ? str : "user-subscribed");
        PushTopics instance = PushTopics.getInstance();
        if (isPremium) {
            str = "user-subscribed";
        }
        instance.unsubscribeFromTopic(str);
        FirebaseAnalytics analytics = AnalyticsProvider.getFirebaseAnalytics();
        // Recorded as the string "true" or "false".
        String value = String.valueOf(isPremium);
        u1_2 sdk = analytics.a;
        sdk.b(new m1_2(sdk, null, "isPremiumUser", value, false));
    }
}
