// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless;

import java.util.Map;
import java.util.TreeMap;

/** A user: the properties of a Users row (never the password), names matching ignoring case. */
public class BackendlessUser {
    private final TreeMap<String, Object> properties = Rows.newRow();

    BackendlessUser(Map<String, Object> row) {
        setProperties(row);
    }

    public String getObjectId() {
        Object id = getProperty("objectId");
        return id == null ? null : id.toString();
    }

    /** The same as getObjectId: the id that rows such as LoyaltyPoints.LoyaltyCardID hold. */
    public String getUserId() {
        return getObjectId();
    }

    public String getEmail() {
        Object email = getProperty("email");
        return email == null ? null : email.toString();
    }

    public synchronized Object getProperty(String key) {
        return properties.get(key);
    }

    /** Changes this object only; UserService.update writes it to the Users table. */
    public synchronized void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    synchronized Map<String, Object> properties() {
        return new TreeMap<>(properties);
    }

    synchronized void setProperties(Map<String, Object> row) {
        properties.clear();
        properties.putAll(row);
        properties.remove("password");
    }

    @Override
    public String toString() {
        return "BackendlessUser" + properties();
    }
}
