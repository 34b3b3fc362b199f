package com.kk.poem.net.netbean;

/**
 * Reply of api/poempk/getRoomInfo: data.status is the room's state (1 confirming, 2 racing,
 * 3 ended, 4 left).
 */
public class PKRoomStatusRet extends BasicResp {
    private Status data;

    public Status getData() {
        return data;
    }

    public static class Status {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
