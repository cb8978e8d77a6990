package com.xd.result;

import com.xd.sdk.SDKResultCode;

/**
 * An SDK result code with its message.
 */
public class ErrorMsg {
    private final int code;
    private final String msg;

    /**
     * Private: instances come only from fromCode.
     */
    private ErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Only INIT_FAIL has its own message. Any other code, 0 included, gets the generic message and
     * keeps its code.
     */
    public static ErrorMsg fromCode(int code) {
        switch (code) {
            case SDKResultCode.INIT_FAIL:
                return new ErrorMsg(code, "初始化失败");
            default:
                return new ErrorMsg(code, "未知错误");
        }
    }

    @Override
    public String toString() {
        return "ErrorMsg{code=" + code + ", msg=" + msg + "}";
    }
}
