// Part of the backend stand-in (the app's real servers can't be had): gift cards, kept as the orders
// that create them (seed/gift-cards.json, then POST orders/gift-card). A gift-card order creates its
// cards unpaid and nothing here pays an order, so no card here is active: one can be verified (its
// plan shown) but redeeming it is refused while its order is unpaid.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class GiftCardState {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final long VALIDITY = TimeUnit.DAYS.toMillis(365);

    private final PaymentState payments;
    private final SecureRandom random = new SecureRandom();
    /** The gift-card orders, each with its "cards". */
    final List<JsonObject> orders = new ArrayList<>();

    GiftCardState(PaymentState payments) {
        this.payments = payments;
        reset();
    }

    synchronized void reset() {
        orders.clear();
        long now = System.currentTimeMillis();
        for (JsonElement e : StandInState.seed("gift-cards.json").getAsJsonObject().getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            for (JsonElement c : order.getAsJsonArray("cards")) {
                c.getAsJsonObject().addProperty("expiresAt", now + VALIDITY);
                c.getAsJsonObject().addProperty("consumedAt", -1);
            }
            orders.add(order);
        }
    }

    /**
     * POST orders/gift-card (OrderRequest: productId, currency = the price's id, multiply = the
     * number of cards): an unpaid order of [user] with its cards, each a new code and PIN.
     */
    synchronized JsonObject placeOrder(String user, JsonObject body) {
        int multiply = body.get("multiply").getAsInt();
        // The sheet's stepper keeps the count within 1..101.
        if (multiply < 1 || multiply > 101) throw new StandInState.ApiError(400, "validation/invalid-quantity", "Choose 1 to 101 cards");
        JsonObject order = payments.priced(body.get("productId").getAsString(), body.get("currency").getAsString(), multiply);
        order.addProperty("orderId", "gift_order_" + (orders.size() + 1));
        order.addProperty("sessionId", "session_gift_order_" + (orders.size() + 1));
        order.addProperty("user", user);
        order.add("gateway", body.get("gateway"));
        order.addProperty("status", "created");
        JsonArray cards = new JsonArray();
        for (int i = 0; i < multiply; i++) {
            JsonObject card = new JsonObject();
            card.addProperty("id", order.get("orderId").getAsString() + "-" + (i + 1));
            StringBuilder code = new StringBuilder();
            for (int k = 0; k < 16; k++) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            card.addProperty("code", code.toString());
            card.addProperty("pin", String.format("%06d", random.nextInt(1_000_000)));
            card.addProperty("expiresAt", System.currentTimeMillis() + VALIDITY);
            card.addProperty("consumedAt", -1);
            cards.add(card);
        }
        order.add("cards", cards);
        orders.add(order);
        JsonObject out = order.deepCopy();
        out.remove("cards");
        return out;
    }

    /** GET gift-cards: the cards of [user]'s gift-card orders, with their plan and status. */
    synchronized JsonArray cards(String user) {
        JsonArray out = new JsonArray();
        for (JsonObject order : orders) {
            if (!order.get("user").getAsString().equals(user)) continue;
            for (JsonElement c : order.getAsJsonArray("cards")) out.add(view(order, c.getAsJsonObject()));
        }
        return out;
    }

    /** POST gift-cards/verify {code, pin}: the plan the card gives. */
    synchronized JsonObject verify(JsonObject body) {
        JsonObject[] found = find(body);
        JsonObject plan = payments.product(found[0].get("productId").getAsString());
        JsonObject product = new JsonObject();
        product.add("name", plan.get("name"));
        product.addProperty("isPassPlan", plan.get("type").getAsString().equals("tellefen_pass"));
        JsonObject out = new JsonObject();
        out.add("product", product);
        out.addProperty("message", "This gift card gives " + plan.get("name").getAsString());
        return out;
    }

    /** POST gift-cards/redeem {code, pin}: the card marked used by [user]; refused while its order is unpaid. */
    synchronized JsonObject redeem(String user, JsonObject body) {
        JsonObject[] found = find(body);
        if (!found[0].get("status").getAsString().equals("paid")) {
            throw new StandInState.ApiError(402, "gift-card/unpaid", "This gift card's order has not been paid, so it can't be redeemed");
        }
        found[1].addProperty("consumedAt", System.currentTimeMillis());
        found[1].addProperty("redeemedBy", user);
        return new JsonObject();
    }

    /** The order and the card with the body's code (dashes and case aside), checked against its PIN. */
    private JsonObject[] find(JsonObject body) {
        String code = body.get("code").getAsString().replace("-", "").toUpperCase();
        for (JsonObject order : orders) {
            for (JsonElement c : order.getAsJsonArray("cards")) {
                JsonObject card = c.getAsJsonObject();
                if (!card.get("code").getAsString().equals(code)) continue;
                if (!card.get("pin").getAsString().equals(body.get("pin").getAsString())) {
                    throw new StandInState.ApiError(400, "gift-card/invalid-pin", "The PIN does not match this gift card");
                }
                if (card.get("consumedAt").getAsLong() > 0) {
                    throw new StandInState.ApiError(400, "gift-card/consumed", "This gift card has already been redeemed");
                }
                return new JsonObject[] {order, card};
            }
        }
        throw new StandInState.ApiError(404, "gift-card/not-found", "No gift card has this code");
    }

    /** A card as GET gift-cards answers it: "unpaid" while its order is, "created" until used, then "consumed". */
    private JsonObject view(JsonObject order, JsonObject card) {
        JsonObject out = card.deepCopy();
        out.remove("redeemedBy");
        String status = card.get("consumedAt").getAsLong() > 0 ? "consumed"
                : order.get("status").getAsString().equals("paid") ? "created" : "unpaid";
        out.addProperty("status", status);
        JsonObject product = payments.product(order.get("productId").getAsString());
        JsonObject plan = new JsonObject();
        plan.add("name", product.get("name"));
        plan.addProperty("isPass", product.get("type").getAsString().equals("tellefen_pass"));
        out.add("plan", plan);
        return out;
    }

    /** Every gift-card order with its cards, for the admin view. */
    synchronized JsonArray all() {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) out.add(o.deepCopy());
        return out;
    }
}
