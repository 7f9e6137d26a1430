// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless.exceptions;

/** The error handed to AsyncCallback.handleFault: the code and message of the failed call. */
public class BackendlessFault {
    private final String code;
    private final String message;

    public BackendlessFault(BackendlessException cause) {
        this.code = cause.getCode();
        this.message = cause.getMessage();
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BackendlessFault{code='" + code + "', message='" + message + "'}";
    }
}
