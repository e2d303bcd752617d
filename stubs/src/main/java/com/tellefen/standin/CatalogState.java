// Part of the backend stand-in (the app's real servers can't be had): the exam catalog that the
// app's MetadataApi reads, over seed/catalog.json, and the formulas FormulaApi reads, over
// seed/formulas.json, and the test series TestApi reads, over seed/test-series.json.
package com.tellefen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

final class CatalogState {
    private final JsonArray items = StandInState.seed("catalog.json").getAsJsonArray();
    private final JsonObject formulas = StandInState.seed("formulas.json").getAsJsonObject();
    private final JsonObject testSeries = StandInState.seed("test-series.json").getAsJsonObject();

    /** The items of [type] whose fields equal each non-blank value of [where], in seed order. */
    JsonArray list(String type, Map<String, String> where) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (!text(item, "type").equals(type)) continue;
            boolean fits = true;
            for (Map.Entry<String, String> w : where.entrySet()) {
                if (w.getValue() != null && !w.getValue().isBlank() && !text(item, w.getKey()).equals(w.getValue())) fits = false;
            }
            if (fits) out.add(item.deepCopy());
        }
        return out;
    }

    /** The items of [type] below the entry [key] names: its children, or its children's children. */
    JsonArray under(String type, String key) {
        String id = text(find(key), "metaId");
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (!text(item, "type").equals(type)) continue;
            String parent = text(item, "parent");
            JsonObject parentItem = parent.isEmpty() ? null : lookup(parent);
            if (parent.equals(id) || (parentItem != null && text(parentItem, "parent").equals(id))) out.add(item.deepCopy());
        }
        return out;
    }

    /** The entry whose metaId (or else key) is [id]. */
    JsonObject find(String id) {
        JsonObject item = lookup(id);
        if (item == null) throw new StandInState.ApiError(404, "metadata/not-found", "No catalog entry " + id);
        return item.deepCopy();
    }

    /** The key of the entry [id] names (by metaId or key); [id] itself when none does. */
    String key(String id) {
        JsonObject item = lookup(id);
        return item == null ? id : text(item, "key");
    }

    private JsonObject lookup(String id) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (text(item, "metaId").equals(id)) return item;
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (text(item, "key").equals(id)) return item;
        }
        return null;
    }

    /** GET formula/chapter/{id}: the formulas of the chapter whose metaId is [id]; none for a chapter without. */
    JsonArray formulas(String id) {
        find(id);
        return formulas.has(id) ? formulas.getAsJsonArray(id).deepCopy() : new JsonArray();
    }

    /** GET test-series/{id}: the sections of the series [id]; a series the seed lacks has none. */
    JsonArray testSeries(String id) {
        return testSeries.has(id) ? testSeries.getAsJsonArray(id).deepCopy() : new JsonArray();
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
