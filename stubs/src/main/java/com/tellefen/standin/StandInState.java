// Part of the backend stand-in (the app's real servers can't be had): the in-memory state, loaded
// from the seed files in src/main/resources/seed/, and the work each endpoint does over it.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class StandInState {

    /** An answer the dispatcher turns into an error envelope. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private JsonArray features;
    private JsonObject notices;
    private JsonObject health;
    private JsonObject versions;
    /** What the app sent: FCM tokens (each once, in the order first seen) and topic changes. */
    private JsonArray fcmTokens;
    private JsonArray topics;

    StandInState() {
        reset();
    }

    /** Reloads every seed file, dropping changes made through /__admin/. */
    synchronized void reset() {
        features = seed("features.json").getAsJsonArray();
        notices = seed("notices.json").getAsJsonObject();
        health = seed("health.json").getAsJsonObject();
        versions = seed("versions.json").getAsJsonObject();
        fcmTokens = new JsonArray();
        topics = new JsonArray();
    }

    static JsonElement seed(String name) {
        try (InputStream in = StandInState.class.getResourceAsStream("/seed/" + name)) {
            if (in == null) throw new IllegalStateException("missing seed file " + name);
            // The parser is lenient, so the seed files may open with a comment.
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + name, e);
        }
    }

    // GET exam/features?country&examGroup&exam: the first seed entry matching all three.
    synchronized JsonArray examFeatures(String country, String examGroup, String exam) {
        if (blank(country) || blank(examGroup) || blank(exam)) {
            throw new ApiError(400, "validation/missing-parameter", "country, examGroup and exam are required");
        }
        for (JsonElement e : features) {
            JsonObject entry = e.getAsJsonObject();
            if (fits(entry, "country", country) && fits(entry, "examGroup", examGroup) && fits(entry, "exam", exam)) {
                return entry.getAsJsonArray("features").deepCopy();
            }
        }
        return new JsonArray();
    }

    /** An exam's features changed (the body: country, examGroup, exam, features), ahead of the seed's entries. */
    synchronized JsonArray setExamFeatures(JsonObject entry) {
        JsonArray changed = new JsonArray();
        changed.add(entry.deepCopy());
        changed.addAll(features);
        features = changed;
        return entry.getAsJsonArray("features").deepCopy();
    }

    private static boolean fits(JsonObject entry, String key, String value) {
        String want = entry.get(key).getAsString();
        return want.equals("*") || want.equals(value);
    }

    // GET health/{id}: the stored AppAccessResult.
    synchronized JsonObject health(String id) {
        JsonElement h = health.get(id);
        if (h == null) throw new ApiError(404, "app/not-found", "No app with id " + id);
        JsonObject o = h.getAsJsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("isAccessible", bool(o, "isAccessible", true));
        out.addProperty("isUnderMaintenance", bool(o, "isUnderMaintenance", false));
        out.add("message", o.has("message") ? o.get("message") : JsonNull.INSTANCE);
        return out;
    }

    // GET update/{appId}/{version}: compares the app's version with the stored latest and minimum.
    synchronized JsonObject update(String appId, String version) {
        JsonElement v = versions.get(appId);
        if (v == null) throw new ApiError(404, "app/not-found", "No app with id " + appId);
        int[] current = parseVersion(version);
        if (current == null) throw new ApiError(400, "app/invalid-version", "Not a version: " + version);
        String latest = v.getAsJsonObject().get("latestVersion").getAsString();
        String min = v.getAsJsonObject().get("minVersion").getAsString();
        boolean available = compare(parseVersion(latest), current) > 0;
        JsonObject out = new JsonObject();
        out.addProperty("updateAvailable", available);
        out.addProperty("updateRequired", compare(current, parseVersion(min)) < 0);
        out.addProperty("currentVersion", version);
        if (available) out.addProperty("newVersion", latest);
        else out.add("newVersion", JsonNull.INSTANCE);
        out.addProperty("minVersion", min);
        return out;
    }

    /** "1.4.2", "245" or "2.0-beta": the leading digits of each dot-separated part; null if none. */
    static int[] parseVersion(String s) {
        if (s == null) return null;
        String[] parts = s.trim().split("\\.");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            int n = 0;
            while (n < parts[i].length() && Character.isDigit(parts[i].charAt(n))) n++;
            if (n == 0) return null;
            out[i] = Integer.parseInt(parts[i].substring(0, Math.min(n, 9)));
        }
        return out;
    }

    static int compare(int[] a, int[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    // POST notice/{spaceId}: the space's notices of the asked level that target the asked exam.
    // The body is the app's NoticeRequest: "level" (INFO, WARN, ERROR, SUCCESS, or null for any) and
    // "exam", its NoticeEntry {country, examGroup, exam}; an entry without a field targets no value of it.
    synchronized JsonArray notices(String spaceId, JsonObject request) {
        String level = request.has("level") && !request.get("level").isJsonNull()
                ? request.get("level").getAsString() : null;
        JsonObject entry = request.has("exam") && request.get("exam").isJsonObject()
                ? request.getAsJsonObject("exam") : null;
        JsonArray out = new JsonArray();
        JsonElement space = notices.get(spaceId);
        if (space == null) return out;
        for (JsonElement e : space.getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject();
            String nLevel = n.get("level").getAsString();
            if (level != null && !level.equalsIgnoreCase(nLevel)) continue;
            if (n.has("target") && !targets(n.getAsJsonObject("target"), entry)) continue;
            JsonObject notice = new JsonObject();
            notice.addProperty("level", nLevel);
            notice.addProperty("text", n.get("text").getAsString());
            out.add(notice);
        }
        return out;
    }

    private static boolean targets(JsonObject target, JsonObject entry) {
        for (Map.Entry<String, JsonElement> t : target.entrySet()) {
            JsonElement have = entry == null ? null : entry.get(t.getKey());
            if (have == null || !have.isJsonPrimitive() || !have.getAsString().equals(t.getValue().getAsString())) {
                return false;
            }
        }
        return true;
    }

    // POST fcm/sync-token: the body is {"token": "..."}; a token already held is kept once.
    synchronized JsonNull syncFcmToken(JsonObject body) {
        String token = string(body, "token");
        if (blank(token)) throw new ApiError(400, "validation/missing-parameter", "token is required");
        JsonElement t = body.get("token");
        if (!fcmTokens.contains(t)) fcmTokens.add(t);
        return JsonNull.INSTANCE;
    }

    // POST topic: the app's TopicRequest {topic, action (SUBSCRIBE|UNSUBSCRIBE), expireAt?, createdAt}.
    synchronized JsonNull topic(JsonObject body) {
        String action = string(body, "action");
        if (blank(string(body, "topic")) || !("SUBSCRIBE".equals(action) || "UNSUBSCRIBE".equals(action))) {
            throw new ApiError(400, "validation/invalid-body", "topic and action (SUBSCRIBE or UNSUBSCRIBE) are required");
        }
        JsonObject change = new JsonObject();
        change.add("topic", body.get("topic"));
        change.addProperty("action", action);
        change.add("expireAt", body.has("expireAt") ? body.get("expireAt") : JsonNull.INSTANCE);
        change.add("createdAt", body.has("createdAt") ? body.get("createdAt") : JsonNull.INSTANCE);
        topics.add(change);
        return JsonNull.INSTANCE;
    }

    synchronized JsonArray fcmTokens() {
        return fcmTokens.deepCopy();
    }

    synchronized JsonArray topics() {
        return topics.deepCopy();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    // ---- /__admin/: tests drive maintenance, required updates and notices through these ----

    synchronized JsonObject setHealth(String id, JsonObject body) {
        JsonObject h = health.has(id) ? health.getAsJsonObject(id) : new JsonObject();
        for (String k : new String[] {"isAccessible", "isUnderMaintenance", "message"}) {
            if (body.has(k)) h.add(k, body.get(k));
        }
        health.add(id, h);
        return health(id);
    }

    synchronized JsonObject setVersions(String appId, JsonObject body) {
        JsonObject v = versions.has(appId) ? versions.getAsJsonObject(appId) : new JsonObject();
        for (String k : new String[] {"latestVersion", "minVersion"}) {
            if (body.has(k)) {
                if (parseVersion(body.get(k).getAsString()) == null) {
                    throw new ApiError(400, "app/invalid-version", "Not a version: " + body.get(k));
                }
                v.add(k, body.get(k));
            } else if (!v.has(k)) {
                v.addProperty(k, "0");
            }
        }
        versions.add(appId, v);
        return v.deepCopy();
    }

    synchronized JsonArray addNotice(String spaceId, JsonObject body) {
        if (!body.has("level") || !body.has("text")) {
            throw new ApiError(400, "validation/invalid-body", "level and text are required");
        }
        if (!notices.has(spaceId)) notices.add(spaceId, new JsonArray());
        notices.getAsJsonArray(spaceId).add(body.deepCopy());
        return notices.getAsJsonArray(spaceId).deepCopy();
    }

    synchronized void clearNotices(String spaceId) {
        notices.remove(spaceId);
    }

    private static boolean bool(JsonObject o, String key, boolean dflt) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBoolean() : dflt;
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }
}
