// Part of the backend stand-in (the app's real servers can't be had): each user's reminders
// (Reminder: id, title, text, repeat, status, nextOccurrence, lastUpdateAt, createdAt), kept in
// memory as the app sends them, in the order they were created.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class ReminderState {

    private final Map<String, Map<String, JsonObject>> reminders = new HashMap<>();

    synchronized void reset() {
        reminders.clear();
    }

    private Map<String, JsonObject> of(String user) {
        return reminders.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    private static String id(JsonObject reminder) {
        if (!reminder.has("id") || !reminder.has("title") || !reminder.has("repeat")) {
            throw new StandInState.ApiError(400, "reminder/invalid", "A reminder needs an id, a title and its repeat");
        }
        return reminder.get("id").getAsString();
    }

    synchronized void add(String user, JsonObject reminder) {
        String id = id(reminder);
        if (of(user).containsKey(id)) throw new StandInState.ApiError(409, "reminder/exists", "This reminder already exists");
        of(user).put(id, reminder);
    }

    synchronized void update(String user, JsonObject reminder) {
        String id = id(reminder);
        if (!of(user).containsKey(id)) throw new StandInState.ApiError(404, "reminder/not-found", "This reminder doesn't exist any more");
        of(user).put(id, reminder);
    }

    synchronized JsonArray list(String user) {
        JsonArray out = new JsonArray();
        of(user).values().forEach(r -> out.add(r.deepCopy()));
        return out;
    }
}
