/*
 * Stands in for the app's back-end: one request to the test back-end (path ids, query or form parameters,
 * the session's entity), with the small readers the operations share. Not part of the app.
 */
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Call {
    final int op;
    final State state;
    final List<String> ids;
    final Map<String, String> params;
    long entityId = -1;   // the logged-in entity
    String newSession;    // set by a login: sent back as a cookie

    Call(int op, State state, List<String> ids, Map<String, String> params) {
        this.op = op;
        this.state = state;
        this.ids = new ArrayList<>(ids);
        this.params = params;
    }

    /** The i-th id of the path; -1 for the text "null" or anything that is not a number. */
    long id(int i) {
        try {
            return Long.parseLong(ids.get(i));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    String str(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    /** A number parameter; null when absent or not a number. */
    Long num(String name) {
        try {
            return str(name) == null ? null : Long.valueOf(str(name).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Boolean bool(String name) {
        String v = str(name);
        return v == null ? null : Boolean.valueOf(v);
    }

    /** The name of a constant of the given names, or null when absent or unknown. */
    String name(String param, String... allowed) {
        String v = str(param);
        for (String a : allowed) {
            if (a.equals(v)) {
                return a;
            }
        }
        return null;
    }

    /** Filter helpers: an absent parameter matches everything. */
    boolean like(String param, String value) {
        String v = str(param);
        return v == null || (value != null && value.toLowerCase().contains(v.toLowerCase()));
    }

    boolean eq(String param, Long value) {
        Long v = num(param);
        return v == null || v.equals(value);
    }

    /** Matches an id given as a number or a name given as text. */
    boolean idOrName(String param, long id, String name) {
        String v = str(param);
        return v == null || v.equals(String.valueOf(id)) || v.equalsIgnoreCase(name);
    }

    boolean is(String param, boolean value, Boolean byDefault) {
        Boolean v = bool(param) == null ? byDefault : bool(param);
        return v == null || v == value;
    }

    /** Sorts by name (sortBy=name) or id, applies sortDir, offset and limit, and sets the list and hasNext. */
    <T> ObjectNode page(ObjectNode reply, String field, List<T> items, Function<T, String> name,
                        Function<T, Long> id, Function<T, Object> json) {
        Comparator<T> order = "name".equalsIgnoreCase(str("sortBy"))
                ? Comparator.comparing(t -> String.valueOf(name.apply(t)).toLowerCase()) : Comparator.comparing(id);
        items.sort("DESC".equalsIgnoreCase(str("sortDir")) ? order.reversed() : order);
        int offset = num("offset") == null ? 0 : (int) Math.max(0, num("offset"));
        int limit = num("limit") == null ? 50 : (int) Math.max(0, num("limit"));
        List<Object> out = new ArrayList<>();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) {
            out.add(json.apply(items.get(i)));
        }
        return BackendServer.put(reply, field, out, "hasNext", offset + limit < items.size());
    }
}
