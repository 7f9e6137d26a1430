// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless;

import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessException;

import java.util.Map;

/**
 * Backendless.UserService: users are rows of the Users table with email and password columns.
 * The login lasts for the process (stayLoggedIn is accepted but nothing outlives the process, as
 * the tables don't either) until logout or Backendless.reset().
 */
public class UserService {
    private BackendlessUser current;
    private String loggedInId = "";

    UserService() {
    }

    /** Checks the email (ignoring case) and password against the Users table; throws code 3003 if they don't match. */
    public BackendlessUser login(String email, String password, boolean stayLoggedIn) {
        Map<String, Object> row = Store.checkLogin(email, password);
        if (row == null) {
            throw new BackendlessException("3003", "Invalid login or password.");
        }
        synchronized (this) {
            current = new BackendlessUser(row);
            loggedInId = current.getObjectId();
            return current;
        }
    }

    public synchronized void logout() {
        current = null;
        loggedInId = "";
    }

    /** The logged-in user, or the one given to setCurrentUser; null when none. */
    public synchronized BackendlessUser CurrentUser() {
        return current;
    }

    /** The objectId of the logged-in user, "" when nobody is logged in. */
    public synchronized String loggedInUser() {
        return loggedInId;
    }

    /** True while somebody is logged in and their Users row still exists. */
    public boolean isValidLogin() {
        String id = loggedInUser();
        if (id.isEmpty()) {
            return false;
        }
        try {
            Store.findById("Users", id);
            return true;
        } catch (BackendlessException e) {
            return false;
        }
    }

    public synchronized void setCurrentUser(BackendlessUser user) {
        current = user;
    }

    /** The user with this objectId; throws code 1000 when there is none. */
    public BackendlessUser findById(String objectId) {
        return new BackendlessUser(Store.findById("Users", objectId));
    }

    /**
     * Writes the user's properties to their Users row (a fault with code 1000 if it is gone) and
     * answers the updated user; the current user with the same objectId takes the new values.
     */
    public void update(BackendlessUser user, AsyncCallback<BackendlessUser> callback) {
        Async.run(() -> {
            String id = user.getObjectId();
            Store.findById("Users", id);
            Map<String, Object> row = Store.save("Users", user.properties());
            synchronized (this) {
                if (current != null && id.equals(current.getObjectId())) {
                    current.setProperties(row);
                }
            }
            return new BackendlessUser(row);
        }, callback);
    }
}
