// Part of the backend stand-in (the app's real servers can't be had): the plans (seed/products.json)
// and the orders placed for them. Nothing here can take a payment: every order is created unpaid and
// stays so, and Play purchases can't be verified. Only a paid order would make its user subscribed,
// and only test code may mark one paid.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class PaymentState {

    private JsonArray products;
    private String gateway;
    final List<JsonObject> orders = new ArrayList<>();

    PaymentState() {
        reset();
    }

    synchronized void reset() {
        JsonObject seed = StandInState.seed("products.json").getAsJsonObject();
        products = seed.getAsJsonArray("products");
        gateway = seed.get("gateway").getAsString();
        orders.clear();
    }

    /** GET products?currency: the plans sold in [currency], each with that price. */
    synchronized JsonArray products(String currency) {
        JsonArray out = new JsonArray();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            JsonObject price = p.getAsJsonObject("prices").getAsJsonObject(currency);
            if (price == null) continue;
            JsonObject product = p.deepCopy();
            product.remove("prices");
            JsonObject priceId = new JsonObject();
            priceId.add("id", price.get("id"));
            product.add("price", priceId);
            JsonObject money = new JsonObject();
            money.addProperty("code", currency);
            money.add("amount", price.get("amount"));
            product.add("currency", money);
            out.add(product);
        }
        return out;
    }

    synchronized String gateway() {
        return gateway;
    }

    synchronized void setGateway(String gateway) {
        this.gateway = gateway;
    }

    /**
     * POST orders (OrderRequest: productId = the product's id, currency = its price's id, multiply,
     * gateway, paylink): a new unpaid order of [user], with its link when asked for one.
     */
    synchronized JsonObject placeOrder(String user, JsonObject body, String origin) {
        String productId = body.get("productId").getAsString();
        String priceId = body.get("currency").getAsString();
        int multiply = body.get("multiply").getAsInt();
        // The sheet's stepper keeps the quantity within 1..12.
        if (multiply < 1 || multiply > 12) throw new StandInState.ApiError(400, "validation/invalid-quantity", "Choose 1 to 12");
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("id").getAsString().equals(productId)) continue;
            for (var price : p.getAsJsonObject("prices").entrySet()) {
                JsonObject pr = price.getValue().getAsJsonObject();
                if (!pr.get("id").getAsString().equals(priceId)) continue;
                JsonObject order = new JsonObject();
                String id = "order_" + (orders.size() + 1);
                order.addProperty("orderId", id);
                order.addProperty("sessionId", "session_" + id);
                order.addProperty("user", user);
                order.addProperty("productId", productId);
                order.addProperty("currency", price.getKey());
                // In the currency's smallest unit, as the gateways take it.
                order.addProperty("amount", pr.get("amount").getAsLong() * 100 * multiply);
                order.addProperty("multiply", multiply);
                order.add("gateway", body.get("gateway"));
                order.addProperty("status", "created");
                if (body.has("paylink") && body.get("paylink").getAsBoolean()) order.addProperty("link", origin + "pay/" + id);
                orders.add(order);
                return order.deepCopy();
            }
        }
        throw new StandInState.ApiError(404, "subscription/product-not-found", "No such plan");
    }

    /** The plan with [id]. */
    synchronized JsonObject product(String id) {
        for (JsonElement e : products) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().deepCopy();
        }
        throw new StandInState.ApiError(404, "subscription/product-not-found", "No such plan");
    }

    /** [multiply] of plan [productId] at its price [priceId]: productId, currency, amount (smallest unit), multiply. */
    synchronized JsonObject priced(String productId, String priceId, int multiply) {
        for (var price : product(productId).getAsJsonObject("prices").entrySet()) {
            JsonObject pr = price.getValue().getAsJsonObject();
            if (!pr.get("id").getAsString().equals(priceId)) continue;
            JsonObject order = new JsonObject();
            order.addProperty("productId", productId);
            order.addProperty("currency", price.getKey());
            order.addProperty("amount", pr.get("amount").getAsLong() * 100 * multiply);
            order.addProperty("multiply", multiply);
            return order;
        }
        throw new StandInState.ApiError(404, "subscription/product-not-found", "No such plan");
    }

    /** GET subscription: [user]'s paid order as SubscriptionDetails, or null while none is paid. */
    synchronized JsonObject subscription(String user) {
        for (JsonObject o : orders) {
            if (!o.get("user").getAsString().equals(user) || !"paid".equals(o.get("status").getAsString())) continue;
            JsonObject sub = new JsonObject();
            sub.add("productId", o.get("productId"));
            sub.addProperty("expiresAt", System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
            sub.addProperty("isActive", true);
            return sub;
        }
        return null;
    }

    /** Every order placed, for the admin view. */
    synchronized JsonArray orders() {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) out.add(o.deepCopy());
        return out;
    }

    /** POST google-play-restore / google-play-inapp-acknowledge: a Play purchase can't be verified here. */
    static JsonObject playPurchase() {
        throw new StandInState.ApiError(400, "subscription/invalid-purchase-state", "This purchase can't be verified");
    }
}
