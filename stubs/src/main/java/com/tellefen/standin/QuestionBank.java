// Part of the backend stand-in (the app's real servers can't be had): the past-year questions of
// seed/questions.json with their answer keys. GET question/meta/{id} serves them grouped, and a
// test's answers are checked against them.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class QuestionBank {
    private final JsonArray questions = StandInState.seed("questions.json").getAsJsonArray();
    private final CatalogState catalog;

    QuestionBank(CatalogState catalog) {
        this.catalog = catalog;
    }

    /**
     * GET question/meta/{id}: the questions under the catalog entry [id] (a subject, chapter, topic or
     * paper), answer keys included (the app checks practice answers itself from correctOptions and
     * answer). Out-of-syllabus questions only with [outOfSyllabus]; questions from no year paper only
     * with [fillOther], in a last group "Other". A paper's questions are grouped by subject, the
     * others by paper, newest year first; each question carries its paper's year.
     */
    JsonArray meta(String id, boolean outOfSyllabus, boolean fillOther) {
        JsonObject entry = catalog.find(id);
        String type = text(entry, "type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            boolean in = switch (type) {
                case "paper" -> text(q, "paperId").equals(text(entry, "metaId"));
                case "subject" -> text(q, "subject").equals(text(entry, "key"));
                case "chapter" -> text(q, "subject").equals(text(entry, "subject")) && text(q, "chapter").equals(text(entry, "key"));
                case "chapterTopic" -> text(q, "subject").equals(text(entry, "subject")) && text(q, "topic").equals(text(entry, "key"));
                default -> false;
            };
            if (!in || (q.has("isOutOfSyllabus") && q.get("isOutOfSyllabus").getAsBoolean() && !outOfSyllabus)) continue;
            if (text(q, "paperId").isEmpty() && !fillOther) continue;
            found.add(q);
        }
        found.sort(Comparator.comparingInt(q -> text(q, "paperId").isEmpty() ? 0 : -catalog.find(text(q, "paperId")).get("year").getAsInt()));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject q : found) {
            String title = type.equals("paper") ? text(catalog.find(text(q, "subject")), "title")
                    : text(q, "paperId").isEmpty() ? "Other" : text(catalog.find(text(q, "paperId")), "title");
            JsonObject served = q.deepCopy();
            // The year of the paper the question came in, from the catalog (the refine screen lists papers by year).
            if (!text(q, "paperId").isEmpty()) served.add("year", catalog.find(text(q, "paperId")).get("year"));
            groups.computeIfAbsent(title, t -> new JsonArray()).add(served);
        }
        JsonArray out = new JsonArray();
        groups.forEach((title, qs) -> {
            JsonObject group = new JsonObject();
            group.addProperty("title", title);
            group.add("questions", qs);
            out.add(group);
        });
        return out;
    }

    /**
     * POST tests/personalize/subjects ({country, examGroup, exam}): the exam's subjects (catalog
     * entries) and the options a test of them can take: outOfSyllabus when any of their questions is.
     */
    JsonObject personalizeSubjects(JsonObject body) {
        JsonArray subjects = catalog.list("subject", Map.of("country", text(body, "country"),
                "examGroup", text(body, "examGroup"), "exam", text(body, "exam")));
        Set<String> keys = new HashSet<>();
        for (JsonElement s : subjects) keys.add(text(s.getAsJsonObject(), "key"));
        boolean outOfSyllabus = false;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (keys.contains(text(q, "subject")) && q.has("isOutOfSyllabus") && q.get("isOutOfSyllabus").getAsBoolean()) outOfSyllabus = true;
        }
        JsonObject options = new JsonObject();
        options.addProperty("outOfSyllabus", outOfSyllabus);
        JsonObject out = new JsonObject();
        out.add("subjects", subjects);
        out.add("options", options);
        return out;
    }

    /** The catalog key of the entry [id] names (see CatalogState.key). */
    String key(String id) {
        return catalog.key(id);
    }

    /** GET questions/chapter/{id} (practice): the questions of the catalog chapter [id], in seed order, answer keys included. */
    JsonArray chapter(String id) {
        JsonObject entry = catalog.find(id);
        JsonArray out = new JsonArray();
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (text(q, "subject").equals(text(entry, "subject")) && text(q, "chapter").equals(text(entry, "key"))) out.add(q.deepCopy());
        }
        return out;
    }

    /** POST question/batch: the seed questions [ids] names, in that order (unknown ids left out), answer keys included. */
    JsonArray batch(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject q = question(id.getAsString());
            if (q != null) out.add(q.deepCopy());
        }
        return out;
    }

    /**
     * POST tests/personalize/subject/{chapters,papers,questionTypes,questions}: the seed questions of
     * a personalised one-subject test, narrowed by what the body names: the subject (country,
     * examGroup, exam, subject), the chosen chapters (metaIds), papers (metaIds) and types (none chosen: any).
     */
    List<JsonObject> personalized(JsonObject body, boolean outOfSyllabus) {
        Set<String> chapters = new HashSet<>(), papers = new HashSet<>(), types = new HashSet<>();
        for (JsonElement c : array(body, "chapters")) {
            JsonObject chapter = catalog.find(text(c.getAsJsonObject(), "chapterId"));
            chapters.add(text(chapter, "subject") + "/" + text(chapter, "key"));
        }
        for (JsonElement p : array(body, "papers")) papers.add(text(p.getAsJsonObject(), "id"));
        for (JsonElement t : array(body, "questionTypes")) types.add(t.getAsString());
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (body.has("subject") && !text(q, "subject").equals(text(body, "subject"))) continue;
            if (body.has("chapters") && !chapters.contains(text(q, "subject") + "/" + text(q, "chapter"))) continue;
            if (!papers.isEmpty() && !papers.contains(text(q, "paperId"))) continue;
            if (!types.isEmpty() && !types.contains(text(q, "type"))) continue;
            if (q.has("isOutOfSyllabus") && q.get("isOutOfSyllabus").getAsBoolean() && !outOfSyllabus) continue;
            found.add(q);
        }
        return found;
    }

    /** The chapters of [found], one card per subject (Chapter items with their subjectInfo). */
    JsonArray personalizedChapters(List<JsonObject> found) {
        Map<String, JsonArray> subjects = new LinkedHashMap<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject q : found) {
            JsonObject chapter = catalog.list("chapter", Map.of("subject", text(q, "subject"), "key", text(q, "chapter"))).get(0).getAsJsonObject();
            if (!seen.add(text(chapter, "metaId"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", text(chapter, "metaId"));
            item.addProperty("title", text(chapter, "title"));
            item.addProperty("subjectId", text(catalog.find(text(q, "subject")), "metaId"));
            for (String f : new String[] {"country", "examGroup", "exam"}) item.addProperty(f, text(chapter, f));
            item.addProperty("subject", text(q, "subject"));
            subjects.computeIfAbsent(text(q, "subject"), s -> new JsonArray()).add(item);
        }
        JsonArray out = new JsonArray();
        subjects.forEach((subject, items) -> {
            JsonObject card = new JsonObject(), info = new JsonObject();
            info.addProperty("id", text(catalog.find(subject), "metaId"));
            info.addProperty("title", text(catalog.find(subject), "title"));
            card.add("subjectInfo", info);
            card.add("chapters", items);
            out.add(card);
        });
        return out;
    }

    /** The year papers of [found], newest year first, as PersonalizedPaper items. */
    JsonArray personalizedPapers(List<JsonObject> found) {
        Map<Integer, JsonArray> years = new java.util.TreeMap<>(Comparator.reverseOrder());
        Set<String> seen = new HashSet<>();
        for (JsonObject q : found) {
            if (text(q, "paperId").isEmpty() || !seen.add(text(q, "paperId"))) continue;
            JsonObject paper = catalog.find(text(q, "paperId")), item = new JsonObject();
            for (String f : new String[] {"title", "country", "examGroup", "exam"}) item.addProperty(f, text(paper, f));
            item.addProperty("id", text(paper, "metaId"));
            years.computeIfAbsent(paper.get("year").getAsInt(), y -> new JsonArray()).add(item);
        }
        JsonArray out = new JsonArray();
        years.forEach((year, papers) -> {
            JsonObject o = new JsonObject();
            o.addProperty("year", year);
            o.add("papers", papers);
            out.add(o);
        });
        return out;
    }

    /** The question types of [found] with their counts, as PersonalizedQuestionType items. */
    static JsonArray personalizedTypes(List<JsonObject> found) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject q : found) counts.merge(text(q, "type"), 1, Integer::sum);
        JsonArray out = new JsonArray();
        counts.forEach((type, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", type);
            o.addProperty("title", type.toUpperCase(Locale.ROOT));
            o.addProperty("questionCount", n);
            out.add(o);
        });
        return out;
    }

    /** The page of [found] that the body asks for, grouped by chapter title or by type ("groupBy"). */
    JsonArray personalizedQuestions(List<JsonObject> found, JsonObject body) {
        JsonObject page = body.has("page") ? body.getAsJsonObject("page") : new JsonObject();
        int offset = page.has("offset") ? page.get("offset").getAsInt() : 0;
        int limit = page.has("limit") && page.get("limit").getAsInt() > 0 ? page.get("limit").getAsInt() : found.size();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject q : found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit))) {
            String title = text(body, "groupBy").equals("type") ? text(q, "type").toUpperCase(Locale.ROOT)
                    : text(catalog.list("chapter", Map.of("subject", text(q, "subject"), "key", text(q, "chapter"))).get(0).getAsJsonObject(), "title");
            groups.computeIfAbsent(title, t -> new JsonArray()).add(q.deepCopy());
        }
        JsonArray out = new JsonArray();
        groups.forEach((title, qs) -> {
            JsonObject group = new JsonObject();
            group.addProperty("title", title);
            group.add("questions", qs);
            out.add(group);
        });
        return out;
    }

    private static JsonArray array(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    /** The seed question [id], or null. */
    JsonObject question(String id) {
        for (JsonElement e : questions) {
            if (text(e.getAsJsonObject(), "questionId").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Whether an answer is right. mcq/mcqm/t-f: the options at [selected] (indexes into the option
     * list, the same in every language) are exactly the correctOptions. integer/fill-blanks: [input]
     * is one of the answer's parts ("2 or 3"), or inside its range ("3 to 5"), spaces and case ignored.
     */
    static boolean isRight(JsonObject question, JsonArray selected, String input) {
        JsonObject lang = question.getAsJsonObject("question");
        lang = lang.has("en") ? lang.getAsJsonObject("en") : lang.entrySet().iterator().next().getValue().getAsJsonObject();
        String type = text(question, "type");
        if (type.equals("mcq") || type.equals("mcqm") || type.equals("t/f")) {
            JsonArray options = lang.has("options") ? lang.getAsJsonArray("options") : new JsonArray();
            Set<String> chosen = new HashSet<>(), key = new HashSet<>();
            for (JsonElement i : selected) {
                if (i.isJsonNull() || i.getAsInt() < 0 || i.getAsInt() >= options.size()) return false;
                chosen.add(text(options.get(i.getAsInt()).getAsJsonObject(), "identifier"));
            }
            for (JsonElement c : lang.getAsJsonArray("correctOptions")) key.add(c.getAsString());
            return !chosen.isEmpty() && chosen.equals(key);
        }
        String in = input == null ? "" : input.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
        if (in.isEmpty()) return false;
        for (String part : text(lang, "answer").replaceAll("\\s", "").toUpperCase(Locale.ROOT).split("OR")) {
            String[] range = part.split("TO");
            BigDecimal v = number(in), lo = number(range[0]), hi = range.length == 2 ? number(range[1]) : lo;
            if (v != null && lo != null && hi != null ? v.compareTo(lo) >= 0 && v.compareTo(hi) <= 0 : in.equals(part)) return true;
        }
        return false;
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
