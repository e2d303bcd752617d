/*
 * Receives the static config result. Success and failure both mark it loaded, so a failed static
 * config still lets checkout continue with staticConfig left null. Whichever of this and
 * ConfigCallback finishes last calls onConfigLoaded.
 */
package com.cashfree.pg.ui.hidden.viewModel;

import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.network.response.models.StaticConfigResponse;
import com.cashfree.pg.ui.hidden.dao.RepoContainer;
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;

public final class StaticConfigCallback implements RepoContainer.StaticConfigResultCallback {

    public final CFDropSeamlessViewModel viewModel;

    public StaticConfigCallback(CFDropSeamlessViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(CFErrorResponse cfErrorResponse) {
        // Unlike an order config failure, this failure does not end the checkout; the UPI sheet
        // just gets no ordering or blacklist.
        viewModel.staticConfigLoaded = true;
        if (viewModel.configLoaded) {
            ((CFDropSeamlessActivity) viewModel.activityHost).onConfigLoaded(viewModel.configResponse, viewModel.staticConfig, viewModel.paymentModes);
        }
    }

    @Override
    public void onSuccess(StaticConfigResponse staticConfigResponse) {
        viewModel.staticConfigLoaded = true;
        viewModel.staticConfig = staticConfigResponse;
        if (viewModel.configLoaded) {
            ((CFDropSeamlessActivity) viewModel.activityHost).onConfigLoaded(viewModel.configResponse, staticConfigResponse, viewModel.paymentModes);
        }
    }
}
