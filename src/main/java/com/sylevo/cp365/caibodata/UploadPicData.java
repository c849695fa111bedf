package com.sylevo.cp365.caibodata;

/**
 * Reply of uploadPic. url may be relative to the file host.
 */
public class UploadPicData {
    private String url;

    public String getUrl() {
        return url;
    }
}
