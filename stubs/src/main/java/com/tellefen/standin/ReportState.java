// Part of the backend stand-in (the app's real servers can't be had): the questions users report
// (POST report, a ReportRequest: type, message, userId, token, deviceId, questionId, appVersion),
// kept per signed-in user in the order sent.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ReportState {

    /** The error types the report dialog sends: its rows' tags, "question" for an untagged row, "other" when none was picked. */
    static final List<String> TYPES = List.of("typo", "answer", "question", "other");

    private final Map<String, List<JsonObject>> reports = new HashMap<>();
    private final QuestionBank bank;

    ReportState(QuestionBank bank) {
        this.bank = bank;
    }

    synchronized void reset() {
        reports.clear();
    }

    /**
     * Keeps [user]'s report once its fields hold: a known type, a message that isn't blank, a
     * question of the bank; userId, when sent, the signed-in user's; token, deviceId and
     * appVersion strings or null.
     */
    synchronized JsonObject report(String user, JsonObject body) {
        String type = string(body, "type"), message = string(body, "message"), questionId = string(body, "questionId");
        if (type == null || !TYPES.contains(type)) {
            throw invalid("A report's type is one of " + TYPES);
        }
        if (message == null || message.isBlank()) {
            throw invalid("A report needs a message");
        }
        if (questionId == null || questionId.isBlank()) {
            throw invalid("A report needs its questionId");
        }
        for (String field : new String[] {"userId", "token", "deviceId", "appVersion"}) string(body, field);
        String userId = string(body, "userId");
        if (userId != null && !userId.equals(user)) {
            throw invalid("The report's userId is not the signed-in user");
        }
        if (bank.question(questionId) == null) {
            throw new StandInState.ApiError(404, "not-found", "No question " + questionId);
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("reportId", UUID.randomUUID().toString());
        kept.addProperty("userId", user);
        for (String field : new String[] {"questionId", "type", "message", "deviceId", "appVersion"}) {
            kept.add(field, body.has(field) ? body.get(field).deepCopy() : JsonNull.INSTANCE);
        }
        kept.addProperty("reportedAt", Instant.now().toString());
        reports.computeIfAbsent(user, u -> new ArrayList<>()).add(kept);
        return kept;
    }

    /** Admin: what [user] reported, oldest first. */
    synchronized JsonArray reports(String user) {
        JsonArray out = new JsonArray();
        for (JsonObject r : reports.getOrDefault(user, List.of())) out.add(r.deepCopy());
        return out;
    }

    /** The string under [field], or null when missing or null; anything else is an invalid body. */
    private static String string(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) throw invalid("A report's " + field + " is a string");
        return e.getAsString();
    }

    private static StandInState.ApiError invalid(String message) {
        return new StandInState.ApiError(400, "validation/invalid-body", message);
    }
}
