// Stand-in for the CSJ/GroMore ad SDK's splash error (com.bytedance.sdk.openadsdk.CSJAdError). Pays nothing.
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
