/*
 * Receives the result of the payment configuration request and turns it into the list of payment
 * modes the UI may show. On failure, or when the server enables no modes, it records an
 * initiation-error analytics event and then forwards the error to the callback. On success it maps
 * the SDK-side enabled modes to core modes and keeps only those the server also enables. It then
 * cleans up and reorders the net banking and pay-later option lists inside the response, drops
 * modes left without options, and hands the response and the surviving modes to the callback.
 */
package com.cashfree.pg.ui.hidden.dao;

import androidx.compose.ui.node.b0_2;

import com.cashfree.pg.core.api.utils.AnalyticsUtil;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.core.hidden.analytics.UserEvents;
import com.cashfree.pg.core.hidden.network.IConfigResponseListener;
import com.cashfree.pg.core.hidden.network.response.models.ConfigResponse;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.cashfree.pg.core.hidden.utils.CFPaymentModes;
import com.cashfree.pg.ui.api.CFPaymentComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import netbanking.NetBankingNickMap;
import uiconfig.CfuiConfigProvider;

public final class PaymentModesConfigListener implements IConfigResponseListener {
    public final RepoContainer repositories;
    /**
     * Gets exactly one outcome per response: onPaymentModes on success, or onFailure, which also
     * covers a server list with no modes.
     */
    public final RepoContainer.PaymentModesCallback callback;

    public PaymentModesConfigListener(RepoContainer repositories, RepoContainer.PaymentModesCallback callback) {
        this.repositories = repositories;
        this.callback = callback;
    }

    @Override
    public void onFailure(CFErrorResponse cfErrorResponse) {
        // The event is recorded before the callback runs; a null error gives an empty params map
        // rather than a crash.
        AnalyticsUtil.addEvent(UserEvents.cfevent_payment_initiation_error, new InitiationErrorParams(this, cfErrorResponse));
        callback.onFailure(cfErrorResponse);
    }

    @Override
    public void onSuccess(ConfigResponse configResponse) {
        // An empty server list goes through onFailure, so it gets the same analytics event as a
        // network failure, and no filtering runs.
        if (configResponse.getPaymentSettings().getEnabledModes().getPaymentModes().size() == 0) {
            onFailure(CFUtil.getResponseFromError(CFUtil.getFailedResponse("no payment_modes are enabled.")));
            return;
        }

        // cfuisdk enabled modes, mapped to the core payment modes
        Set<CFPaymentModes> cfuiModes = new LinkedHashSet<>();
        // A LinkedHashSet keeps the SDK configuration order for the final list and stores a
        // repeated mode once; SDK modes outside the seven cases are ignored.
        for (CFPaymentComponent.CFPaymentModes mode : CfuiConfigProvider.PaymentHolder.get().getCfuiPaymentModes().getEnabledPaymentModes()) {
            switch (mode) {
                case CARD:
                    cfuiModes.add(CFPaymentModes.CARD);
                    break;
                case UPI:
                    cfuiModes.add(CFPaymentModes.UPI);
                    break;
                case NB:
                    cfuiModes.add(CFPaymentModes.NB);
                    break;
                case WALLET:
                    cfuiModes.add(CFPaymentModes.WALLET);
                    break;
                case EMI:
                    cfuiModes.add(CFPaymentModes.EMI);
                    break;
                case PAY_LATER:
                    cfuiModes.add(CFPaymentModes.PAY_LATER);
                    break;
                case PAYPAL:
                    cfuiModes.add(CFPaymentModes.PAYPAL);
                    break;
                default:
                    break;
            }
        }

        // intersect server enabled modes and sdk modes
        List<CFPaymentModes> activeModes = configResponse.getPaymentSettings().getEnabledModes().getPaymentModes();
        // For example, SDK modes [UPI, CARD, NB] against server modes [CARD, UPI] leave cfuiModes
        // as [UPI, CARD], still in SDK order.
        activeModes.retainAll(configResponse.getPaymentSettings().getEnabledModes().enabledModesToCFUIPaymentModes());
        cfuiModes.retainAll(activeModes);

        // handle net banking nicknames
        if (cfuiModes.contains(CFPaymentModes.NB)) {
            // The list is rebuilt as active banks whose nick is a key of NetBankingNickMap, in
            // server order, followed by the other active banks after sorting.
            ArrayList<PaymentOption> banks = configResponse.getPaymentSettings().getPaymentModes().getNetBanking();
            // Removals go to this copy, so the loop over the original list is never modified while
            // it iterates.
            ArrayList<PaymentOption> sanitizedBanks = new ArrayList<>(banks);
            final HashMap<String, String> sanitizedNames = NetBankingNickMap.nickMap;
            ArrayList<PaymentOption> priorityBanks = new ArrayList<>();
            for (PaymentOption bank : banks) {
                // remove non-active banks
                if (bank.isActive()) {
                    // check if the nick of the bank is in the priority list of sanitized names
                    String sanitizedName = sanitizedNames.get(bank.getNick());
                    // containsKey, not the looked-up value, decides priority; a matched bank takes
                    // the mapped value as its sanitized name.
                    if (sanitizedNames.containsKey(bank.getNick())) {
                        // if it exists, set the sanitized name
                        bank.setSanitizedName(sanitizedName);
                        priorityBanks.add(bank);
                        sanitizedBanks.remove(bank);
                    } else {
                        // if nick is not present, or if nick is blank/null, then assign display name to sanitized name
                        // here also sanitized name to display name is for safety purpose
                        // here we re-sanitize the sanitized names case like "xyz bank" to "xyz"
                        String[] displaySplitBySpaces = bank.getDisplay().split(" ");
                        // One-word names and names not ending in the word bank, ignoring case, are
                        // kept: State Bank of India ends in India and stays unchanged, and Bank
                        // alone stays Bank.
                        if (displaySplitBySpaces.length == 1 || !displaySplitBySpaces[displaySplitBySpaces.length - 1].equalsIgnoreCase("bank")) {
                            bank.setSanitizedName(bank.getDisplay());
                            continue;
                        }

                        // don't append the "bank" part
                        // get xyz, in "xyz bank"
                        StringBuilder displayName = new StringBuilder();
                        // Joins every word but the last with single spaces, so Union Co-op Bank
                        // becomes Union Co-op.
                        for (int i = 0; i < displaySplitBySpaces.length - 1; i++) {
                            if (i != 0) {
                                displayName.append(" ");
                            }
                            displayName.append(displaySplitBySpaces[i]);
                        }

                        // set the sanitized name
                        bank.setSanitizedName(displayName.toString());
                    }
                } else {
                    // remove the non-active bank
                    sanitizedBanks.remove(bank);
                }
            }
            // sort the sanitized banks list
            Collections.sort(sanitizedBanks, new b0_2(2));
            // The original list object is cleared and refilled with the priority banks first and
            // the sorted rest after them.
            priorityBanks.addAll(sanitizedBanks);
            banks.clear();
            banks.addAll(priorityBanks);
        }

        cfuiModes.contains(CFPaymentModes.WALLET);

        // handle paylater nicknames
        if (cfuiModes.contains(CFPaymentModes.PAY_LATER)) {
            ArrayList<PaymentOption> payLaterOptions = configResponse.getPaymentSettings().getPaymentModes().getPayLater();
            ArrayList<PaymentOption> sanitizedPayLaterOptions = new ArrayList<>(payLaterOptions);
            // Each option is either dropped or given a sanitized name. Every option needs a
            // non-null nick, since equals is called on it.
            for (PaymentOption bank : payLaterOptions) {
                // drop the `epaylater` option
                if (bank.getNick().equals("epaylater")) {
                    sanitizedPayLaterOptions.remove(bank);
                    continue;
                }

                String[] displaySplitBySpaces = bank.getDisplay().split(" ");
                // The single-word suffix needs at least two words, so Abc Paylater becomes Abc,
                // while Paylater alone falls through and keeps its display name.
                if (displaySplitBySpaces.length > 1 && displaySplitBySpaces[displaySplitBySpaces.length - 1].equalsIgnoreCase("paylater")) {
                    // don't append the "paylater" part
                    // get `xyz` in `xyz paylater`
                    StringBuilder alternateName = new StringBuilder();
                    for (int i = 0; i < displaySplitBySpaces.length - 1; i++) {
                        if (i != 0) {
                            alternateName.append(" ");
                        }
                        alternateName.append(displaySplitBySpaces[i]);
                    }

                    bank.setSanitizedName(alternateName.toString());
                    continue;
                }

                // handle cases like `xyz pay later`
                if (displaySplitBySpaces.length > 2 && displaySplitBySpaces[displaySplitBySpaces.length - 2].equalsIgnoreCase("pay")
                        && displaySplitBySpaces[displaySplitBySpaces.length - 1].equalsIgnoreCase("later")) {
                    // don't append the "pay later" part
                    // get `xyz` in `xyz pay later`
                    StringBuilder alternateName = new StringBuilder();
                    // The two-word suffix needs at least three words: Abc Pay Later becomes Abc,
                    // but Pay Later alone keeps its display name.
                    for (int i = 0; i < displaySplitBySpaces.length - 2; i++) {
                        if (i != 0) {
                            alternateName.append(" ");
                        }
                        alternateName.append(displaySplitBySpaces[i]);
                    }

                    bank.setSanitizedName(alternateName.toString());
                    continue;
                }

                // keep the display name as the sanitized name as a fallback
                bank.setSanitizedName(bank.getDisplay());
            }

            // Refilling the original list leaves out epaylater and keeps the other options in
            // server order.
            payLaterOptions.clear();
            payLaterOptions.addAll(sanitizedPayLaterOptions);
        }

        // remove nb, wallet, paylater if they have no options, and upi if it is inactive
        if (cfuiModes.contains(CFPaymentModes.NB) && configResponse.getPaymentSettings().getPaymentModes().getNetBanking().isEmpty()) {
            // This check runs after the bank list is filtered, so a list that held only inactive
            // banks also removes NB.
            cfuiModes.remove(CFPaymentModes.NB);
        }

        // Wallet and pay later are dropped when their option list is empty; for pay later, that
        // includes a list that held only epaylater.
        if (cfuiModes.contains(CFPaymentModes.WALLET) && configResponse.getPaymentSettings().getPaymentModes().getWallet().isEmpty()) {
            cfuiModes.remove(CFPaymentModes.WALLET);
        }

        if (cfuiModes.contains(CFPaymentModes.PAY_LATER) && configResponse.getPaymentSettings().getPaymentModes().getPayLater().isEmpty()) {
            cfuiModes.remove(CFPaymentModes.PAY_LATER);
        }

        // UPI is removed whenever its option is inactive, even if both server and SDK enable it;
        // removing an absent mode does nothing.
        if (!configResponse.getPaymentSettings().getPaymentModes().getUpiOption().isActive()) {
            cfuiModes.remove(CFPaymentModes.UPI);
        }


        // The set is copied in insertion order. The list may be empty if every mode was filtered
        // out, and it still goes to onPaymentModes.
        callback.onPaymentModes(configResponse, new ArrayList<>(cfuiModes));
    }
}
