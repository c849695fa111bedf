package com.sylevo.cp365.callback;

/**
 * Result of a dialog button: the dialogs send 0 for OK and -1 for cancel. Returning true lets the
 * dialog dismiss itself.
 */
public interface IRespCallBack {
    boolean onResponse(int code);
}
