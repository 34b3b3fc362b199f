package com.kk.poem.net.netbean;

/**
 * Status of an order: 1 paid, 0 not paid.
 */
public class PayPrivilegeStatus {

    private int status;

    public int getStatus() {
        return status;
    }
}
