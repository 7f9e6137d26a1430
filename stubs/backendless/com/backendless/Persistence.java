// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless;

import com.backendless.async.callback.AsyncCallback;

import java.util.Map;

/** Backendless.Data and Backendless.Persistence: the way to the tables. */
public class Persistence {
    Persistence() {
    }

    /** The table named by the class's simple name, as objects of the class. */
    public <E> DataStore<E> of(Class<E> entityClass) {
        return new DataStore<>(entityClass.getSimpleName(), row -> Rows.toObject(row, entityClass));
    }

    /** The named table, as maps. */
    @SuppressWarnings("rawtypes")
    public DataStore<Map> of(String tableName) {
        return new DataStore<>(tableName, row -> row);
    }

    /** Saves the object in the table of its class's simple name; see DataStore.save. */
    public <E> E save(E entity) {
        return store(entity).save(entity);
    }

    public <E> void save(E entity, AsyncCallback<E> callback) {
        store(entity).save(entity, callback);
    }

    @SuppressWarnings("unchecked")
    private <E> DataStore<E> store(E entity) {
        return of((Class<E>) entity.getClass());
    }
}
