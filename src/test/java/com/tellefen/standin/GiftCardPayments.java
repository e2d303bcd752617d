package com.tellefen.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Test code alone: marks paid the stand-in's gift-card order that holds a card, to follow a
 * redemption to its end. Nothing in the stand-in pays an order.
 */
public final class GiftCardPayments {
    private GiftCardPayments() {}

    public static void markPaid(BackendStandIn standIn, String code) {
        synchronized (standIn.giftCards) {
            for (JsonObject order : standIn.giftCards.orders) {
                for (JsonElement card : order.getAsJsonArray("cards")) {
                    if (card.getAsJsonObject().get("code").getAsString().equals(code)) order.addProperty("status", "paid");
                }
            }
        }
    }
}
