/*
 * Maps request outcomes to result codes for IGetDataCallback; each constant pairs a display text
 * with a number, and fromThrowable chooses one by the throwable's class.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;

public enum  EGetdataResult {
    /**
     * RS_NOERROR has an empty text and code 0; the error codes run 1 to 4.
     */
    RS_NOERROR("",0),
    RS_NETWORK_ERROR("网络异常",1),
    RS_SERVER_ERROR("服务器异常",2),
    RS_SERVER_APPLICATON_ERROR("服务器返回错误",3),
    RS_UNKNOW_ERROR("未知错误",4);

    // 成员变量
    private int    code;
    private String descriptor;

    // 构造方法
    private EGetdataResult(String descriptor, int code)
    {
        this.code = code;
        this.descriptor = descriptor;
    }

    // 普通方法

    public static EGetdataResult   fromThrowable(Throwable throwable){



        // Fallback for a throwable of any other class, and for null, since instanceof is false for
        // null.
        EGetdataResult   result = RS_UNKNOW_ERROR;

        if (throwable instanceof NetErrorThrowable)
        {
            result = RS_NETWORK_ERROR;
        }

        else if(throwable instanceof ServiceErrorThrowable)
        {
            result = RS_SERVER_APPLICATON_ERROR;
        }


        else if(throwable instanceof ServiceErrorThrowable)
        {
            result = RS_SERVER_ERROR;
        }

        return result;
    }

}
