package com.sylevo.cp365.caibodata;

/**
 * Code and message that every reply carries. Code "0000" means success; callers also test
 * "0205" (third party account not bound) and "1006". Callers read both the public fields and the
 * getters.
 */
public class BaseData {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True when code is "0000".
     */
    public boolean isSuccess() {
        return "0000".equals(code);
    }
}
