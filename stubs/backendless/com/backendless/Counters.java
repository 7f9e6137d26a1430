// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless;

import com.backendless.async.callback.AsyncCallback;

import java.util.HashMap;
import java.util.Map;

/** Backendless.Counters: named counters of this process, each starting at 0. */
public class Counters {
    private final Map<String, Integer> values = new HashMap<>();

    Counters() {
    }

    /** The counter of this name; its values are Integers, so T is Integer (Kotlin: Int). */
    public <T> Counter<T> of(String name) {
        return new Counter<>(name);
    }

    synchronized int increment(String name) {
        return values.merge(name, 1, Integer::sum);
    }

    synchronized void clear() {
        values.clear();
    }

    /** One named counter. */
    public class Counter<T> {
        private final String name;

        Counter(String name) {
            this.name = name;
        }

        /** Adds one and answers the new value. */
        @SuppressWarnings("unchecked")
        public void incrementAndGet(AsyncCallback<T> callback) {
            Async.run(() -> (T) Integer.valueOf(increment(name)), callback);
        }
    }
}
