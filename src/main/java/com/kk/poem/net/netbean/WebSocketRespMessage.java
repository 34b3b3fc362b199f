/*
 * Holds an incoming websocket message: an int act code, untyped data, and a separate string set
 * through setSrcJson. No parsing happens in this class.
 */
package com.kk.poem.net.netbean;

public class WebSocketRespMessage {

    private int act;
    private Object data;
    private String srcJson;

    public int getAct() {
        return act;
    }

    public Object getData() {
        return data;
    }

    public String getSrcJson() {
        return srcJson;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setSrcJson(String srcJson) {
        this.srcJson = srcJson;
    }
}
