package com.sylevo.cp365.network.exception;

/**
 * Third-party login answered with a non-0000 code; the message is the raw reply JSON.
 */
public class ThirdLoginErrorThrowable extends Exception {

    public ThirdLoginErrorThrowable(String message) {
        super(message);
    }
}
