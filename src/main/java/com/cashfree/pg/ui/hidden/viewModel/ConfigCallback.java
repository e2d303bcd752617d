/*
 * Receives the order config result, stores the response and payment modes in the view model, and
 * marks the config as loaded. A failure ends the checkout through finishWithError, whatever state
 * the static config is in.
 */
package com.cashfree.pg.ui.hidden.viewModel;

import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;
import com.cashfree.pg.core.hidden.utils.CFPaymentModes;
import com.cashfree.pg.ui.hidden.dao.RepoContainer;
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;

import java.util.ArrayList;

public final class ConfigCallback implements RepoContainer.PaymentModesCallback {

    public final CFDropSeamlessViewModel viewModel;

    public ConfigCallback(CFDropSeamlessViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPaymentModes(ConfigResponse configResponse, ArrayList<CFPaymentModes> paymentModes) {
        viewModel.configLoaded = true;
        viewModel.configResponse = configResponse;
        viewModel.paymentModes = paymentModes;

        // If the static config finished first, this call triggers onConfigLoaded; otherwise
        // StaticConfigCallback does once it finishes.
        if (viewModel.staticConfigLoaded) {
            ((CFDropSeamlessActivity) viewModel.activityHost).onConfigLoaded(configResponse, viewModel.staticConfig, paymentModes);
        }
    }

    @Override
    public void onFailure(CFErrorResponse error) {
        ((CFDropSeamlessActivity) viewModel.activityHost).finishWithError(error);
    }
}
