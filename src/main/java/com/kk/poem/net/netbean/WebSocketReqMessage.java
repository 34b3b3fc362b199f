/*
 * Builds an outgoing websocket request from an int act code and untyped data. toJson serializes it
 * with Gson and then post-processes the text.
 */
package com.kk.poem.net.netbean;

import com.google.gson.Gson;

public class WebSocketReqMessage {

    private int act;
    private Object data;

    public WebSocketReqMessage(int act, Object data) {
        this.act = act;
        this.data = data;
    }

    public int getAct() {
        return act;
    }

    public Object getData() {
        return data;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String toJson() {
        String json = new Gson().toJson(this);
        // This strips every backslash from the output, escape characters included. For example,
        // {"data":"{\"k\":1}"} becomes {"data":"{"k":1}"}.
        json = json.replace("\\", "");
        return json;
    }
}
