// Part of the backend stand-in (the app's real servers can't be had): each user's bookmark groups
// (BookmarkGroup: groupId, title, createdAt; sent with count and questions) and the questions
// bookmarked into them (BookmarkEntity: questionId, groupId, title, subTitle, excerpt, type,
// createdAt), kept in memory from seed/bookmarks.json. A user keeps at most maxQuestions bookmarks.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookmarkState {

    private final Map<String, Map<String, JsonObject>> groups = new HashMap<>();
    /** Each user's bookmarks, newest last. */
    private final Map<String, List<JsonObject>> bookmarks = new HashMap<>();
    private final Map<String, Integer> maxQuestions = new HashMap<>();
    private int defaultMax;

    BookmarkState() {
        reset();
    }

    synchronized void reset() {
        groups.clear();
        bookmarks.clear();
        maxQuestions.clear();
        JsonObject seed = StandInState.seed("bookmarks.json").getAsJsonObject();
        defaultMax = seed.getAsJsonObject("default").get("maxQuestions").getAsInt();
        for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("users").entrySet()) {
            JsonObject u = user.getValue().getAsJsonObject();
            if (u.has("maxQuestions")) maxQuestions.put(user.getKey(), u.get("maxQuestions").getAsInt());
            if (u.has("groups")) for (JsonElement g : u.getAsJsonArray("groups")) addGroup(user.getKey(), g.getAsJsonObject());
        }
    }

    synchronized void setMaxQuestions(String user, int max) {
        maxQuestions.put(user, max);
    }

    private Map<String, JsonObject> groupsOf(String user) {
        return groups.computeIfAbsent(user, u -> new LinkedHashMap<>());
    }

    private List<JsonObject> bookmarksOf(String user) {
        return bookmarks.computeIfAbsent(user, u -> new ArrayList<>());
    }

    private JsonObject group(String user, String groupId) {
        JsonObject group = groupsOf(user).get(groupId);
        if (group == null) throw new StandInState.ApiError(404, "past-year-question/bookmark-group-not-found", "This group doesn't exist any more");
        return group;
    }

    /** The user's groups, newest first, each with its count and question ids. */
    synchronized JsonArray groups(String user) {
        List<JsonObject> list = new ArrayList<>(groupsOf(user).values());
        java.util.Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            JsonObject o = g.deepCopy();
            JsonArray ids = new JsonArray();
            for (JsonObject b : bookmarksOf(user)) if (b.get("groupId").getAsString().equals(o.get("groupId").getAsString())) ids.add(b.get("questionId"));
            o.addProperty("count", ids.size());
            o.add("questions", ids);
            out.add(o);
        }
        return out;
    }

    synchronized void addGroup(String user, JsonObject body) {
        String id = body.has("groupId") ? body.get("groupId").getAsString() : "";
        String title = body.has("title") && !body.get("title").isJsonNull() ? body.get("title").getAsString().trim() : "";
        if (id.isBlank() || title.isEmpty()) throw new StandInState.ApiError(400, "validation/invalid-body", "A group needs its groupId and title");
        JsonObject group = new JsonObject();
        group.addProperty("groupId", id);
        group.addProperty("title", title);
        group.add("createdAt", body.get("createdAt"));
        groupsOf(user).put(id, group);
    }

    synchronized void renameGroup(String user, JsonObject body) {
        group(user, body.get("groupId").getAsString()).addProperty("title", body.get("title").getAsString().trim());
    }

    /** Removes the group and every question bookmarked in it. */
    synchronized void deleteGroup(String user, JsonObject body) {
        String id = body.get("groupId").getAsString();
        group(user, id);
        groupsOf(user).remove(id);
        bookmarksOf(user).removeIf(b -> b.get("groupId").getAsString().equals(id));
    }

    private int indexOf(String user, String groupId, String questionId) {
        List<JsonObject> mine = bookmarksOf(user);
        for (int i = 0; i < mine.size(); i++) {
            JsonObject b = mine.get(i);
            if (b.get("groupId").getAsString().equals(groupId) && b.get("questionId").getAsString().equals(questionId)) return i;
        }
        return -1;
    }

    /** Bookmarks [body]'s question into [groupId], unless the user already keeps maxQuestions bookmarks. */
    synchronized void addQuestion(String user, String groupId, JsonObject body) {
        group(user, groupId);
        String questionId = body.get("questionId").getAsString();
        if (indexOf(user, groupId, questionId) >= 0) return;
        if (bookmarksOf(user).size() >= maxQuestions.getOrDefault(user, defaultMax)) {
            throw new StandInState.ApiError(403, "past-year-question/bookmark-question-limit-exceeded",
                    "You can bookmark at most " + maxQuestions.getOrDefault(user, defaultMax) + " questions. Remove some to add more.");
        }
        JsonObject bookmark = body.deepCopy();
        bookmark.addProperty("groupId", groupId);
        bookmarksOf(user).add(bookmark);
    }

    synchronized void deleteQuestion(String user, String groupId, JsonObject body) {
        int i = indexOf(user, groupId, body.get("questionId").getAsString());
        if (i >= 0) bookmarksOf(user).remove(i);
    }

    /** Moves the question from [groupId] to newGroupId (dropping it from the old group if the new one holds it already). */
    synchronized void moveQuestion(String user, String groupId, JsonObject body) {
        String questionId = body.get("questionId").getAsString(), to = body.get("newGroupId").getAsString();
        group(user, to);
        int i = indexOf(user, groupId, questionId);
        if (i < 0) throw new StandInState.ApiError(404, "not-found", "This question isn't in the group");
        JsonObject bookmark = bookmarksOf(user).remove(i);
        if (indexOf(user, to, questionId) >= 0) return;
        bookmark.addProperty("groupId", to);
        bookmarksOf(user).add(bookmark);
    }

    /** The group's bookmarks, newest first: the page after [token] (an offset), [size] a page. */
    synchronized JsonObject page(String user, String groupId, String token, int size) {
        group(user, groupId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : bookmarksOf(user)) if (b.get("groupId").getAsString().equals(groupId)) found.add(0, b);
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        JsonArray results = new JsonArray();
        for (JsonObject b : found.subList(Math.min(from, found.size()), Math.min(found.size(), from + size))) results.add(b.deepCopy());
        JsonObject pageInfo = new JsonObject();
        if (from > 0) pageInfo.addProperty("previousKey", String.valueOf(Math.max(0, from - size)));
        if (from + size < found.size()) pageInfo.addProperty("nextKey", String.valueOf(from + size));
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.add("pageInfo", pageInfo);
        return out;
    }

    /** The ids of the group's questions, newest first. */
    synchronized JsonArray questionIds(String user, String groupId) {
        JsonArray ids = new JsonArray();
        for (JsonElement b : page(user, groupId, null, Integer.MAX_VALUE).getAsJsonArray("results")) ids.add(b.getAsJsonObject().get("questionId"));
        return ids;
    }

    /** Every bookmark the user keeps (for the admin view). */
    synchronized JsonArray all(String user) {
        JsonArray out = new JsonArray();
        for (JsonObject b : bookmarksOf(user)) out.add(b.deepCopy());
        return out;
    }
}
