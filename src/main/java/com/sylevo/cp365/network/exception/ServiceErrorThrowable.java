package com.sylevo.cp365.network.exception;

/**
 * The server answered with an error.
 */
public class ServiceErrorThrowable extends Exception {

    public ServiceErrorThrowable(String message) {
        super(message);
    }
}
