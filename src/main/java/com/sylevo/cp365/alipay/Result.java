package com.sylevo.cp365.alipay;

/**
 * Alipay's pay result string, "resultStatus={9000};memo={...};result={...}".
 */
public class Result {
    private String resultStatus;

    public Result(String rawPayResult) {
        resultStatus = getValue(rawPayResult, "resultStatus");
    }

    /**
     * "9000" paid, "8000" in progress, "4000" failed, "6001" cancelled, "6002" network error;
     * null when the string has no resultStatus.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * The text between "key={" and the "}" that closes it (the one before the next ";" part, or
     * the last one).
     */
    private static String getValue(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf("}");
        }
        if (end < start) {
            return null;
        }
        return raw.substring(start, end);
    }
}
