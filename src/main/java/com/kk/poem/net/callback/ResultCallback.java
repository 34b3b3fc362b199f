package com.kk.poem.net.callback;

/**
 * Progress of a call whose reply is not a Volley response: started, answered (the reply's status
 * and its data or message), failed (HTTP status, -1 without a connection), or not sent because the
 * network is off.
 */
public interface ResultCallback {
    void onStart();

    void onSuccess(int status, Object data);

    void onError(int status);

    void onNetworkDisabled();
}
