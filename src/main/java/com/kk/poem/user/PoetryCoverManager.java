/*
 * Builds a fixed list of covers, pairing each local drawable name with the server name at the same
 * index, all with type 0. Callers can list the covers, map a server name back to its drawable
 * name, or pick one at random.
 */
package com.kk.poem.user;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PoetryCoverManager {
    /**
     * Must not be longer than serverCovers, since initCovers indexes both arrays with the same i.
     */
    private String[] localCovers = {
            "poetry_manager_bg_01",
            "poetry_manager_bg_02",
            "poetry_manager_bg_03",
            "poetry_manager_bg_04"
    };

    private String[] serverCovers = {
            "server_poetry_bg_1",
            "server_poetry_bg_2",
            "server_poetry_bg_3",
            "server_poetry_bg_4"
    };

    public static class Cover {
        String drawableName;
        String serverName;
        int type;

        public String getDrawableName() {
            return drawableName;
        }

        public String getServerName() {
            return serverName;
        }

        public int getType() {
            return type;
        }

        public void setDrawableName(String drawableName) {
            this.drawableName = drawableName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private ArrayList<Cover> coverList;

    public PoetryCoverManager() {
        coverList = new ArrayList<>(localCovers.length);
        initCovers();
    }

    /**
     * Index 0 pairs poetry_manager_bg_01 with server_poetry_bg_1, and so on through index 3.
     */
    private void initCovers() {
        for (int i = 0; i < localCovers.length; i++) {
            Cover cover = new Cover();
            cover.setDrawableName(localCovers[i]);
            cover.setServerName(serverCovers[i]);
            cover.setType(0);

            coverList.add(cover);
        }
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter later lookups.
     */
    public List<Cover> getCovers() {
        return coverList;
    }

    /**
     * Linear search by exact, case-sensitive match; a null or unknown name returns null.
     */
    public String getLocalCoverDrawableName(String serverName) {
        for (Cover cover : coverList) {
            if (cover.getServerName().equals(serverName)) {
                return cover.drawableName;
            }
        }

        return null;
    }

    /**
     * nextInt(size) yields an index from 0 to size-1, which is 0 to 3 for the four covers, each
     * equally likely.
     */
    public PoetryCoverManager.Cover getRandomLocalCover() {
        Random random = new Random();
        int cover = random.nextInt(coverList.size());
        if (cover < coverList.size()) {
            return coverList.get(cover);
        }

        return coverList.get(0);
    }
}
