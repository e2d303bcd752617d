/*
 * Holds state shared by the seamless activity and its config callbacks. That state is the
 * repositories, the checkout payment and the results of both config loads. The configLoaded and
 * staticConfigLoaded flags record each load's completion, so the callback that finishes second can
 * pass both results to the activity. Each DAO gets its own single-thread executor, so work on one
 * never queues behind the other.
 */
package com.cashfree.pg.ui.hidden.viewModel;

import androidx.compose.ui.graphics.d0_2;

import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.core.hidden.dao.PaymentVerificationDAO;
import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;
import com.cashfree.pg.core.hidden.network.response.models.StaticConfigResponse;
import com.cashfree.pg.core.hidden.utils.CFPaymentModes;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.dao.RepoContainer;

import lifecycle.BaseViewModel;
import store.PaymentHolder;

import java.util.List;
import java.util.concurrent.Executors;

public final class CFDropSeamlessViewModel extends BaseViewModel {

    public final RepoContainer orderDao;
    public final PaymentVerificationDAO verificationDao;

    // Shared data
    public final ActivityHost activityHost;
    public final DropSeamlessCallbacks callbacks;
    public final CFDropCheckoutPayment checkoutPayment;

    public boolean configLoaded, staticConfigLoaded;
    public ConfigResponse configResponse;
    public StaticConfigResponse staticConfig;
    public List<CFPaymentModes> paymentModes;

    public CFDropSeamlessViewModel(d0_2 callback, ActivityHost activityHost, DropSeamlessCallbacks callbacks) {
        super(0);

        this.activityHost = activityHost;
        this.orderDao = new RepoContainer(Executors.newSingleThreadExecutor(), callback);
        this.verificationDao = new PaymentVerificationDAO(Executors.newSingleThreadExecutor(), callback);

        // Read once from the PaymentHolder singleton; the activity reads the theme and session
        // from it at once, so a payment must be stored there beforehand.
        this.checkoutPayment = PaymentHolder.INSTANCE.getCheckoutPayment();
        this.callbacks = callbacks;
    }

    /**
     * Declares no methods, but both config callbacks cast it to CFDropSeamlessActivity, so it must
     * be one.
     */
    public interface ActivityHost {

    }

    public interface DropSeamlessCallbacks {
        void onPaymentInitiate(CFPayment cfPayment);
    }
}
