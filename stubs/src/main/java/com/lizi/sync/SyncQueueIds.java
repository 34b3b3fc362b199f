// Stand-in for the lizi cloud-sync SDK's SyncQueueIds (ids that tie a queued operation to its callback).
package com.lizi.sync;

import java.util.concurrent.atomic.AtomicInteger;

public class SyncQueueIds {

    private static final AtomicInteger NEXT = new AtomicInteger(1);

    public static int next() {
        return NEXT.getAndIncrement();
    }
}
