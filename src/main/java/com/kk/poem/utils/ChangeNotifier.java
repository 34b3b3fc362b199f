package com.kk.poem.utils;

import java.util.Observable;

/**
 * Tells the registered screens (java.util.Observer) that the script setting changed; the
 * notification carries a {@link NetworkState} whose type is 1 for traditional, 2 for simplified.
 */
public class ChangeNotifier extends Observable {
    private static final ChangeNotifier instance = new ChangeNotifier();

    public static ChangeNotifier getInstance() {
        return instance;
    }

    /**
     * Notifies every observer of the new mode (1 traditional, 2 simplified).
     */
    public void setMode(int mode) {
        setChanged();
        notifyObservers(new NetworkState(mode));
    }

    public static class NetworkState {
        private final int type;

        public NetworkState(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
