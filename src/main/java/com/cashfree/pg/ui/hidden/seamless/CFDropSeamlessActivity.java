/*
 * Runs a UPI-only checkout screen. On creation it registers payment callbacks, shows a loader and
 * starts two independent loads, one for the order config and one for the static config. Each
 * load's callback records its result in the shared view model, and whichever finishes second calls
 * onConfigLoaded. That method then either shows the UPI app sheet or ends with an error when UPI
 * is not offered. Verify and error exits share the resultSent guard, so at most one result event
 * is posted through them. Every resume after the first requests the order status.
 */
package com.cashfree.pg.ui.hidden.seamless;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.compose.ui.graphics.d0_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cashfree.pg.core.api.CFCorePaymentGatewayService;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.core.api.utils.CFUPIUtil;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;
import com.cashfree.pg.core.hidden.network.response.models.StaticConfigResponse;
import com.cashfree.pg.core.hidden.network.response.models.config.MerchantInfo;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.utils.CFPaymentModes;
import com.cashfree.pg.ui.hidden.checkout.CheckoutEventTask;
import com.cashfree.pg.ui.hidden.dao.PaymentModesConfigListener;
import com.cashfree.pg.ui.hidden.dao.RepoContainer;
import com.cashfree.pg.ui.hidden.dao.StaticConfigListener;
import com.cashfree.pg.ui.hidden.viewModel.CFDropSeamlessViewModel;
import com.cashfree.pg.ui.hidden.viewModel.ConfigCallback;
import com.cashfree.pg.ui.hidden.viewModel.NoOpOrderStatusListener;
import com.cashfree.pg.ui.hidden.viewModel.StaticConfigCallback;
import com.tellefen.jeemainpreparation.app.R;

import base.BaseActivity;
import callback.PaymentCallback;
import lifecycle.BaseViewModel;
import sheet.UpiAppSheet;
import app.tasks.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

public class CFDropSeamlessActivity extends BaseActivity implements UpiAppSheet.AppSelectListener, CFDropSeamlessViewModel.ActivityHost,
    CFDropSeamlessViewModel.DropSeamlessCallbacks {

    public static final int DEFAULT_CODE = 0;
    public UpiAppSheet upiAppsDialog;
    /**
     * Both stay null when the static config fails to load, and are then passed to UpiAppSheet as
     * null.
     */
    public String[] blacklistedUpiApps, orderedUpiApps;
    public CoordinatorLayout loaderLayout;

    /**
     * Set by whichever of onPaymentVerify or finishWithError runs first; later calls still close
     * the screen but post no event.
     */
    public boolean resultSent = false;
    /**
     * Lets onResume skip the status request for the resume that directly follows onCreate.
     */
    public boolean firstResume = true;

    public CFDropSeamlessViewModel viewModel;

    public CFTheme theme;
    public List<CFPaymentModes> paymentModes;
    /**
     * onConfigLoaded looks up installed UPI apps only while this is null; otherwise it reuses the
     * list and shows the sheet at once.
     */
    public ArrayList<CFUPIApp> upiApps;
    public OrderDetails orderDetails;
    public MerchantInfo merchantInfo;

    @Override
    public final BaseViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The same object is registered as both checkout and QR callback in onCreate; QR images are
     * ignored.
     */
    public final PaymentCallback paymentCallback = new PaymentCallback() {
        @Override
        public final void onQRFetched(String encodedQRImage) {
            /* no-op */
        }

        @Override
        public void onPaymentVerify(String orderId) {
            // finish runs before the guard, so repeat calls still close the screen. The first call
            // claims resultSent even with a null orderId, and then no event is ever posted.
            finish();
            if (!resultSent) {
                resultSent = true;
                if (orderId != null) {
                    ThreadUtil.runOnUIThread(new CheckoutEventTask(orderId, 1));
                }
            }
        }

        @Override
        public void onPaymentFailure(CFErrorResponse cfErrorResponse, String orderId) {
            // PaymentFailureTask queues the loader hide and calls finishWithError, so failures
            // share the single-result guard.
            ThreadUtil.runOnUIThread(new PaymentFailureTask(CFDropSeamlessActivity.this, cfErrorResponse));
        }
    };

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cf_ui_modal);
        // Without these registrations the gateway service would not report verify or failure
        // results to this screen.
        CFCorePaymentGatewayService.getInstance().setCheckoutCallback(paymentCallback);
        CFCorePaymentGatewayService.getInstance().setQRCallback(paymentCallback);

        loaderLayout = findViewById(R.id.cf_loader);

        // Must be built before the theme and config reads below, since both take checkoutPayment
        // and the repositories from it.
        viewModel = new CFDropSeamlessViewModel(new d0_2(7, this), this, this);

        // Portrait is requested on every API level except O (26); on O the orientation is left as
        // it is.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        theme = viewModel.checkoutPayment.getTheme();
        int accentColor;
        // The navigation bar colour tints the spinner; Color.parseColor throws
        // IllegalArgumentException on an unparsable string.
        accentColor = Color.parseColor(theme.getNavigationBarBackgroundColor());

        ((ProgressBar)findViewById(R.id.progress_bar)).getIndeterminateDrawable().setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY);

        // Mode 1 shows the loader, which stays up until showUpiDialog or a failure hides it with
        // mode 0.
        runOnUiThread(new SeamlessUiTask(this, 1));

        // Load the order config and the static config; the activity is notified once both are done
        ConfigCallback configCallback = new ConfigCallback(viewModel);
        StaticConfigCallback staticConfigCallback = new StaticConfigCallback(viewModel);
        RepoContainer orderDao = viewModel.orderDao;
        PaymentModesConfigListener configListener = new PaymentModesConfigListener(orderDao, configCallback);
        StaticConfigListener staticConfigListener = new StaticConfigListener(staticConfigCallback);
        CFPayment payment = viewModel.checkoutPayment;
        CFSession cfSession = payment.getCfSession();
        // Both requests start without waiting on each other; the order of completion does not
        // matter, because each callback checks the other's flag.
        orderDao.staticConfigRepo.getStaticConfigData(cfSession, staticConfigListener);
        orderDao.configRepo.getConfigData(payment.getCfSession(), configListener);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPaymentInitiate(CFPayment cfPayment) {
        ThreadUtil.runOnUIThread(new DispatchRunnable(this, 15, cfPayment));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // No-op for the first resume (Initial app startup)
        if (firstResume) {
            firstResume = false;
            // Do not verify because it was the initial startup
            return;
        }

        // Only later resumes reach here; the status result is dropped by NoOpOrderStatusListener.
        CFSession cfSession = viewModel.checkoutPayment.getCfSession();
        viewModel.verificationDao.getOrderStatus(cfSession, new NoOpOrderStatusListener());
    }

    /**
     * Runs only after both loads have reported; configResponse comes from a successful order
     * config and is dereferenced directly.
     */
    public final void onConfigLoaded(ConfigResponse configResponse, StaticConfigResponse staticConfig, List<CFPaymentModes> paymentModes) {
        this.paymentModes = paymentModes;

        // `staticConfig` may be null if loading it failed.
        this.orderDetails = configResponse.getOrderDetails();
        this.merchantInfo = configResponse.getMerchantInfo();
        if (staticConfig != null) {
            this.orderedUpiApps = staticConfig.getOrderedUPIAppList();
            this.blacklistedUpiApps = staticConfig.getBlacklistedUPIAppList();
        }

        // For example, modes [CARD, NETBANKING] lack UPI, so the screen finishes with the "UPI is
        // not enabled" error.
        if (paymentModes.contains(CFPaymentModes.UPI)) {
            if (upiApps == null) {
                // The installed-app lookup is asynchronous; its callback receives this activity.
                CFUPIUtil.getInstalledUPIApps(this, new androidx.activity.compose.b_2(11, this));
            } else {
                showUpiDialog();
            }
        } else {
            finishWithError(CFUtil.getResponseFromError(CFUtil.getFailedResponse("UPI is not enabled for this order.")));
        }
    }

    public final void showUpiDialog() {
        // Skips showing a sheet when a late callback arrives after the activity is destroyed.
        if (isDestroyed()) {
            return;
        }

        // Mode 0 hides the loader before the sheet appears.
        runOnUiThread(new SeamlessUiTask(this, 0));
        // Dismissing any open sheet keeps repeated calls from stacking two sheets.
        if (upiAppsDialog != null && upiAppsDialog.isShowing()) {
            upiAppsDialog.dismiss();
        }

        upiAppsDialog = new UpiAppSheet(this, upiApps, orderedUpiApps, blacklistedUpiApps, orderDetails, merchantInfo, theme, this);
        // Cancelling the sheet reports a cancelled error through finishWithError.
        upiAppsDialog.setOnCancelListener(new CancelListener(this));
        upiAppsDialog.show();
    }

    public final void finishWithError(CFErrorResponse response) {
        // As in onPaymentVerify, the screen closes even when a result was already sent.
        finish();
        if (resultSent) {
            return;
        }

        resultSent = true;

        // A null orderId leaves resultSent set but posts no event.
        String orderId = viewModel.checkoutPayment.getCfSession().getOrderId();

        if (orderId != null) {
            ThreadUtil.runOnUIThread(new DispatchRunnable(orderId, 16, response));
        }
    }
}
