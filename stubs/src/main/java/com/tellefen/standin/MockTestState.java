// Part of the backend stand-in (the app's real servers can't be had): the mock test series, tests,
// sessions and analyses that the app's TestApi (tests/impl/TestApi.kt) reads, over seed/mock-tests.json
// and the seed questions. A submitted session is scored from the questions' answer keys.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MockTestState {
    private final QuestionBank questions;
    private JsonObject seed;
    /** Per user: the unfinished session of each test, by test id. */
    private final Map<String, Map<String, JsonObject>> sessions = new HashMap<>();
    /** Per user: the analyses of the attempts made, oldest first. */
    private final Map<String, List<JsonObject>> analyses = new HashMap<>();

    MockTestState(QuestionBank questions) {
        this.questions = questions;
        reset();
    }

    synchronized void reset() {
        seed = StandInState.seed("mock-tests.json").getAsJsonObject();
        sessions.clear();
        analyses.clear();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("analyses").entrySet()) {
            for (JsonElement a : e.getValue().getAsJsonArray()) {
                JsonObject session = a.getAsJsonObject();
                store(e.getKey(), score(session.get("testId").getAsString(), session, session.get("takenAt").getAsLong()));
            }
        }
    }

    /** GET test-series: the tabs, each test's card filled from its test. */
    synchronized JsonArray series() {
        JsonArray out = seed.getAsJsonArray("series").deepCopy();
        for (JsonElement section : out) {
            for (JsonElement group : section.getAsJsonObject().getAsJsonArray("groups")) {
                for (JsonElement t : group.getAsJsonObject().getAsJsonArray("tests")) fill(t.getAsJsonObject());
            }
        }
        return out;
    }

    /** GET test/{id}/info: the test's card. */
    synchronized JsonObject info(String id) {
        for (JsonElement section : series()) {
            for (JsonElement group : section.getAsJsonObject().getAsJsonArray("groups")) {
                for (JsonElement t : group.getAsJsonObject().getAsJsonArray("tests")) {
                    if (t.getAsJsonObject().get("id").getAsString().equals(id)) return t.getAsJsonObject();
                }
            }
        }
        throw notFound(id);
    }

    private void fill(JsonObject info) {
        JsonObject test = test(info.get("id").getAsString());
        for (String f : new String[] {"questionCount", "totalMarks", "duration"}) info.add(f, test.get(f));
    }

    /** GET test/{id}: the test with its sections' questions (the seed's, each also under "id"). */
    synchronized JsonObject test(String id) {
        JsonObject seeded = seed.getAsJsonObject("tests").getAsJsonObject(id);
        if (seeded == null) throw notFound(id);
        JsonObject test = seeded.deepCopy();
        test.addProperty("id", id);
        int count = 0;
        double marks = 0;
        for (JsonElement s : test.getAsJsonArray("sections")) {
            JsonArray full = new JsonArray();
            for (JsonElement q : s.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = questions.question(q.getAsString()).deepCopy();
                question.addProperty("id", q.getAsString());
                marks += question.get("marks").getAsDouble();
                count++;
                full.add(question);
            }
            s.getAsJsonObject().add("questions", full);
        }
        test.addProperty("questionCount", count);
        test.addProperty("totalMarks", marks);
        return test;
    }

    private int maxAttempts(String id) {
        return info(id).get("maxAttempts").getAsInt();
    }

    /** GET session/{id}: the user's unfinished session of the test, or null. */
    synchronized JsonObject session(String user, String testId) {
        JsonObject s = sessions.getOrDefault(user, Map.of()).get(testId);
        return s == null ? null : s.deepCopy();
    }

    /** POST session: keeps the user's session of its test, marked as the attempt after the last. */
    synchronized void saveSession(String user, JsonObject session) {
        String testId = session.has("testId") ? session.get("testId").getAsString() : "";
        test(testId);
        JsonObject kept = session.deepCopy();
        JsonObject metadata = kept.has("metadata") && kept.get("metadata").isJsonObject() ? kept.getAsJsonObject("metadata") : new JsonObject();
        JsonObject attempt = new JsonObject();
        attempt.addProperty("number", attempts(user, testId) + 1);
        attempt.addProperty("isCompleted", false);
        metadata.add("attempt", attempt);
        kept.add("metadata", metadata);
        sessions.computeIfAbsent(user, k -> new HashMap<>()).put(testId, kept);
    }

    private long attempts(String user, String testId) {
        return analyses.getOrDefault(user, List.of()).stream().filter(a -> a.get("testId").getAsString().equals(testId)).count();
    }

    /**
     * POST submit {testId}: scores the user's stored session of the test (no session: nothing
     * answered) into an analysis it keeps, and answers its id. A test taken maxAttempts times already
     * is refused with test/test-max-attempt-reached.
     */
    synchronized JsonObject submit(String user, JsonObject body) {
        String testId = body.has("testId") ? body.get("testId").getAsString() : "";
        test(testId);
        if (attempts(user, testId) >= maxAttempts(testId)) {
            throw new StandInState.ApiError(403, "test/test-max-attempt-reached", "You have used all your attempts of this test");
        }
        JsonObject session = sessions.getOrDefault(user, new HashMap<>()).remove(testId);
        JsonObject analysis = score(testId, session == null ? new JsonObject() : session, System.currentTimeMillis());
        store(user, analysis);
        JsonObject out = new JsonObject();
        out.addProperty("resultId", analysis.get("id").getAsString());
        return out;
    }

    private void store(String user, JsonObject analysis) {
        analyses.computeIfAbsent(user, k -> new ArrayList<>()).add(analysis);
    }

    /** An analysis of [session] (its "state": per question id, selectedIndex and input, isMarked, timeTaken). */
    private JsonObject score(String testId, JsonObject session, long takenAt) {
        JsonObject test = test(testId);
        JsonObject state = session.has("state") && session.get("state").isJsonObject() ? session.getAsJsonObject("state") : new JsonObject();
        JsonObject answers = new JsonObject();
        int correct = 0, wrong = 0, total = 0;
        double positive = 0, negative = 0;
        for (JsonElement s : test.getAsJsonArray("sections")) {
            for (JsonElement q : s.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                String id = question.get("id").getAsString();
                JsonObject given = state.has(id) ? state.getAsJsonObject(id) : new JsonObject();
                JsonArray selected = given.has("selectedIndex") ? given.getAsJsonArray("selectedIndex") : new JsonArray();
                String input = given.has("input") && !given.get("input").isJsonNull() ? given.get("input").getAsString() : "";
                boolean attempted = !selected.isEmpty() || !input.isBlank();
                boolean right = attempted && QuestionBank.isRight(question, selected, input);
                JsonObject a = new JsonObject();
                a.addProperty("isAnswered", attempted);
                a.addProperty("isAttempted", attempted);
                a.addProperty("isCorrect", right);
                a.addProperty("isMarked", given.has("isMarked") && given.get("isMarked").getAsBoolean());
                a.add("selectedIndex", selected);
                a.addProperty("input", input);
                a.addProperty("timeTaken", given.has("timeTaken") ? given.get("timeTaken").getAsLong() : 0);
                a.addProperty("marks", right ? question.get("marks").getAsDouble() : 0);
                a.addProperty("negativeMarks", attempted && !right ? question.get("negMarks").getAsDouble() : 0);
                answers.add(id, a);
                total++;
                if (right) { correct++; positive += question.get("marks").getAsDouble(); }
                else if (attempted) { wrong++; negative += question.get("negMarks").getAsDouble(); }
            }
        }
        double totalMarks = test.get("totalMarks").getAsDouble();
        JsonObject result = new JsonObject();
        result.addProperty("score", positive - negative);
        result.addProperty("totalMarks", totalMarks);
        result.addProperty("positiveMarks", positive);
        result.addProperty("negativeMarks", negative);
        result.addProperty("correct", correct);
        result.addProperty("wrong", wrong);
        result.addProperty("attempted", correct + wrong);
        result.addProperty("notAttempted", total - correct - wrong);
        result.addProperty("total", total);
        result.addProperty("timeTaken", session.has("timeSpent") ? session.get("timeSpent").getAsLong() : 0);
        result.addProperty("accuracy", correct + wrong == 0 ? 0 : Math.round(correct * 1000.0 / (correct + wrong)) / 10.0);
        result.addProperty("percentage", totalMarks == 0 ? 0 : Math.round((positive - negative) * 1000.0 / totalMarks) / 10.0);
        JsonObject analysis = new JsonObject();
        analysis.addProperty("id", "an-" + UUID.randomUUID());
        analysis.addProperty("testId", testId);
        analysis.addProperty("title", test.get("title").getAsString());
        analysis.addProperty("takenAt", takenAt);
        analysis.add("test", test);
        analysis.add("answers", answers);
        analysis.add("result", result);
        return analysis;
    }

    /** GET analysis/{id}: one of the user's analyses. */
    synchronized JsonObject analysis(String user, String id) {
        for (JsonObject a : analyses.getOrDefault(user, List.of())) {
            if (a.get("id").getAsString().equals(id)) return a.deepCopy();
        }
        throw new StandInState.ApiError(404, "test/analysis-not-found", "No such analysis");
    }

    /** DELETE analysis/{id}. */
    synchronized void deleteAnalysis(String user, String id) {
        analysis(user, id);
        analyses.get(user).removeIf(a -> a.get("id").getAsString().equals(id));
    }

    /** GET analysis: the user's attempts, newest first, as their list rows. */
    synchronized JsonArray list(String user) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = new ArrayList<>(analyses.getOrDefault(user, List.of()));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject a = all.get(i), row = new JsonObject();
            row.add("id", a.get("id"));
            row.add("testId", a.get("testId"));
            row.add("title", a.get("title"));
            row.add("score", a.getAsJsonObject("result").get("score"));
            row.add("timestamp", a.get("takenAt"));
            out.add(row);
        }
        return out;
    }

    /** GET analysis/history?key=: a page of [list] from the offset [key] names, with the neighbouring pages' keys. */
    synchronized JsonObject history(String user, String key, int size) {
        JsonArray all = list(user), page = new JsonArray();
        int from = key == null || key.isBlank() ? 0 : Integer.parseInt(key);
        for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("previousKey", from == 0 ? null : String.valueOf(Math.max(0, from - size)));
        pageInfo.addProperty("nextKey", from + size < all.size() ? String.valueOf(from + size) : null);
        JsonObject out = new JsonObject();
        out.add("results", page);
        out.add("pageInfo", pageInfo);
        return out;
    }

    private static StandInState.ApiError notFound(String id) {
        return new StandInState.ApiError(404, "test/test-not-found", "No test " + id);
    }
}
