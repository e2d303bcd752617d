// Part of the backend stand-in (the app's real servers can't be had): the past-questions service's
// per-user data. A user's practice sessions are kept as the app sends them (GroupEntity: practiceId,
// lastAttempted, firstAttempted, state {lastQuestionId, userState: {questionId: UserState}}), and
// the practice statistics are counted from them. A user's tests (TallaTorTest) are scored against
// the question bank's answer keys and kept by testId.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class PastQuestionState {

    /** The tests and bookmark groups a user may keep. */
    static final int MAX_TESTS = 10, MAX_BOOKMARK_GROUPS = 5;

    private final Map<String, Map<String, JsonObject>> sessions = new HashMap<>();
    /** Each user's saved tests by testId, in the order first saved. */
    private final Map<String, Map<String, JsonObject>> tests = new HashMap<>();
    private final QuestionBank bank;

    PastQuestionState(QuestionBank bank) {
        this.bank = bank;
        reset();
    }

    /** The most tests a user may keep, where seed/tests.json sets it apart from MAX_TESTS. */
    private final Map<String, Integer> maxTests = new HashMap<>();

    /** Back to the seed: the sessions seed/practice-sessions.json and the tests seed/tests.json hold per user. */
    synchronized void reset() {
        sessions.clear();
        tests.clear();
        maxTests.clear();
        for (Map.Entry<String, JsonElement> user : StandInState.seed("practice-sessions.json").getAsJsonObject().entrySet()) {
            for (JsonElement session : user.getValue().getAsJsonArray()) savePracticeSession(user.getKey(), session.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> user : StandInState.seed("tests.json").getAsJsonObject().entrySet()) {
            JsonObject kept = user.getValue().getAsJsonObject();
            if (kept.has("max")) maxTests.put(user.getKey(), kept.getAsJsonObject("max").get("tests").getAsInt());
            for (JsonElement test : kept.getAsJsonArray("tests")) {
                tests.computeIfAbsent(user.getKey(), u -> new LinkedHashMap<>()).put(test.getAsJsonObject().get("testId").getAsString(), test.getAsJsonObject());
            }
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
     * Per asked id, the counts of its stored session (a chapter's practice is kept under its key; the
     * row menu's "Practice Performance" asks by its metaId): a question with an input or a selection
     * is answered, right or wrong by its isRight ("ir"); the others are unattempted. Time is the
     * sum of the questions' time spent ("ts").
     */
    synchronized JsonObject statistics(String user, JsonArray ids) {
        JsonObject out = new JsonObject();
        Map<String, JsonObject> mine = sessions.getOrDefault(user, Map.of());
        for (JsonElement id : ids) {
            JsonObject session = mine.getOrDefault(id.getAsString(), mine.get(bank.key(id.getAsString())));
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

    /** Sets the most tests [user] may keep (for the admin API). */
    synchronized void setMaxTests(String user, int max) {
        maxTests.put(user, max);
    }

    /** The user's quota: the most they may keep, and what they keep now. */
    synchronized JsonObject limit(String user) {
        JsonObject max = new JsonObject();
        max.addProperty("tests", maxTests.getOrDefault(user, MAX_TESTS));
        max.addProperty("bookmark_groups", MAX_BOOKMARK_GROUPS);
        JsonObject used = new JsonObject();
        used.addProperty("tests", tests.getOrDefault(user, Map.of()).size());
        used.addProperty("bookmark_groups", 0);
        JsonObject out = new JsonObject();
        out.add("max", max);
        out.add("used", used);
        return out;
    }

    /**
     * POST user/test?calc=1&save=N (a TallaTorTest). With [calc] every question of its sections is
     * scored from the seed's answer key: attempted when its state is ans, attempted or
     * attempted_marked (as Question.isAttempted), right when the answer matches; each state gets its
     * isRight and the question's marks and negMarks ("ma", "nma", the marks at stake), and the
     * performance is counted (maxTime: the one sent, or else the questions' timeAllotted summed).
     * With [save] the test is kept among the user's tests, replacing one of the same testId.
     */
    synchronized JsonObject submitTest(String user, JsonObject test, boolean calc, boolean save) {
        for (String field : new String[] {"title", "type", "metadata"}) {
            if (!test.has(field) || test.get(field).isJsonNull()) {
                throw new StandInState.ApiError(400, "validation/invalid-body", "A test needs its " + field);
            }
        }
        JsonObject out = test.deepCopy();
        if (!out.has("testId") || out.get("testId").getAsString().isBlank()) out.addProperty("testId", UUID.randomUUID().toString());
        if (!out.has("time") || out.get("time").isJsonNull()) out.addProperty("time", Instant.now().toString());
        if (!out.has("sections") || out.get("sections").isJsonNull()) out.add("sections", new JsonArray());
        if (!out.has("mocktestSessions") || out.get("mocktestSessions").isJsonNull()) out.add("mocktestSessions", new JsonArray());
        if (calc) score(out);
        if (save) tests.computeIfAbsent(user, u -> new LinkedHashMap<>()).put(out.get("testId").getAsString(), out.deepCopy());
        return out;
    }

    /** The user's kept tests, in the order first saved (for the admin API). */
    synchronized JsonArray tests(String user) {
        JsonArray out = new JsonArray();
        tests.getOrDefault(user, Map.of()).values().forEach(t -> out.add(t.deepCopy()));
        return out;
    }

    /** GET user/test-by-id/{id}: the user's kept test [id]. */
    synchronized JsonObject test(String user, String id) {
        JsonObject test = tests.getOrDefault(user, Map.of()).get(id);
        if (test == null) throw new StandInState.ApiError(404, "past-year-question/test-not-found", "No such test");
        return test.deepCopy();
    }

    /** GET user/test-list-type/{type}?token=: a page of the user's kept tests of [type], newest first; the token is the offset. */
    synchronized JsonObject testsOfType(String user, String type, String token, int size) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : tests.getOrDefault(user, Map.of()).values()) if (type.equals(t.get("type").getAsString())) mine.add(t);
        mine.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        int from = token == null || token.isBlank() ? 0 : Integer.parseInt(token), to = Math.min(mine.size(), from + size);
        JsonArray page = new JsonArray();
        for (JsonObject t : mine.subList(Math.min(from, to), to)) page.add(t.deepCopy());
        JsonObject out = new JsonObject();
        out.add("results", page);
        JsonObject info = new JsonObject();
        info.addProperty("nextKey", to < mine.size() ? String.valueOf(to) : null);
        info.addProperty("previousKey", from > 0 ? String.valueOf(Math.max(0, from - size)) : null);
        out.add("pageInfo", info);
        return out;
    }

    /** DELETE user/test {testId}: forgets the user's kept test. */
    synchronized void deleteTest(String user, JsonObject body) {
        String id = body.has("testId") ? body.get("testId").getAsString() : "";
        if (tests.getOrDefault(user, Map.of()).remove(id) == null) throw new StandInState.ApiError(404, "past-year-question/test-not-found", "No such test");
    }

    /**
     * POST user/test/{testId}/retake {mode}: a new, unsaved test from the kept test's questions that
     * the mode keeps ("full" all, "unattempted" those left unanswered, "wrong_unattempted" those also
     * answered wrong), in the same sections; with those sections' questions from the bank.
     */
    synchronized JsonObject retake(String user, String id, JsonObject body) {
        JsonObject old = test(user, id);
        String mode = body.has("mode") ? body.get("mode").getAsString() : "full";
        JsonObject states = old.has("userState") && old.get("userState").isJsonObject() ? old.getAsJsonObject("userState") : new JsonObject();
        JsonArray sections = new JsonArray(), groups = new JsonArray();
        for (JsonElement section : old.getAsJsonArray("sections")) {
            JsonArray ids = new JsonArray(), questions = new JsonArray();
            for (JsonElement q : section.getAsJsonObject().getAsJsonArray("ids")) {
                JsonObject s = states.has(q.getAsString()) ? states.getAsJsonObject(q.getAsString()) : new JsonObject();
                boolean attempted = s.has("st") && Set.of("ans", "attempted", "attempted_marked").contains(s.get("st").getAsString());
                boolean right = s.has("ir") && s.get("ir").getAsBoolean();
                boolean keep = switch (mode) {
                    case "unattempted" -> !attempted;
                    case "wrong_unattempted" -> !attempted || !right;
                    default -> true;
                };
                if (!keep) continue;
                ids.add(q);
                questions.add(bank.question(q.getAsString()).deepCopy());
            }
            if (ids.isEmpty()) continue;
            JsonObject kept = new JsonObject();
            kept.addProperty("title", section.getAsJsonObject().get("title").getAsString());
            kept.add("ids", ids);
            sections.add(kept);
            JsonObject group = kept.deepCopy();
            group.remove("ids");
            group.add("questions", questions);
            groups.add(group);
        }
        JsonObject test = new JsonObject();
        for (String field : new String[] {"title", "type", "metadata"}) test.add(field, old.get(field).deepCopy());
        test.addProperty("testId", UUID.randomUUID().toString());
        test.addProperty("time", Instant.now().toString());
        test.add("sections", sections);
        JsonObject out = new JsonObject();
        out.add("test", test);
        out.add("questions", groups);
        return out;
    }

    /**
     * POST question/check-answer {questionId, userState}: that one answer scored as a test of that one
     * question is (see submitTest) → {isRight, marks, negativeMarks} (the question's marks and negMarks).
     */
    synchronized JsonObject checkAnswer(JsonObject body) {
        String id = body.get("questionId").getAsString();
        JsonObject section = new JsonObject(), states = new JsonObject(), test = new JsonObject(), out = new JsonObject();
        JsonArray ids = new JsonArray(), sections = new JsonArray();
        ids.add(id);
        section.add("ids", ids);
        sections.add(section);
        states.add(id, body.get("userState"));
        test.add("sections", sections);
        test.add("userState", states);
        score(test);
        JsonObject state = test.getAsJsonObject("userState").getAsJsonObject(id);
        out.add("isRight", state.get("ir"));
        out.add("marks", state.get("ma"));
        out.add("negativeMarks", state.get("nma"));
        return out;
    }

    private void score(JsonObject test) {
        JsonObject given = test.has("userState") && test.get("userState").isJsonObject() ? test.getAsJsonObject("userState") : new JsonObject();
        List<String> ids = new ArrayList<>();
        for (JsonElement group : test.getAsJsonArray("sections")) {
            for (JsonElement id : group.getAsJsonObject().getAsJsonArray("ids")) ids.add(id.getAsString());
        }
        if (ids.isEmpty()) ids.addAll(given.keySet());
        JsonObject states = new JsonObject();
        int correct = 0, wrong = 0, unAttempt = 0;
        double positive = 0, negative = 0, maxPositive = 0, maxNegative = 0;
        long taken = 0, allotted = 0;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject question = bank.question(ids.get(i));
            if (question == null) throw new StandInState.ApiError(400, "validation/invalid-body", "No question " + ids.get(i));
            JsonObject in = given.has(ids.get(i)) ? given.getAsJsonObject(ids.get(i)) : new JsonObject();
            JsonElement position = pick(in, "position", "position"), time = pick(in, "ts", "timeSpent"),
                    st = pick(in, "st", "state"), ip = pick(in, "ip", "input"), si = pick(in, "si", "selectedIndex");
            String stateName = st == null ? "not_seen" : st.getAsString();
            JsonArray selected = si != null && si.isJsonArray() ? si.getAsJsonArray() : new JsonArray();
            String input = ip == null ? "" : ip.getAsString();
            double marks = question.get("marks").getAsDouble(), negMarks = question.get("negMarks").getAsDouble();
            boolean attempted = Set.of("ans", "attempted", "attempted_marked").contains(stateName);
            boolean right = attempted && QuestionBank.isRight(question, selected, input);
            if (!attempted) unAttempt++;
            else if (right) { correct++; positive += marks; }
            else { wrong++; negative += negMarks; }
            maxPositive += marks;
            maxNegative += negMarks;
            long spent = time == null ? 0 : time.getAsLong();
            taken += spent;
            allotted += question.get("timeAllotted").getAsLong();
            JsonObject s = new JsonObject();
            s.addProperty("position", position == null ? i : position.getAsInt());
            s.addProperty("ir", right);
            s.addProperty("ts", spent);
            s.addProperty("st", stateName);
            s.addProperty("ip", input);
            s.add("si", selected.deepCopy());
            s.addProperty("ma", marks);
            s.addProperty("nma", negMarks);
            states.add(ids.get(i), s);
        }
        JsonObject sent = test.has("performance") && test.get("performance").isJsonObject() ? test.getAsJsonObject("performance") : new JsonObject();
        long maxTime = sent.has("maxTime") ? sent.get("maxTime").getAsLong() : 0;
        int attempt = correct + wrong;
        JsonObject p = new JsonObject();
        p.addProperty("correct", correct);
        p.addProperty("wrong", wrong);
        p.addProperty("unAttempt", unAttempt);
        p.addProperty("attempt", attempt);
        p.addProperty("positiveMarks", positive);
        p.addProperty("negativeMarks", negative);
        p.addProperty("maxPositiveMarks", maxPositive);
        p.addProperty("maxNegativeMarks", maxNegative);
        p.addProperty("maxTime", maxTime > 0 ? maxTime : allotted);
        p.addProperty("timeTaken", taken);
        // As Performance.accuracyPercentage: correct of attempted in percent, to two places.
        p.addProperty("accuracy", attempt == 0 ? 0.0
                : BigDecimal.valueOf(correct * 100.0 / attempt).setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        p.addProperty("totalQuestions", ids.size());
        test.add("userState", states);
        test.add("performance", p);
    }

    /** The value under the short key the app writes, or else under its long alternate; null if neither. */
    private static JsonElement pick(JsonObject o, String shortKey, String longKey) {
        JsonElement e = o.has(shortKey) ? o.get(shortKey) : o.get(longKey);
        return e == null || e.isJsonNull() ? null : e;
    }
}
