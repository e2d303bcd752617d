// Part of the backend stand-in: the daily goals from seed/goals.json, and each user's progress towards
// them day by day (DayInfo: dayStart, done per goal id), added to as work is recorded for a day.
package com.tellefen.standin;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

final class GoalState {

    private final JsonObject seed = StandInState.seed("goals.json").getAsJsonObject();
    private final Map<String, Map<Long, JsonObject>> done = new HashMap<>();

    synchronized void reset() {
        done.clear();
    }

    JsonObject daily() {
        return seed.getAsJsonObject("daily").deepCopy();
    }

    com.google.gson.JsonArray goals() {
        return seed.getAsJsonArray("goals").deepCopy();
    }

    /** The user's work on the day starting at [dayStart]. */
    synchronized JsonObject day(String user, long dayStart) {
        JsonObject info = new JsonObject();
        info.addProperty("dayStart", dayStart);
        info.add("done", done.getOrDefault(user, Map.of()).getOrDefault(dayStart, new JsonObject()).deepCopy());
        return info;
    }

    /** Adds [work] (count per goal id) to the user's day starting at [dayStart]; unknown goals are refused. */
    synchronized JsonObject record(String user, long dayStart, JsonObject work) {
        JsonObject day = done.computeIfAbsent(user, u -> new HashMap<>()).computeIfAbsent(dayStart, d -> new JsonObject());
        for (String goal : work.keySet()) {
            if (!seed.getAsJsonObject("daily").has(goal)) throw new StandInState.ApiError(404, "goal/not-found", "No such goal");
            long before = day.has(goal) ? day.get(goal).getAsLong() : 0;
            day.addProperty(goal, before + work.get(goal).getAsLong());
        }
        return day(user, dayStart);
    }
}
