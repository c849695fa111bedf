package com.sylevo.cp365.ui.activity;

/**
 * Posted after login and logout; MainActivity reloads the home page list on it.
 */
public class FreshHomeListEvent {
}
