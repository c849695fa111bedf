package com.sylevo.cp365.network.exception;

/**
 * Network failure (no connection, timeout, unreadable reply).
 */
public class NetErrorThrowable extends Exception {

    public NetErrorThrowable(String message) {
        super(message);
    }
}
