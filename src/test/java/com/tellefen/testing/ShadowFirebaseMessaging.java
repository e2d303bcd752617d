package com.tellefen.testing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for Firebase Cloud Messaging's token source, which Robolectric can't reach
 * (no FCM server, no Play services): the device already holds the registration token that FCM
 * issued to it, so asking for the token answers that token at once, as it does on a registered
 * phone. Only the token source is replaced; the rest of FirebaseMessaging is the real library.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {
    /** The registration token FCM issued to this device. */
    public static String token = "fcm-token-of-this-device";

    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
