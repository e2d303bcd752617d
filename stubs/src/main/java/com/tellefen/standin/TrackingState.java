// Part of the backend stand-in: the preparation tracker. The stages come from seed/tracking.json;
// each user's chapter trackings (ChapterTracking: status = revision count, exam = the subject's key,
// subject = the chapter's key, progress per stage id 0..100) and topic trackings (TopicTracking:
// cid = the chapter, id = the topic's metaId, progress) are kept in memory as the app sends them.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class TrackingState {

    private final JsonObject seed = StandInState.seed("tracking.json").getAsJsonObject();
    private final Map<String, Map<String, JsonObject>> chapters = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> topics = new HashMap<>();

    synchronized void reset() {
        chapters.clear();
        topics.clear();
    }

    JsonArray stages() {
        return seed.getAsJsonArray("stages").deepCopy();
    }

    private Map<String, JsonObject> chaptersOf(String user) {
        return chapters.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    private Map<String, JsonObject> topicsOf(String user) {
        return topics.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    private static String field(JsonObject body, String name) {
        if (!body.has(name) || body.get(name).isJsonNull() || body.get(name).getAsString().isBlank()) {
            throw new StandInState.ApiError(400, "tracking/invalid", "Missing " + name);
        }
        return body.get(name).getAsString();
    }

    /** Each tracked subject of the user with the average progress per stage over its tracked chapters. */
    synchronized JsonArray subjects(String user) {
        Map<String, Map<String, double[]>> sums = new LinkedHashMap<>();
        for (JsonObject chapter : chaptersOf(user).values()) {
            Map<String, double[]> perStage = sums.computeIfAbsent(chapter.get("exam").getAsString(), s -> new LinkedHashMap<>());
            JsonObject progress = chapter.has("progress") ? chapter.getAsJsonObject("progress") : new JsonObject();
            for (String stage : progress.keySet()) {
                double[] sum = perStage.computeIfAbsent(stage, k -> new double[2]);
                sum[0] += progress.get(stage).getAsDouble();
                sum[1]++;
            }
        }
        JsonArray out = new JsonArray();
        sums.forEach((subject, perStage) -> {
            JsonObject item = new JsonObject();
            item.addProperty("code", subject);
            JsonObject progress = new JsonObject();
            perStage.forEach((stage, sum) -> progress.addProperty(stage, sum[0] / sum[1]));
            item.add("progress", progress);
            out.add(item);
        });
        return out;
    }

    /** The user's trackings of the chapters of [subject]. */
    synchronized JsonArray chapters(String user, String subject) {
        JsonArray out = new JsonArray();
        for (JsonObject chapter : chaptersOf(user).values()) {
            if (chapter.get("exam").getAsString().equals(subject)) out.add(chapter.deepCopy());
        }
        return out;
    }

    synchronized JsonElement chapter(String user, String subject, String chapter) {
        JsonObject found = chaptersOf(user).get(subject + "/" + chapter);
        return found == null ? JsonNull.INSTANCE : found.deepCopy();
    }

    /** Stores a chapter's revision count (and its progress when sent); answers the stored tracking. */
    synchronized JsonObject setChapter(String user, JsonObject body) {
        String key = field(body, "exam") + "/" + field(body, "subject");
        int count = body.has("status") ? body.get("status").getAsInt() : 0;
        if (count < 0 || count > 100) throw new StandInState.ApiError(400, "tracking/invalid-revision", "A revision count is 0 to 100");
        JsonObject stored = chaptersOf(user).computeIfAbsent(key, k -> new JsonObject());
        stored.addProperty("status", count);
        stored.addProperty("exam", body.get("exam").getAsString());
        stored.addProperty("subject", body.get("subject").getAsString());
        if (body.has("progress") && body.get("progress").isJsonObject()) stored.add("progress", body.getAsJsonObject("progress").deepCopy());
        if (!stored.has("progress")) stored.add("progress", new JsonObject());
        return stored.deepCopy();
    }

    /** The user's trackings of the topics of chapter [chapter]. */
    synchronized JsonArray topics(String user, String chapter) {
        JsonArray out = new JsonArray();
        for (JsonObject topic : topicsOf(user).values()) {
            if (topic.get("cid").getAsString().equals(chapter)) out.add(topic.deepCopy());
        }
        return out;
    }

    /** Stores a topic's progress (each stage 0..100); answers the stored tracking. */
    synchronized JsonObject setTopic(String user, JsonObject body) {
        String key = field(body, "cid") + "/" + field(body, "id");
        JsonObject progress = body.has("progress") && body.get("progress").isJsonObject() ? body.getAsJsonObject("progress") : new JsonObject();
        for (String stage : progress.keySet()) {
            double value = progress.get(stage).getAsDouble();
            if (value < 0 || value > 100) throw new StandInState.ApiError(400, "tracking/invalid-progress", "Progress is 0 to 100");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("cid", body.get("cid").getAsString());
        stored.addProperty("id", body.get("id").getAsString());
        stored.add("progress", progress.deepCopy());
        topicsOf(user).put(key, stored);
        return stored.deepCopy();
    }
}
