// Part of the backend stand-in (the app's real servers can't be had): the exams' syllabus that the
// app's SyllabusRepository reads, over seed/syllabus.json, and the theory notes that TheoryRepository
// and NotesRepository read, over seed/theory.json (chapters checked against the catalog).
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;

final class TheoryState {
    private final JsonObject syllabus = StandInState.seed("syllabus.json").getAsJsonObject();
    private final JsonObject theory = StandInState.seed("theory.json").getAsJsonObject();
    private final CatalogState catalog;

    TheoryState(CatalogState catalog) {
        this.catalog = catalog;
    }

    /** GET theory/notes/{country}/{examGroup}/{exam}/{subject}/{chapter}: the chapter's notes tree; none for a chapter without notes. */
    JsonArray notesTree(Map<String, String> path) {
        Map<String, String> where = new HashMap<>(path);
        where.put("key", where.remove("chapter"));
        if (catalog.list("chapter", where).isEmpty()) throw new StandInState.ApiError(404, "metadata/not-found", "No chapter " + path.get("chapter"));
        JsonObject trees = theory.getAsJsonObject("trees");
        String key = path.get("subject") + "/" + path.get("chapter");
        return trees.has(key) ? trees.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** GET theory/note/{id}: the note [id] with its translations. */
    JsonObject note(String id) {
        JsonObject notes = theory.getAsJsonObject("notes");
        if (!notes.has(id)) throw new StandInState.ApiError(404, "theory/note-not-found", "No note " + id);
        JsonObject note = new JsonObject();
        note.addProperty("id", id);
        note.add("translations", notes.getAsJsonObject(id).deepCopy());
        return note;
    }

    /** GET projects/{projectId}/syllabus: the items of the exam [projectId]. */
    JsonArray syllabus(String projectId) {
        if (!syllabus.has(projectId)) throw new StandInState.ApiError(404, "syllabus/not-found", "No syllabus for " + projectId);
        return syllabus.getAsJsonArray(projectId).deepCopy();
    }
}
