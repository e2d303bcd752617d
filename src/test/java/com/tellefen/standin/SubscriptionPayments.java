package com.tellefen.standin;

import com.google.gson.JsonObject;

/**
 * Test code alone: places [user]'s order of the 6-month pass and marks it paid, so the stand-in
 * answers GET subscription with it. Nothing in the stand-in pays an order.
 */
public final class SubscriptionPayments {
    private SubscriptionPayments() {}

    public static void subscribe(BackendStandIn standIn, String user) {
        JsonObject body = new JsonObject();
        body.addProperty("productId", "pass-6m");
        body.addProperty("currency", "price-pass-6m-inr");
        body.addProperty("multiply", 1);
        body.addProperty("gateway", "razorpay");
        String id = standIn.payments.placeOrder(user, body, "").get("orderId").getAsString();
        synchronized (standIn.payments) {
            for (JsonObject order : standIn.payments.orders) {
                if (order.get("orderId").getAsString().equals(id)) order.addProperty("status", "paid");
            }
        }
    }
}
