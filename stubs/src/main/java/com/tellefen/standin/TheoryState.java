// Part of the backend stand-in (the app's real servers can't be had): the exams' syllabus that the
// app's SyllabusRepository reads, over seed/syllabus.json.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class TheoryState {
    private final JsonObject syllabus = StandInState.seed("syllabus.json").getAsJsonObject();

    /** GET projects/{projectId}/syllabus: the items of the exam [projectId]. */
    JsonArray syllabus(String projectId) {
        if (!syllabus.has(projectId)) throw new StandInState.ApiError(404, "syllabus/not-found", "No syllabus for " + projectId);
        return syllabus.getAsJsonArray(projectId).deepCopy();
    }
}
