// Stand-in for RongCloud IMLib's UserInfo (the SDK is not served here).
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A chat user, known by id (name and portrait are not kept: nothing here shows them).
 */
public class UserInfo {

    private final String userId;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
