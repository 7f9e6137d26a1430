// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
// It keeps the tables in this process instead of a cloud; see Store for the seed file.
package com.backendless;

import android.content.Context;

/**
 * The entry point: Backendless.Data (also Backendless.Persistence), UserService, Counters and
 * Messaging. Synchronous calls run on the caller's thread; calls taking an AsyncCallback run on a
 * background thread and answer on the main looper.
 */
public final class Backendless {
    public static final Persistence Data = new Persistence();
    public static final Persistence Persistence = Data;
    public static final UserService UserService = new UserService();
    public static final Counters Counters = new Counters();
    public static final Messaging Messaging = new Messaging();

    private Backendless() {
    }

    /**
     * The ids and key are not needed. Remembers the context for the device id and loads the seed
     * file named by the system property backendless.seed, if set and not yet loaded.
     */
    public static void initApp(Context context, String applicationId, String apiKey) {
        Context app = context.getApplicationContext();
        Messaging.useContext(app != null ? app : context);
        Store.ensureLoaded();
    }

    /** Not in the SDK: for tests. Makes every find or count on the table fail (code 500) until set back; reset() ends it too. */
    public static void failTable(String table, boolean failing) {
        Store.fail(table, failing);
    }

    /**
     * Not in the SDK: for tests. Empties all tables, drops real-time listeners, logs out and
     * zeroes the counters; the next use loads the seed file again when backendless.seed is set.
     */
    public static void reset() {
        Store.clear();
        UserService.logout();
        Counters.clear();
    }
}
