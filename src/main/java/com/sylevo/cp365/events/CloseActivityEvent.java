package com.sylevo.cp365.events;

/**
 * Posted on logout (CaiboApp.logout2); every BaseActivity finishes on it.
 */
public class CloseActivityEvent {
}
