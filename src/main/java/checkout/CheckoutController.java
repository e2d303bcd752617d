/*
 * Receives checkout results through a listener subscribed in the constructor and passes each one
 * to a registered callback on the UI thread. The listener first stores the result in
 * checkoutResult and then calls handleResult. handleResult clears that field only when it hands
 * the result to a callback. For every result it then resets the payment service's UI flags and,
 * when profile updates are enabled, resets the profile state and starts a background profile
 * update.
 */
package checkout;

import androidx.activity.l_2;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.CFPaymentService;

import dispatch.RunnableDispatcher;

import profile.ProfileState;
import profile.ProfileUpdateImpl;

import app.tasks.DispatchRunnable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CheckoutController extends com.cashfree.pg.base.a_2 {

    /**
     * Immutable bundle of a status, a message and an error that the listener passes to
     * handleResult.
     */
    public static final class CheckoutResult {
        public final CFErrorResponse error;
        public final String message;
        public final CheckoutStatus payload;

        public CheckoutResult(CheckoutStatus status, String message, CFErrorResponse error) {
            this.payload = status;
            this.message = message;
            this.error = error;
        }

    }

    public static CheckoutController instance;
    /**
     * Holds the latest result until a callback receives it, so a result that arrives with no
     * callback registered stays here.
     */
    public CheckoutResult checkoutResult;
    /**
     * Starts out empty, so nothing is delivered until a callback is set; once the referenced
     * callback is collected, get() returns null and results are held instead.
     */
    public WeakReference<CFCheckoutResponseCallback> callbackRef =
            new WeakReference<CFCheckoutResponseCallback>(null);

    public CheckoutController(ExecutorService executorService) {
        super(executorService);
        // The listener feeds each result it gets through checkoutResult and handleResult.
        subscribe(new CheckoutResultListener(this));
    }

    public void handleResult(CheckoutResult result) {
        // The result is delivered on the UI thread only while a callback is registered
        switch(result.payload.ordinal()) {
            // Ordinals 0 and 1 go to different runnables; any other ordinal delivers nothing but
            // still runs the resets below.
            case 0:
                if(callbackRef != null && callbackRef.get() != null) {
                    checkoutResult = null;
                    ThreadUtil.runOnUIThread(new DispatchRunnable(this, 13, result));
                }
                break;
            case 1:
                if(callbackRef != null && callbackRef.get() != null) {
                    checkoutResult = null;
                    ThreadUtil.runOnUIThread(new RunnableDispatcher(this, 10, result));
                }
                break;
        }
        // These resets run for every result, whether or not a callback received it.
        CFPaymentService.getInstance().setFromUI(false);
        CFPaymentService.getInstance().setSeamlessUI(false);

        ProfileUpdateImpl profileUpdateImpl = ProfileUpdateImpl.instance;
        if(profileUpdateImpl.enabled) {
            ProfileState profileState = ProfileState.Holder.instance;
            profileState.active = false;
            profileState.current = null;
        }

        ProfileUpdateImpl profileUpdateImpl2 = ProfileUpdateImpl.instance;
        if(profileUpdateImpl2.enabled) {
            // A new single-thread executor runs the profile update off the calling thread;
            // shutting it down right after execute still lets the queued task finish.
            ExecutorService profileExecutor = Executors.newSingleThreadExecutor();
            profileExecutor.execute(new l_2(11, profileUpdateImpl2));
            profileExecutor.shutdown();
        }
    }

    @Override
    public Object transformResponse(Object response) {
        // Only casts; a response that is not a CheckoutResult throws ClassCastException.
        return (CheckoutResult) response;
    }
}
