// Part of the backend stand-in (the app's real servers can't be had): the past-question quizzes of
// seed/quizzes.json and each user's submissions. A quiz is live from its liveAt to its finishAt
// (set from the seed's minutes at each reset), upcoming before. A submission is scored against the
// question bank's answer keys (as a test is) and kept as the user's result of that quiz.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class QuizState {

    private final QuestionBank bank;
    private final PastQuestionState pastQuestions;
    private final Map<String, JsonObject> quizzes = new LinkedHashMap<>();
    /** Each user's results by quizId, in the order submitted. */
    private final Map<String, Map<String, JsonObject>> results = new HashMap<>();

    QuizState(QuestionBank bank, PastQuestionState pastQuestions) {
        this.bank = bank;
        this.pastQuestions = pastQuestions;
        reset();
    }

    /** Back to the seed: its quizzes, live from now on as their minutes say, and no results. */
    synchronized void reset() {
        quizzes.clear();
        results.clear();
        Instant now = Instant.now();
        for (JsonElement e : StandInState.seed("quizzes.json").getAsJsonArray()) {
            JsonObject quiz = e.getAsJsonObject().deepCopy();
            Instant liveAt = now.plus(quiz.get("liveInMinutes").getAsLong(), ChronoUnit.MINUTES);
            quiz.addProperty("liveAt", liveAt.toString());
            quiz.addProperty("finishAt", liveAt.plus(quiz.get("minutes").getAsLong(), ChronoUnit.MINUTES).toString());
            quizzes.put(quiz.get("quizId").getAsString(), quiz);
        }
    }

    /** GET quiz/{type}/{status}: the exam's quizzes of [type] that are live (or upcoming) now, as QuizSummary. */
    synchronized JsonArray list(String type, String status, String country, String examGroup, String exam) {
        Instant now = Instant.now();
        JsonArray out = new JsonArray();
        for (JsonObject quiz : quizzes.values()) {
            if (!quiz.get("type").getAsString().equals(type) || !quiz.get("examGroup").getAsString().equals(examGroup)
                    || (country != null && !quiz.get("country").getAsString().equals(country))
                    || (exam != null && !quiz.get("exam").getAsString().equals(exam))) continue;
            Instant liveAt = Instant.parse(quiz.get("liveAt").getAsString()), finishAt = Instant.parse(quiz.get("finishAt").getAsString());
            boolean live = !now.isBefore(liveAt) && now.isBefore(finishAt);
            if (status.equals("live") ? !live : !now.isBefore(liveAt)) continue;
            JsonObject summary = new JsonObject();
            summary.add("quizId", quiz.get("quizId"));
            summary.add("title", quiz.get("title"));
            summary.addProperty("totalQuestions", quiz.getAsJsonArray("questions").size());
            summary.add("timeAllotted", quiz.get("timeAllotted"));
            summary.add("liveAt", quiz.get("liveAt"));
            summary.add("finishAt", quiz.get("finishAt"));
            out.add(summary);
        }
        return out;
    }

    /** GET quiz/{id}: the quiz with its questions, their answer keys left out (the server scores). */
    synchronized JsonObject quiz(String id) {
        JsonObject quiz = find(id);
        Instant liveAt = Instant.parse(quiz.get("liveAt").getAsString());
        if (Instant.now().isBefore(liveAt)) throw new StandInState.ApiError(403, "quiz/not-live", "This quiz is not live yet");
        JsonObject out = new JsonObject();
        out.add("id", quiz.get("quizId"));
        out.add("title", quiz.get("title"));
        out.add("subtitle", quiz.get("subtitle"));
        out.add("timeAllotted", quiz.get("timeAllotted"));
        JsonArray questions = new JsonArray();
        for (JsonElement qid : quiz.getAsJsonArray("questions")) {
            JsonObject question = bank.question(qid.getAsString()).deepCopy();
            for (Map.Entry<String, JsonElement> language : question.getAsJsonObject("question").entrySet()) {
                JsonObject text = language.getValue().getAsJsonObject();
                text.add("correctOptions", new JsonArray());
                text.addProperty("answer", "");
                text.remove("explanation");
            }
            questions.add(question);
        }
        out.add("questions", questions);
        return out;
    }

    /**
     * POST user/quiz {quizId, sessionId, userState}: the answers scored from the answer keys and kept
     * as the user's result (QuizDetails: header, stats, the questions with their keys, userState);
     * a second submission of the same quiz replaces the first.
     */
    synchronized JsonObject submit(String user, JsonObject body) {
        JsonObject quiz = find(body.has("quizId") ? body.get("quizId").getAsString() : null);
        JsonObject test = new JsonObject();
        test.add("title", quiz.get("title"));
        test.addProperty("type", "quiz");
        test.add("metadata", new JsonObject());
        JsonObject section = new JsonObject();
        section.add("ids", quiz.getAsJsonArray("questions"));
        JsonArray sections = new JsonArray();
        sections.add(section);
        test.add("sections", sections);
        test.add("userState", body.has("userState") && body.get("userState").isJsonObject() ? body.get("userState") : new JsonObject());
        JsonObject performance = new JsonObject();
        performance.add("maxTime", quiz.get("timeAllotted"));
        test.add("performance", performance);
        JsonObject scored = pastQuestions.submitTest(user, test, true, false);
        JsonObject stats = scored.getAsJsonObject("performance");

        String time = Instant.now().toString();
        double score = stats.get("positiveMarks").getAsDouble() - stats.get("negativeMarks").getAsDouble();
        double max = stats.get("maxPositiveMarks").getAsDouble();
        JsonObject header = new JsonObject();
        header.add("quizId", quiz.get("quizId"));
        header.add("title", quiz.get("title"));
        header.add("subTitle", quiz.get("subtitle"));
        header.add("type", quiz.get("type"));
        header.addProperty("time", time);
        header.addProperty("total", quiz.getAsJsonArray("questions").size());
        header.addProperty("score", score);
        header.addProperty("percentage", max == 0 ? 0.0 : BigDecimal.valueOf(score * 100 / max).setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        header.addProperty("from", score);
        header.addProperty("to", max);

        JsonArray questions = new JsonArray();
        for (JsonElement qid : quiz.getAsJsonArray("questions")) questions.add(bank.question(qid.getAsString()).deepCopy());
        JsonObject group = new JsonObject();
        group.add("title", quiz.get("subtitle"));
        group.add("questions", questions);
        JsonArray groups = new JsonArray();
        groups.add(group);

        JsonObject result = new JsonObject();
        result.add("quizId", quiz.get("quizId"));
        result.add("title", quiz.get("title"));
        result.add("subTitle", quiz.get("subtitle"));
        result.addProperty("time", time);
        result.add("header", header);
        result.add("stats", stats);
        result.add("questions", groups);
        result.add("userState", scored.get("userState"));
        results.computeIfAbsent(user, u -> new LinkedHashMap<>()).put(quiz.get("quizId").getAsString(), result);
        return result.deepCopy();
    }

    /** GET user/quiz/{id}: the user's result of quiz [id]. */
    synchronized JsonObject result(String user, String id) {
        JsonObject result = results.getOrDefault(user, Map.of()).get(id);
        if (result == null) throw new StandInState.ApiError(404, "not-found", "No result for this quiz");
        return result.deepCopy();
    }

    /** GET user/quiz: the headers of the user's results, newest first. */
    synchronized JsonArray results(String user) {
        JsonArray out = new JsonArray();
        results.getOrDefault(user, Map.of()).values().forEach(r -> out.add(r.getAsJsonObject("header").deepCopy()));
        JsonArray newestFirst = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) newestFirst.add(out.get(i));
        return newestFirst;
    }

    /** POST user/quiz/attempt_status {ids}: when the user submitted each of the quizzes [ids] they did. */
    synchronized JsonObject attemptStatus(String user, JsonArray ids) {
        JsonObject out = new JsonObject();
        Map<String, JsonObject> mine = results.getOrDefault(user, Map.of());
        for (JsonElement id : ids) {
            JsonObject result = mine.get(id.getAsString());
            if (result != null) out.add(id.getAsString(), result.get("time"));
        }
        return out;
    }

    private JsonObject find(String id) {
        JsonObject quiz = id == null ? null : quizzes.get(id);
        if (quiz == null) throw new StandInState.ApiError(404, "not-found", "No such quiz");
        return quiz;
    }
}
