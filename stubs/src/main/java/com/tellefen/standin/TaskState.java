// Part of the backend stand-in: each user's task groups (Group: title, createdAt), in the order made.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

final class TaskState {

    private final Map<String, JsonArray> groups = new HashMap<>();

    synchronized void reset() {
        groups.clear();
    }

    synchronized JsonArray groups(String user) {
        return groups.getOrDefault(user, new JsonArray()).deepCopy();
    }

    /** Adds [group] to the user's groups; a group needs a title that isn't blank. */
    synchronized void add(String user, JsonObject group) {
        if (!group.has("title") || group.get("title").getAsString().isBlank()) {
            throw new StandInState.ApiError(400, "tasks/invalid-group", "A group needs a title");
        }
        groups.computeIfAbsent(user, u -> new JsonArray()).add(group);
    }
}
