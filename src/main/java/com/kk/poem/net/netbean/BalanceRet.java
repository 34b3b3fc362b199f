package com.kk.poem.net.netbean;

/**
 * Tea-coin balance of the signed-in user.
 */
public class BalanceRet {

    private float balance;

    public float getBalance() {
        return balance;
    }
}
