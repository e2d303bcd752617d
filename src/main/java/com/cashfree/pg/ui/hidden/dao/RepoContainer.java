/*
 * Builds the configuration, reconciliation and static configuration repositories from one shared
 * executor and network client. It also declares the callbacks that deliver the processed results:
 * PaymentModesConfigListener feeds PaymentModesCallback, and StaticConfigListener feeds
 * StaticConfigCallback.
 */
package com.cashfree.pg.ui.hidden.dao;

import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;
import com.cashfree.pg.core.hidden.network.response.models.StaticConfigResponse;
import com.cashfree.pg.core.hidden.repo.ConfigRepo;
import com.cashfree.pg.core.hidden.repo.ReconRepo;
import com.cashfree.pg.core.hidden.repo.StaticConfigRepo;
import com.cashfree.pg.core.hidden.utils.CFPaymentModes;
import com.cashfree.pg.network.NetworkClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class RepoContainer {
    public final ConfigRepo configRepo;
    public final ReconRepo reconRepo;
    public final StaticConfigRepo staticConfigRepo;

    public RepoContainer(ExecutorService executorService, NetworkClient networkClient) {
        this.configRepo = new ConfigRepo(executorService, networkClient);
        this.reconRepo = new ReconRepo(executorService, networkClient);
        this.staticConfigRepo = new StaticConfigRepo(executorService, networkClient);
    }


    public interface PaymentModesCallback {
        /**
         * Holds the modes enabled by both server and SDK configuration that still have options, in
         * SDK configuration order; the list can be empty.
         */
        void onPaymentModes(ConfigResponse configResponse, ArrayList<CFPaymentModes> enabledByMerchantAndNotNullAndAvailableInSDK);

        void onFailure(CFErrorResponse cfErrorResponse);
    }

    public interface StaticConfigCallback {
        void onSuccess(StaticConfigResponse configResponse);

        void onFailure(CFErrorResponse cfErrorResponse);
    }
}
