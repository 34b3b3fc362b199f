/*
 * Login response holding an int return code and a message string; they stay 0 and null until set.
 */
package com.kk.poem.net.netbean;

public class RespLoginMessage {

    private int iRetCode;
    private String sMsg;

    public int getiRetCode() {
        return iRetCode;
    }

    public String getsMsg() {
        return sMsg;
    }

    public void setiRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public void setsMsg(String sMsg) {
        this.sMsg = sMsg;
    }
}
