package com.sylevo.cp365.network.exception;

/**
 * Request refused locally because the user is not logged in.
 */
public class SecurityThrowable extends Exception {

    public SecurityThrowable(String message) {
        super(message);
    }
}
