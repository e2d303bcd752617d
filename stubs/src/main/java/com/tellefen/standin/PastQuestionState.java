// Part of the backend stand-in (the app's real servers can't be had): the past-questions service's
// per-user data. A user's practice sessions are kept as the app sends them (GroupEntity: practiceId,
// lastAttempted, firstAttempted, state {lastQuestionId, userState: {questionId: UserState}}), and
// the practice statistics are counted from them.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

final class PastQuestionState {

    /** The tests and bookmark groups a user may keep. */
    static final int MAX_TESTS = 10, MAX_BOOKMARK_GROUPS = 5;

    private final Map<String, Map<String, JsonObject>> sessions = new HashMap<>();

    PastQuestionState() {
        reset();
    }

    /** Back to the seed: the sessions seed/practice-sessions.json holds per user. */
    synchronized void reset() {
        sessions.clear();
        for (Map.Entry<String, JsonElement> user : StandInState.seed("practice-sessions.json").getAsJsonObject().entrySet()) {
            for (JsonElement session : user.getValue().getAsJsonArray()) savePracticeSession(user.getKey(), session.getAsJsonObject());
        }
    }

    /** Stores (or replaces) a practice session under its practiceId. */
    synchronized JsonObject savePracticeSession(String user, JsonObject session) {
        String id = session.has("practiceId") ? session.get("practiceId").getAsString() : null;
        if (id == null || id.isBlank()) {
            throw new StandInState.ApiError(400, "validation/invalid-body", "A practice session needs its practiceId");
        }
        sessions.computeIfAbsent(user, u -> new HashMap<>()).put(id, session);
        return session;
    }

    /** The user's practice session [id], or null when none was saved. */
    synchronized JsonObject practiceSession(String user, String id) {
        JsonObject session = sessions.getOrDefault(user, Map.of()).get(id);
        return session == null ? null : session.deepCopy();
    }

    /**
     * Per asked metaId, the counts of its stored session: a question with an input or a selection
     * is answered, right or wrong by its isRight ("ir"); the others are unattempted. Time is the
     * sum of the questions' time spent ("ts").
     */
    synchronized JsonObject statistics(String user, JsonArray ids) {
        JsonObject out = new JsonObject();
        Map<String, JsonObject> mine = sessions.getOrDefault(user, Map.of());
        for (JsonElement id : ids) {
            JsonObject session = mine.get(id.getAsString());
            if (session == null) continue;
            int correct = 0, wrong = 0, unAttempt = 0;
            long time = 0;
            JsonObject state = session.has("state") && session.get("state").isJsonObject() ? session.getAsJsonObject("state") : new JsonObject();
            JsonObject userState = state.has("userState") && state.get("userState").isJsonObject() ? state.getAsJsonObject("userState") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : userState.entrySet()) {
                JsonObject q = e.getValue().getAsJsonObject();
                boolean answered = (q.has("ip") && !q.get("ip").isJsonNull() && !q.get("ip").getAsString().isEmpty())
                        || (q.has("si") && q.get("si").isJsonArray() && q.getAsJsonArray("si").size() > 0);
                if (!answered) unAttempt++;
                else if (q.has("ir") && q.get("ir").getAsBoolean()) correct++;
                else wrong++;
                if (q.has("ts")) time += q.get("ts").getAsLong();
            }
            JsonObject s = new JsonObject();
            s.addProperty("correct", correct);
            s.addProperty("wrong", wrong);
            s.addProperty("unAttempt", unAttempt);
            s.addProperty("timeSpent", time);
            out.add(id.getAsString(), s);
        }
        return out;
    }

    /** The user's quota: the most they may keep, and what they keep now. */
    synchronized JsonObject limit(String user) {
        JsonObject max = new JsonObject();
        max.addProperty("tests", MAX_TESTS);
        max.addProperty("bookmark_groups", MAX_BOOKMARK_GROUPS);
        JsonObject used = new JsonObject();
        used.addProperty("tests", 0);
        used.addProperty("bookmark_groups", 0);
        JsonObject out = new JsonObject();
        out.add("max", max);
        out.add("used", used);
        return out;
    }
}
