// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless;

import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessException;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's cloud: the tables of this process, keyed by table name (ignoring case), each
 * row a map whose column names match ignoring case. Not part of the SDK's surface: it is public
 * only so the stand-in's classes in other packages (EventHandler) can reach it.
 *
 * <p>Seeding: the first use after start or {@link Backendless#reset()} loads the JSON file named
 * by the system property {@code backendless.seed}, if set: an object mapping each table name to
 * an array of rows, e.g. {"Users":[{"email":"a@b.example","password":"pw","name":"Ann"}]}. Values
 * are strings, numbers (written without a fraction: Integer, or Long when too big; else Double),
 * booleans, null, or arrays (kept as lists). Dates: a string in ISO form
 * yyyy-MM-dd'T'HH:mm:ss[.SSS][Z|+hh:mm] becomes a Date in any column, and a number becomes a
 * Date (epoch milliseconds) in a column whose name starts with "created", "updated" or "date",
 * or ends with "date" (created, created2, dateTime, dateIssued, expiryDate). Rows without
 * objectId or created get them as on a save.
 */
public final class Store {
    /** The system property that names the seed file. */
    public static final String SEED_PROPERTY = "backendless.seed";

    private static final Pattern ISO_DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(\\.\\d{1,3})?(Z|[+-]\\d{2}:\\d{2})?");
    private static final Pattern AGGREGATE = Pattern.compile("\\s*(count|avg|min)\\s*\\(\\s*([\\w*]+)\\s*\\)\\s*", Pattern.CASE_INSENSITIVE);
    private static final Object LOCK = new Object();
    private static final Map<String, Map<String, TreeMap<String, Object>>> TABLES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private static final List<Listener> LISTENERS = new ArrayList<>();
    private static boolean loaded;
    private static final Set<String> FAILING = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    private record Listener(Object owner, String table, String event, Where where, Consumer<Map<String, Object>> action) {
    }

    private Store() {
    }

    /** Empties every table and drops all listeners; the next use loads the seed file again. */
    static void clear() {
        synchronized (LOCK) {
            TABLES.clear();
            LISTENERS.clear();
            FAILING.clear();
            loaded = false;
        }
    }

    /** Loads the seed file once after start or clear. */
    static void ensureLoaded() {
        synchronized (LOCK) {
            if (loaded) {
                return;
            }
            loaded = true;
            String path = System.getProperty(SEED_PROPERTY);
            if (path == null || path.isEmpty()) {
                return;
            }
            try {
                JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
                for (Iterator<String> names = seed.keys(); names.hasNext(); ) {
                    String table = names.next();
                    JSONArray rows = seed.getJSONArray(table);
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject json = rows.getJSONObject(i);
                        TreeMap<String, Object> row = Rows.newRow();
                        for (Iterator<String> columns = json.keys(); columns.hasNext(); ) {
                            String column = columns.next();
                            row.put(column, fromJson(column, json.get(column)));
                        }
                        insert(table, row);
                    }
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot load the Backendless seed file " + path + ": " + e.getMessage(), e);
            }
        }
    }

    private static Object fromJson(String column, Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONArray array) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(column, array.get(i)));
            }
            return list;
        }
        String name = column.toLowerCase();
        boolean dateColumn = name.startsWith("created") || name.startsWith("updated") || name.startsWith("date") || name.endsWith("date");
        if (value instanceof Number && dateColumn) {
            return new Date(((Number) value).longValue());
        }
        if (value instanceof String && ISO_DATE.matcher((String) value).matches()) {
            return Where.parseDate((String) value);
        }
        if (value instanceof Long && (Long) value == ((Long) value).intValue()) {
            return ((Long) value).intValue();
        }
        return value;
    }

    private static Map<String, TreeMap<String, Object>> table(String name) {
        return TABLES.computeIfAbsent(name, n -> new LinkedHashMap<>());
    }

    private static void insert(String table, TreeMap<String, Object> row) {
        Object id = row.get("objectId");
        if (id == null || id.toString().isEmpty()) {
            row.put("objectId", UUID.randomUUID().toString().toUpperCase());
        }
        row.putIfAbsent("created", new Date());
        table(table).put(row.get("objectId").toString(), row);
    }

    /**
     * Saves the data as a row: a new row (with objectId and created) when it has no objectId or
     * none that the table holds, otherwise an update of the given columns. Returns the stored row.
     */
    static Map<String, Object> save(String table, Map<String, Object> data) {
        synchronized (LOCK) {
            ensureLoaded();
            Object id = data.get("objectId");
            TreeMap<String, Object> row = id == null ? null : table(table).get(id.toString());
            boolean isNew = row == null;
            if (isNew) {
                row = Rows.newRow();
                if (id != null && !id.toString().isEmpty()) {
                    row.put("objectId", id.toString());
                }
            }
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String column = entry.getKey();
                if (!column.equalsIgnoreCase("objectId") && !column.equalsIgnoreCase("created") && !column.equalsIgnoreCase("updated")) {
                    row.put(column, Rows.copyValue(entry.getValue()));
                }
            }
            if (isNew) {
                insert(table, row);
            } else {
                row.put("updated", new Date());
            }
            fire(table, isNew ? "create" : "update", row);
            return copy(table, row);
        }
    }

    /** Deletes the row with this objectId; returns the time of deletion. */
    static long remove(String table, Object objectId) {
        synchronized (LOCK) {
            ensureLoaded();
            TreeMap<String, Object> row = objectId == null ? null : table(table).remove(objectId.toString());
            if (row == null) {
                throw notFound(table, objectId);
            }
            fire(table, "delete", row);
            return System.currentTimeMillis();
        }
    }

    /** The row with this objectId. */
    static Map<String, Object> findById(String table, String objectId) {
        synchronized (LOCK) {
            ensureLoaded();
            TreeMap<String, Object> row = objectId == null ? null : table(table).get(objectId);
            if (row == null) {
                throw notFound(table, objectId);
            }
            return copy(table, row);
        }
    }

    /** The rows matching the query, sorted and paged, or its one aggregate row. */
    static List<Map<String, Object>> find(String table, DataQueryBuilder query) {
        synchronized (LOCK) {
            List<TreeMap<String, Object>> matches = matching(table, query.getWhereClause());
            List<Map<String, Object>> result = new ArrayList<>();
            Map<String, Object> aggregates = aggregate(matches, query.getProperties());
            if (aggregates != null) {
                result.add(aggregates);
            } else {
                Comparator<Map<String, Object>> order = null;
                for (String criterion : query.getSortBy()) {
                    String[] parts = criterion.trim().split("\\s+");
                    Comparator<Map<String, Object>> by = (a, b) -> Where.compareValues(a.get(parts[0]), b.get(parts[0]));
                    if (parts.length > 1 && parts[1].equalsIgnoreCase("DESC")) {
                        by = by.reversed();
                    }
                    order = order == null ? by : order.thenComparing(by);
                }
                if (order != null) {
                    matches.sort(order);
                }
                for (TreeMap<String, Object> row : matches) {
                    result.add(copy(table, row));
                }
            }
            int from = Math.min(query.getOffset(), result.size());
            int to = Math.min(from + Math.max(query.getPageSize(), 0), result.size());
            return new ArrayList<>(result.subList(from, to));
        }
    }

    /** How many rows match the query's where clause. */
    static int count(String table, DataQueryBuilder query) {
        synchronized (LOCK) {
            return matching(table, query.getWhereClause()).size();
        }
    }

    /**
     * Adds the children's objectIds to the list in the parent's relation column (the part of
     * relationColumn before any ':'); returns how many children were given.
     */
    static int addRelation(String table, Object parentId, String relationColumn, Collection<?> childIds) {
        synchronized (LOCK) {
            ensureLoaded();
            TreeMap<String, Object> parent = parentId == null ? null : table(table).get(parentId.toString());
            if (parent == null) {
                throw notFound(table, parentId);
            }
            String column = relationColumn.split(":")[0];
            List<Object> children = parent.get(column) instanceof List
                    ? new ArrayList<>((List<?>) parent.get(column)) : new ArrayList<>();
            for (Object child : childIds) {
                if (!children.contains(child)) {
                    children.add(child);
                }
            }
            parent.put(column, children);
            return childIds.size();
        }
    }

    /**
     * Calls action on the main looper with a copy of each row of the table that is created,
     * updated or deleted (event "create", "update", "delete") and matches the where clause. A
     * where clause that cannot be read goes to callback.handleFault instead.
     */
    public static void listen(Object owner, String table, String event, String whereClause,
                              Consumer<Map<String, Object>> action, AsyncCallback<?> callback) {
        Where where;
        try {
            where = Where.parse(whereClause);
        } catch (BackendlessException e) {
            Async.onMain(() -> callback.handleFault(new BackendlessFault(e)));
            return;
        }
        synchronized (LOCK) {
            LISTENERS.add(new Listener(owner, table, event, where, action));
        }
    }

    /** Drops the owner's listeners for the event. */
    public static void unlisten(Object owner, String event) {
        synchronized (LOCK) {
            LISTENERS.removeIf(listener -> listener.owner == owner && listener.event.equals(event));
        }
    }

    private static void fire(String table, String event, TreeMap<String, Object> row) {
        for (Listener listener : LISTENERS) {
            if (listener.table.equalsIgnoreCase(table) && listener.event.equals(event) && listener.where.matches(row)) {
                Map<String, Object> rowCopy = copy(table, row);
                Async.onMain(() -> listener.action.accept(rowCopy));
            }
        }
    }

    /** While failing, every find or count on the table fails with code 500, as a server error does. */
    static void fail(String table, boolean failing) {
        synchronized (LOCK) {
            if (failing) {
                FAILING.add(table);
            } else {
                FAILING.remove(table);
            }
        }
    }

    private static List<TreeMap<String, Object>> matching(String table, String whereClause) {
        ensureLoaded();
        if (FAILING.contains(table)) {
            throw new BackendlessException("500", "Server error reading " + table);
        }
        Where where = Where.parse(whereClause);
        List<TreeMap<String, Object>> rows = new ArrayList<>();
        for (TreeMap<String, Object> row : table(table).values()) {
            if (where.matches(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * One row keyed by the lower-case function name ("count", "avg", "min") when the properties
     * are aggregates such as "Count(Score)"; null when there are none. count is an Integer (0 when
     * no row matches); avg a Double; min keeps the column's own type; avg and min are null when
     * no row has a value.
     */
    private static Map<String, Object> aggregate(List<TreeMap<String, Object>> rows, List<String> properties) {
        Map<String, Object> result = null;
        for (String property : properties) {
            Matcher m = AGGREGATE.matcher(property);
            if (!m.matches()) {
                throw new BackendlessException("1017", "The stand-in reads only aggregate properties such as Count(Score): " + property);
            }
            String function = m.group(1).toLowerCase();
            String column = m.group(2);
            List<Object> values = new ArrayList<>();
            for (TreeMap<String, Object> row : rows) {
                Object value = column.equals("*") ? Boolean.TRUE : row.get(column);
                if (value != null) {
                    values.add(value);
                }
            }
            Object answer = null;
            if (function.equals("count")) {
                answer = values.size();
            } else if (function.equals("min")) {
                for (Object value : values) {
                    if (answer == null || Where.compareValues(value, answer) < 0) {
                        answer = value;
                    }
                }
            } else if (!values.isEmpty()) {
                double sum = 0;
                for (Object value : values) {
                    if (!(value instanceof Number)) {
                        throw new BackendlessException("1017", function + " needs a numeric column: " + column);
                    }
                    sum += ((Number) value).doubleValue();
                }
                answer = sum / values.size();
            }
            if (result == null) {
                result = Rows.newRow();
            }
            result.put(function, Rows.copyValue(answer));
        }
        return result;
    }

    /** A copy of a row for callers; the Users table never hands out passwords. */
    private static Map<String, Object> copy(String table, Map<String, Object> row) {
        TreeMap<String, Object> copy = Rows.newRow();
        for (Map.Entry<String, Object> entry : row.entrySet()) {
            copy.put(entry.getKey(), Rows.copyValue(entry.getValue()));
        }
        if (table.equalsIgnoreCase("Users")) {
            copy.remove("password");
        }
        return copy;
    }

    /** The Users row with this email (ignoring case) and password, or null. */
    static Map<String, Object> checkLogin(String email, String password) {
        synchronized (LOCK) {
            ensureLoaded();
            for (TreeMap<String, Object> row : table("Users").values()) {
                Object rowEmail = row.get("email");
                if (rowEmail != null && rowEmail.toString().equalsIgnoreCase(email)) {
                    return password != null && password.equals(row.get("password")) ? copy("Users", row) : null;
                }
            }
            return null;
        }
    }

    private static BackendlessException notFound(String table, Object objectId) {
        return new BackendlessException("1000", "No object with objectId '" + objectId + "' in table " + table);
    }
}
