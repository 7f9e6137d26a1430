// Stand-in for the Backendless SDK and its cloud, written for this app from the app's own calls.
package com.backendless.exceptions;

/**
 * Thrown by the stand-in's synchronous calls. Unchecked, as callers do not always catch it.
 * Codes used: "1000" object or table row not found, "1017" a where clause or property the
 * stand-in cannot read, "3003" invalid login or password, and "0" (in faults only) any other
 * failure of an asynchronous call.
 */
public class BackendlessException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final String code;

    public BackendlessException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "BackendlessException{code='" + code + "', message='" + getMessage() + "'}";
    }
}
