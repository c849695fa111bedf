package com.sylevo.cp365.caibodata;

/**
 * Error body of thirdLogin with code "0205" (the third party account has no phone bound yet).
 */
public class ThirdLoginUnboundData {
    private String thirdLoginSource;
    private String thirdLoginId;

    public String getThirdLoginSource() {
        return thirdLoginSource;
    }

    public String getThirdLoginId() {
        return thirdLoginId;
    }
}
