/*
 * Hosts the native checkout screen. On create it reads the stored payment, applies its theme
 * colours, and has the view model's repositories fetch static and order configuration. b()
 * receives merchant, order and mode data and builds the mode list, after an optional
 * installed-UPI-app query and quick-checkout lookup. o() creates each payment-mode view once and
 * caches it in a field, while r() and q() keep at most one view expanded and tie the toolbar's
 * collapsed state to that. A chosen method goes through c() to the core gateway's doPayment. The
 * outcome returns through t() for a verified order or s() for failure or cancel; both finish the
 * activity, and the flag O lets only the first of them post a result callback.
 */
package com.cashfree.pg.ui.hidden.checkout;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.graphics.d0_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.api.ui.dialog.PVBottomSheetDialog;
import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.core.api.utils.CFUPIUtil;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.network.response.models.config.EmiDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.MerchantInfo;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes;
import com.cashfree.pg.core.hidden.utils.CFPaymentModes;
import com.cashfree.pg.ui.hidden.activity.INativePaymentCheckoutEvents;
import com.cashfree.pg.ui.hidden.checkout.callbacks.CFNativeCoreCallbacks;
import com.cashfree.pg.ui.hidden.checkout.dialog.EmiInfoBottomSheetDialog;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.b0_2;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.x_2;

import base.BaseActivity;
import component.CheckoutComponent;
import logging.Logger;
import prefs.PreferenceStore;
import store.CheckoutStore;
import views.CheckoutToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Every payment view and dialog built here gets this activity as its listener, so their events
 * come back through the interface methods below.
 */
public class CashfreeNativeCheckoutActivity extends BaseActivity implements
        INativePaymentCheckoutEvents,
        x_2.b_2,
        com.cashfree.pg.ui.hidden.checkout.subview.payment.l_2.b_2,
        PVBottomSheetDialog.PaymentVerificationListener,
        b0_2.a_2,
        com.cashfree.pg.ui.hidden.checkout.subview.payment.p_2.a_2,
        com.cashfree.pg.ui.hidden.checkout.subview.payment.f_2.b_2,
        com.cashfree.pg.ui.hidden.dao.d_2.b_2,
        com.cashfree.pg.ui.hidden.checkout.dialog.p_2.c_2,
        com.cashfree.pg.ui.hidden.checkout.subview.payment.g_2.b_2 {
    public CoordinatorLayout G;
    public LinearLayoutCompat c;
    public com.cashfree.pg.ui.hidden.checkout.dialog.j_2 J;
    public x_2 e;
    public com.cashfree.pg.ui.hidden.checkout.subview.payment.l_2 f;
    public b0_2 g;
    public com.cashfree.pg.ui.hidden.checkout.subview.payment.p_2 h;
    public com.cashfree.pg.ui.hidden.checkout.subview.payment.f_2 s;
    public com.cashfree.pg.ui.hidden.checkout.subview.payment.g_2 F;
    /**
     * Toolbar wrapper whose app bar is collapsed while a payment view is open and expanded again
     * when none is.
     */
    public CheckoutToolbar d_4;
    public CFTheme H;
    public com.cashfree.pg.ui.hidden.checkout.dialog.s_2 I;
    public com.cashfree.pg.ui.hidden.checkout.dialog.e_2 M;
    public EmiInfoBottomSheetDialog K;
    /**
     * Initiation data of the current attempt. t() reads its payment mode for analytics and for
     * saving, so it must be non-null when a result arrives. onCreate fills it from persistence and
     * c() replaces it.
     */
    public PaymentInitiationData R;
    public com.cashfree.pg.ui.hidden.checkout.dialog.o_2 N;
    public com.cashfree.pg.ui.hidden.viewModel.e_2 b;
    public com.cashfree.pg.ui.hidden.checkout.dialog.p_2 L;
    public static final int T = 0;
    /**
     * Set once a result callback has been posted, so any later s() or t() call only finishes and
     * never posts a second result.
     */
    public boolean O = false;
    /**
     * True only between onCreate and the first onStart, so the order status is not re-queried on
     * first display.
     */
    public boolean Q;
    /**
     * Quick-checkout switch. It starts true and is overwritten by a boolean resource in onCreate;
     * it keeps true if that lookup throws.
     */
    public boolean P = true;

    /**
     * Null-safe expanded check, so a view that was never built counts as collapsed.
     */
    public static boolean p(CheckoutComponent view) {
        return view != null && view.isExpanded();
    }

    /**
     * Runs when a payment mode gains focus: logs the event, then collapses and clears each other
     * expanded payment view so at most one stays open. The UPI view survives both UPI_INTENT and
     * UPI_COLLECT. Last, the toolbar is collapsed to give the open view room.
     */
    public final void r(PaymentMode paymentMode) {
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_mode_focus, new k_2(this, paymentMode));
        if (e != null && paymentMode != PaymentMode.UPI_INTENT && paymentMode != PaymentMode.UPI_COLLECT && e.K) {
            e.u("");
            e.K = false;
            e.c.setVisibility(View.GONE);
            e.s.a();
        }
        if (f != null && paymentMode != PaymentMode.NET_BANKING && f.I) {
            f.u(-1);
            f.s.setVisibility(View.GONE);
            f.I = false;
            f.F.a();
        }
        if (g != null && paymentMode != PaymentMode.WALLET && g.I) {
            g.u(null);
            g.h.setVisibility(View.GONE);
            g.I = false;
            g.G.a();
        }
        if (h != null && paymentMode != PaymentMode.PAY_LATER && h.I) {
            h.u(null);
            h.h.setVisibility(View.GONE);
            h.I = false;
            h.G.a();
        }
        if (s != null && paymentMode != PaymentMode.CARD && s.L) {
            s.v();
            s.c.setVisibility(View.GONE);
            s.L = false;
            s.d.a();
        }

        d_4.appBarLayout.setExpanded(false);
    }

    /**
     * Core callbacks: failures and fetched QR data are handled on the UI thread through
     * ThreadUtil, while a(s) passes the order id straight to t() as a completed order.
     */
    public final CFNativeCoreCallbacks S = new CFNativeCoreCallbacks() {
        @Override
        public void onPaymentFailure(CFErrorResponse cfErrorResponse, String s) {
            ThreadUtil.runOnUIThread(new h_2(this, cfErrorResponse, 0));
        }

        @Override
        public final void a(String s) {
            CashfreeNativeCheckoutActivity.this.t(s);
        }

        @Override
        public final void onQRFetched(String qrData) {
            ThreadUtil.runOnUIThread(new g_2(this, qrData));
        }
    };

    @Override
    public final void onStart() {
        // Only the first start after onCreate is skipped, by clearing Q; each later start fetches
        // the order status again for the stored session.
        if (Q) {
            Q = false;
        } else {
            // returning to the screen: refresh the order status
            com.cashfree.pg.ui.hidden.viewModel.e_2 checkoutViewModel = b;
            CFSession cfSession = CheckoutStore.INSTANCE.getPayment().getCfSession();
            checkoutViewModel.d.getOrderStatus(cfSession, new com.cashfree.pg.ui.hidden.viewModel.g_2(checkoutViewModel));
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (I != null && I.isShowing()) {
            I.dismiss();
        }
        if (J != null && J.isShowing()) {
            J.dismiss();
        }
        if (M != null && M.isShowing()) {
            M.dismiss();
        }
        if (K != null && K.isVisible()) {
            K.dismissAllowingStateLoss();
        }
    }

    /**
     * Expands the toolbar only when none of the five payment views is expanded. For example,
     * closing the card view while net banking is still open leaves the toolbar collapsed.
     */
    public final void q() {
        boolean isAnyViewActive = p(e) ||
                p(f) ||
                p(g) ||
                p(h) ||
                p(s);

        if (!isAnyViewActive) {
            d_4.appBarLayout.setExpanded(true);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back, and the toolbar Up button, always ask for confirmation first. Action type 0 in a_2
        // logs the close and ends as cancelled. M is kept so onStop can dismiss it.
        M = new com.cashfree.pg.ui.hidden.checkout.dialog.e_2(this, H, new a_2(this, 0));

        // Showing a window on a finishing or destroyed activity fails, so in that case the dialog
        // is built but never shown.
        if (this.isFinishing() || this.isDestroyed()) return;
        M.show();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsUtil.addEvent(UserEvents.cfevent_checkout_open, new HashMap<String, String>() {{
            put("platform", "android");
        }});

        // Restores the last persisted initiation data, so t() has data even before c() runs in
        // this instance.
        R = CFPersistence.getInstance().getPaymentInitiationData();

        // Registers this screen's callbacks with the core service, so payment outcomes and QR data
        // are delivered to S.
        CFCorePaymentGatewayService.getInstance().setCheckoutCallback(S.a);
        CFCorePaymentGatewayService.getInstance().setQRCallback(S);

        try {
            P = getResources().getBoolean(com.tellefen.jeemainpreparation.app.R.bool.cf_quick_checkout_enabled);
        } catch (Exception e) {
            Logger.getInstance().log("CashfreeNativeCheckoutActivity", e.getMessage());
        }

        // Both flags are reset on each creation: the next onStart skips the status refresh, and a
        // fresh result may be posted.
        Q = true;
        O = false;
        // The layout must be set before any findViewById call below.
        setContentView(com.tellefen.jeemainpreparation.app.R.layout.activity_cashfree_native_checkout);

        b = new com.cashfree.pg.ui.hidden.viewModel.e_2(this, new d0_2(4, this));

        // Without a stored payment there is nothing to show. The failure goes to the view model's
        // listener, and setup stops before the theme is read from that missing payment.
        if (CheckoutStore.INSTANCE.getPayment() == null) {
            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_initiation_error,
                    new com.cashfree.pg.ui.hidden.viewModel.f_2(b));
            b.e.onPaymentFailure(CFUtil.getResponseFromError(CFUtil.getFailedResponse("CFNativeCheckoutPayment is missing.")));
            return;
        }
        H = CheckoutStore.INSTANCE.getPayment().getCFNativeCheckoutUIConfiguration();

        G = findViewById(com.tellefen.jeemainpreparation.app.R.id.cf_loader);

        // Color.parseColor throws IllegalArgumentException on a malformed string, so the theme's
        // navigation bar colour must be a valid colour string. It tints both the loader and the
        // status bar.
        int navBarColor = Color.parseColor(H.getNavigationBarBackgroundColor());
        ((ProgressBar) findViewById(com.tellefen.jeemainpreparation.app.R.id.progress_bar)).getIndeterminateDrawable().setColorFilter(navBarColor, PorterDuff.Mode.MULTIPLY);
        getWindow().setStatusBarColor(navBarColor);

        c = findViewById(com.tellefen.jeemainpreparation.app.R.id.llc_content);
        d_4 = new CheckoutToolbar((CoordinatorLayout) findViewById(com.tellefen.jeemainpreparation.app.R.id.cf_cl_root), H);
        d_4.appBarLayout.setExpanded(true);

        setSupportActionBar(d_4.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().n(true);
            getSupportActionBar().r("");
        }

        runOnUiThread(new b_2(this, 1));

        // load the checkout configuration for the current payment
        com.cashfree.pg.ui.hidden.viewModel.e_2 checkoutViewModel = b;
        com.cashfree.pg.ui.hidden.dao.c_2 configRepository = checkoutViewModel.b;
        CFPayment payment = CheckoutStore.INSTANCE.getPayment();
        if (payment == null) {
            AnalyticsUtil.addEvent(UserEvents.cfevent_payment_initiation_error,
                    new com.cashfree.pg.ui.hidden.viewModel.f_2(checkoutViewModel));
            CFErrorResponse responseFromError = CFUtil.getResponseFromError(CFUtil.getFailedResponse("CFNativeCheckoutPayment is missing."));
            checkoutViewModel.e.onPaymentFailure(responseFromError);
        } else {
            // The session is stored on the view model before the two requests start. Static config
            // and order config are fetched independently, each with its own callback.
            checkoutViewModel.f = payment.getCfSession();
            com.cashfree.pg.ui.hidden.dao.a_2 configCallback = new com.cashfree.pg.ui.hidden.dao.a_2(configRepository, checkoutViewModel);
            com.cashfree.pg.ui.hidden.dao.b_2 staticConfigCallback = new com.cashfree.pg.ui.hidden.dao.b_2(checkoutViewModel);
            CFSession cfSession = payment.getCfSession();
            configRepository.c.getStaticConfigData(cfSession, staticConfigCallback);
            configRepository.a.getConfigData(payment.getCfSession(), configCallback);
        }
    }

    @Override
    public final void onDestroy() {
        // Dismisses the N and L dialogs before the window is torn down.
        if (N != null && N.isShowing()) {
            N.dismiss();
        }
        if (L != null && L.isShowing()) {
            L.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onPVCancelled() {
        // Cancelling verification does nothing, and the screen stays open.
        return;
    }

    @Override
    public final void onPVFailed() {
        // A failed verification does not end checkout; the order status is fetched again, as on a
        // later onStart.
        com.cashfree.pg.ui.hidden.viewModel.e_2 checkoutViewModel = b;
        CFSession cfSession = CheckoutStore.INSTANCE.getPayment().getCfSession();
        checkoutViewModel.d.getOrderStatus(cfSession, new com.cashfree.pg.ui.hidden.viewModel.g_2(checkoutViewModel));
    }

    @Override
    public final void onPVVerified(String orderId) {
        t(orderId);
    }

    @Override
    public final void onPause() {
        super.onPause();

        this.runOnUiThread(new b_2(this, 0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void b(MerchantInfo merchantInfo, OrderDetails orderDetails, ArrayList availablePaymentModes, PaymentModes pairedOptions, EmiDetails emiDetails) {
        if (availablePaymentModes.size() == 0) {
            s(CFUtil.getResponseFromError(CFUtil.getFailedResponse("no payment_modes are available as per configuration.")));
            return;
        }

        if (availablePaymentModes.contains(CFPaymentModes.UPI)) {
            CFUPIUtil.getInstalledUPIApps(this,
                    new e_2(this, availablePaymentModes, pairedOptions, orderDetails, merchantInfo, emiDetails));
        } else {
            if (P) {
                // Boolean.parseBoolean returns false for null or any text but "true", so a missing
                // preference still allows the lookup.
                if (!Boolean.parseBoolean(CheckoutStore.INSTANCE.preferences.getString("quick_checkout_shown"))) {
                    com.cashfree.pg.ui.hidden.viewModel.e_2 checkoutViewModel = b;
                    // Without UPI there are no installed apps to offer, so an empty list is
                    // passed.
                    List installedApps = Collections.emptyList();
                    CFSession.Environment cfEnvironment = CheckoutStore.INSTANCE.getPayment().getCfSession().getCFEnvironment();
                    com.cashfree.pg.ui.hidden.dao.d_2 quickCheckoutRepository = checkoutViewModel.c;
                    quickCheckoutRepository.a.execute(new f_2(quickCheckoutRepository, cfEnvironment, this,
                            availablePaymentModes, pairedOptions, installedApps, orderDetails));
                }
            }

            this.runOnUiThread(new f_2(emiDetails, merchantInfo, orderDetails, pairedOptions, this, null, availablePaymentModes));
        }
    }

    @Override
    public final void c(CFPayment payment, PaymentInitiationData initiationData) {
        try {
            CFPayment currentPayment = CheckoutStore.INSTANCE.getPayment();
            if (currentPayment != null && currentPayment.getSource() != null) {
                String[] source = currentPayment.getSource().split("-");
                payment.setCfSDKFlavour(CFPayment.CFSDKFlavour.fromString(source[1]).withVersion(source[2]));
                payment.setCfsdkFramework(CFPayment.CFSDKFramework.fromString(source[0]).withVersion(source[3]));
                payment.withBrowserVersion(source[7]);
            }

            // Persisted as well, so a later onCreate reads this attempt's data back.
            CFPersistence.getInstance().setPaymentInitiationData(initiationData);
            this.R = initiationData; // This needs to be set to access fields in the callback
            this.runOnUiThread(new b_2(this, 1));
            // The checkout theme is passed on to the core payment screens.
            payment.setTheme(H);

            CFCorePaymentGatewayService.getInstance().doPayment(this, payment);
        } catch (CFException e) {
            e.printStackTrace();
            onPaymentFailure(CFUtil.getResponseFromError(CFUtil.getFailedResponse(e.getMessage())));
        }
    }

    @Override
    public final void e() {
        ThreadUtil.runOnUIThread(new d_2(this, 0));
    }

    @Override
    public final void f() {
        ThreadUtil.runOnUIThread(new d_2(this, 1));
    }

    @Override
    public final CheckoutComponent n() {
        return b;
    }

    /**
     * Returns the view for one payment mode, creating it on first request and caching it in its
     * field so later calls reuse the same instance. Null means the mode is not shown. UPI needs
     * collect enabled, an installed app, or a tablet. EMI needs an order amount of at least 2499.0
     * and non-empty EMI options in both the paired options and emiDetails; for example, 1999.0
     * yields null.
     */
    public final CheckoutComponent o(OrderDetails orderDetails, CFPaymentModes paymentMode, PaymentModes pairedOptions, ArrayList<CFUPIApp> availableApps, EmiDetails emiDetails) {
        switch (paymentMode) {
            case UPI:
                if (pairedOptions.getUpiOption().isCollectEnabled()
                        || (availableApps != null && availableApps.size() > 0)
                        || getResources().getBoolean(com.tellefen.jeemainpreparation.app.R.bool.isDeviceTablet)) {
                    if (e == null) {
                        e = new x_2(
                                c, orderDetails,
                                pairedOptions.getUpiOption().isCollectEnabled(), H,
                                availableApps, this);
                    }
                    return e;
                }
                // no UPI option to show: falls through to net banking
            case NB:
                if (f == null) {
                    f = new com.cashfree.pg.ui.hidden.checkout.subview.payment.l_2(
                            c, pairedOptions.getNetBanking(),
                            orderDetails, H, this);
                }
                return f;
            case WALLET:
                if (g == null) {
                    g = new b0_2(
                            c, pairedOptions.getWallet(),
                            orderDetails, H, this);
                }
                return g;
            case PAY_LATER:
                if (h == null) {
                    h = new com.cashfree.pg.ui.hidden.checkout.subview.payment.p_2(c, pairedOptions.getPayLater(), orderDetails, H, this);
                }
                return h;
            case CARD:
                if (s == null) {
                    s = new com.cashfree.pg.ui.hidden.checkout.subview.payment.f_2(c, orderDetails, H, this);
                }
                return s;
            case EMI:
                if(F == null && orderDetails.getOrderAmount() >= 2499.0) {
                    if (pairedOptions.getEMI().isEmpty() || emiDetails == null || emiDetails.getEmiOptions().isEmpty()) {
                        break;
                    }
                    F = new com.cashfree.pg.ui.hidden.checkout.subview.payment.g_2(c, pairedOptions.getEMI(), orderDetails, emiDetails, H, this);
                    return F;
                }
            default:
                break;
        }
        return null;
    }

    /**
     * Finishes at once. Only the first end result may post a failure callback, and only when the
     * message is not "payment method failed." and the view model returns an order id.
     */
    public final void s(CFErrorResponse errorResponse) {
        finish();
        if (!O) {
            O = true;
            if (!errorResponse.getMessage().equals("payment method failed.")) {
                String orderId = b.y();
                if (orderId != null) {
                    ThreadUtil.runOnUIThread(new h_2(orderId, errorResponse, 1));
                }
            }
        }
    }

    /**
     * Ends checkout for a completed order. It logs the ended and close events, clears the stored
     * transaction id, may save the method for quick checkout, then finishes and posts the result
     * callback once, guarded by O.
     */
    public final void t(final String orderId) {
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_ended, new HashMap<String, String>() {{
            put("order_id", orderId);
            put("payment_method", R.getPaymentMode().name());
            put("payment_attempt_status", "ended");
        }});
        AnalyticsUtil.addEvent(UserEvents.cfevent_checkout_close, new HashMap<String, String>() {{
            put("order_id", orderId);
            put("payment_method", R.getPaymentMode().name());
            put("channel", "verify_callback");
        }});
        CFPersistence.getInstance().clearTxnID();

        if (P) {
            CFSession.Environment environment = CFPersistence.getInstance().getEnvironment();
            PaymentInitiationData data = this.R;
            // remember a successfully used, saveable payment method for quick checkout
            if (data.isSaveMethod() && CFPersistence.getInstance().getStatus() == TxnState.SUCCESS
                    && (data.getPaymentMode() == PaymentMode.UPI_INTENT
                    || data.getPaymentMode() == PaymentMode.UPI_COLLECT
                    || data.getPaymentMode() == PaymentMode.NET_BANKING
                    || data.getPaymentMode() == PaymentMode.WALLET
                    || data.getPaymentMode() == PaymentMode.PAY_LATER)) {
                u_2.a_2 savedOption = new u_2.a_2();
                savedOption.f = data.getPaymentMode();
                savedOption.a = data.getImageURL();
                savedOption.d = data.getCode();
                savedOption.c = data.getId();
                savedOption.e = data.getPhoneNo();
                savedOption.b = data.getName();
                u_2 quickCheckoutData = CheckoutStore.INSTANCE.getQuickCheckoutData(environment);
                u_2.a_2 existingOption = null;
                // Looks for an entry with the same mode and name and drops it, so reusing a method
                // moves it to the front instead of duplicating it.
                Iterator<u_2.a_2> iterator = quickCheckoutData.a.iterator();
                while (iterator.hasNext()) {
                    u_2.a_2 option = iterator.next();
                    if (option.f == savedOption.f && option.b.equals(savedOption.b)) {
                        existingOption = option;
                        break;
                    }
                }
                if (existingOption != null) {
                    quickCheckoutData.a.remove(existingOption);
                }
                // newest first, at most two entries
                quickCheckoutData.a.add(0, savedOption);
                // Trace: [A, B] plus a new C gives [C, A, B], cut to [C, A]. If C matched B, B is
                // removed first, which also gives [C, A].
                int count = Math.min(quickCheckoutData.a.size(), 2);
                quickCheckoutData.a = quickCheckoutData.a.subList(0, count);
                PreferenceStore preferences = CheckoutStore.INSTANCE.preferences;
                // Production and sandbox keep separate lists under different preference keys, so
                // each environment sees only its own saved methods.
                if (environment == CFSession.Environment.PRODUCTION) {
                    preferences.putString("quick_checkout_data_production", quickCheckoutData.toJSON().toString());
                } else {
                    preferences.putString("quick_checkout_data_sandbox", quickCheckoutData.toJSON().toString());
                }
            }
        }

        finish();
        if (!O) {
            O = true;
            if (orderId != null) {
                ThreadUtil.runOnUIThread(new c_2(orderId, 0));
            }
        }
    }

    @Override
    public void onPaymentFailure(CFErrorResponse cfErrorResponse) {
        // A core-service failure takes the same single-result path as a cancel.
        s(cfErrorResponse);
    }
}
