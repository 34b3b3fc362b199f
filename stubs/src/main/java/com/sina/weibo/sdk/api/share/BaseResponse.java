// Stand-in for the Weibo SDK 3.x: a share reply (errCode 0 ok, 1 cancel, 2 failed).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;

    @Override
    public String toString() {
        return "errCode=" + errCode + " errMsg=" + errMsg;
    }
}
