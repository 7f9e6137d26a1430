// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless.rt.data;

import com.backendless.Store;
import com.backendless.async.callback.AsyncCallback;

import java.util.Map;
import java.util.function.Function;

/**
 * Real-time listeners on one table, from DataStore.rt(). A listener answers on the main looper
 * with each row that is created, updated or deleted and matches its where clause; a where clause
 * the stand-in cannot read is answered with handleFault instead.
 */
public class EventHandler<T> {
    private final String table;
    private final Function<Map<String, Object>, T> fromRow;

    /** Made by DataStore.rt(); public only because DataStore is in another package. */
    public EventHandler(String table, Function<Map<String, Object>, T> fromRow) {
        this.table = table;
        this.fromRow = fromRow;
    }

    public void addCreateListener(String whereClause, AsyncCallback<T> callback) {
        listen("create", whereClause, callback);
    }

    public void addUpdateListener(String whereClause, AsyncCallback<T> callback) {
        listen("update", whereClause, callback);
    }

    public void addDeleteListener(String whereClause, AsyncCallback<T> callback) {
        listen("delete", whereClause, callback);
    }

    public void removeCreateListeners() {
        Store.unlisten(this, "create");
    }

    public void removeUpdateListeners() {
        Store.unlisten(this, "update");
    }

    public void removeDeleteListeners() {
        Store.unlisten(this, "delete");
    }

    private void listen(String event, String whereClause, AsyncCallback<T> callback) {
        Store.listen(this, table, event, whereClause, row -> callback.handleResponse(fromRow.apply(row)), callback);
    }
}
