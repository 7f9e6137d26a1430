// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless.async.callback;

import com.backendless.exceptions.BackendlessFault;

/** Answer of an asynchronous call; the stand-in calls it on the main looper. */
public interface AsyncCallback<T> {
    void handleResponse(T response);

    void handleFault(BackendlessFault fault);
}
