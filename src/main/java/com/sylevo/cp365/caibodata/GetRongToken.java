package com.sylevo.cp365.caibodata;

/**
 * Reply of getRongToken, read through the public field token.
 */
public class GetRongToken {
    public String token;
}
