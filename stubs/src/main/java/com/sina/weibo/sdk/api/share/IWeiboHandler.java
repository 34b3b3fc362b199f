// Stand-in for the Weibo SDK 3.x: receiver of share replies.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
