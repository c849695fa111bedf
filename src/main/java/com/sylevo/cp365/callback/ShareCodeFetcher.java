package com.sylevo.cp365.callback;

/**
 * Result of fetching a share QR code (ConvertViewToPictor.getQRCode).
 */
public interface ShareCodeFetcher {
    void onSucess(String s, int code);

    void onFail(String s);
}
