/*
 * Holds at most one binding to PlayService per activity in a static map. BIND_AUTO_CREATE starts
 * the service if needed, and the connection callbacks do nothing. An activity stays in the map
 * until disconnect is called for it.
 */
package com.kk.poem.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds an activity to PlayService for its lifetime, so playback keeps a running service.
 */
public class PlayServiceConnector {
    private static final Map<Activity, ServiceConnection> connections = new HashMap<>();

    public static void connect(Activity activity) {
        if (connections.containsKey(activity)) {
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Stored only on a successful bind, so disconnect never unbinds a connection that was not
        // bound.
        if (activity.bindService(new Intent(activity, PlayService.class), connection, Context.BIND_AUTO_CREATE)) {
            connections.put(activity, connection);
        }
    }

    public static void disconnect(Activity activity) {
        // Null for an activity that was never connected or was already disconnected, so a repeated
        // call does nothing.
        ServiceConnection connection = connections.remove(activity);
        if (connection != null) {
            activity.unbindService(connection);
        }
    }
}
