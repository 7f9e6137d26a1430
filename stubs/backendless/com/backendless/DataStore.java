// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless;

import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;
import com.backendless.rt.data.EventHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * One table, as returned by Backendless.Data.of(...): of(SomeClass.class) gives objects of that
 * class from the table named by its simple name, of("Name") gives the same table's rows as maps.
 */
public class DataStore<E> {
    private final String table;
    private final Function<Map<String, Object>, E> fromRow;

    DataStore(String table, Function<Map<String, Object>, E> fromRow) {
        this.table = table;
        this.fromRow = fromRow;
    }

    /** Saves on this thread; see Store.save. */
    public E save(E entity) {
        return fromRow.apply(Store.save(table, Rows.toRow(entity)));
    }

    public void save(E entity, AsyncCallback<E> callback) {
        Async.run(() -> save(entity), callback);
    }

    public List<E> find(DataQueryBuilder query) {
        List<E> result = new ArrayList<>();
        for (Map<String, Object> row : Store.find(table, query)) {
            result.add(fromRow.apply(row));
        }
        return result;
    }

    public void find(DataQueryBuilder query, AsyncCallback<List<E>> callback) {
        Async.run(() -> find(query), callback);
    }

    public int getObjectCount(DataQueryBuilder query) {
        return Store.count(table, query);
    }

    /** Answers the time of deletion in milliseconds. */
    public void remove(E entity, AsyncCallback<Long> callback) {
        Async.run(() -> Store.remove(table, Rows.toRow(entity).get("objectId")), callback);
    }

    /**
     * Records the children's objectIds under the parent's relation column ("GolfRounds" of
     * "GolfRounds:GolfRounds:n"); children are maps or objects with an objectId. Answers how many
     * children were given.
     */
    public void addRelation(E parent, String relationColumn, Collection<?> children, AsyncCallback<Integer> callback) {
        Async.run(() -> {
            List<Object> childIds = new ArrayList<>();
            for (Object child : children) {
                childIds.add(Rows.toRow(child).get("objectId"));
            }
            return Store.addRelation(table, Rows.toRow(parent).get("objectId"), relationColumn, childIds);
        }, callback);
    }

    /** Real-time listeners on this table. */
    public EventHandler<E> rt() {
        return new EventHandler<>(table, fromRow);
    }
}
