package com.sylevo.cp365.service.apn;

/**
 * Posted by ServiceManager when a push message arrives for the bound user; MainActivity then
 * reloads that user's unread message count.
 */
public class ShowAlertEvnet {
    private final String userId;

    public ShowAlertEvnet(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
