// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless;

import android.os.Handler;
import android.os.Looper;

import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessException;
import com.backendless.exceptions.BackendlessFault;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Runs the asynchronous calls: the work on one background thread, in call order, and the answer
 * on the main looper, as the SDK does on Android. Without a main looper (a plain JVM) the answer
 * comes on the background thread. A failure is answered with handleFault: a BackendlessException
 * with its own code, anything else with code "0".
 */
final class Async {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "backendless-standin");
        thread.setDaemon(true);
        return thread;
    });

    private Async() {
    }

    static <T> void run(Supplier<T> work, AsyncCallback<T> callback) {
        WORKER.execute(() -> {
            try {
                T result = work.get();
                onMain(() -> callback.handleResponse(result));
            } catch (RuntimeException e) {
                BackendlessException fault = e instanceof BackendlessException
                        ? (BackendlessException) e : new BackendlessException("0", e.toString());
                onMain(() -> callback.handleFault(new BackendlessFault(fault)));
            }
        });
    }

    static void onMain(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            task.run();
        } else {
            new Handler(main).post(task);
        }
    }
}
